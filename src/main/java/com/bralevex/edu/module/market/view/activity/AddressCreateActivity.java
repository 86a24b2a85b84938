/*
 * Lets the user create a shipping address, or edit one passed in through the "result" extra, then
 * sends it to the server and returns the saved data to the caller. initParams reads the extra and
 * initView fills the form from it, so initParams must run first. The province, city and area
 * strings live in fields that are set from the edited address or from selectAddress, and the save
 * step reads them directly. A city picker is built lazily from a JSON asset and reused on later
 * taps. A flag blocks a second save while one is pending.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvedex.client.kernel.utils.RegexUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.core.utils.AssetUtil;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.SwitchButton;
import com.bralevex.edu.module.base.view.widget.mulipicker.CityModel;
import com.bralevex.edu.module.base.view.widget.mulipicker.DistrictModel;
import com.bralevex.edu.module.base.view.widget.mulipicker.OptionsPickerView;
import com.bralevex.edu.module.base.view.widget.mulipicker.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AddressCreateActivity extends BaseActivity implements OptionsPickerView.PickerConfrimListener {

	EditText mName;

	EditText mPhone;

	TextView mArea;

	EditText mAddress;

	SwitchButton mConfirm;

	/**
	 * The address being edited; null means create mode, which decides the toolbar title and
	 * whether save adds or edits.
	 */
	AddressListResult.AddressResult result;

	/**
	 * The edited address's id in string form; it stays null in create mode and is sent only by the
	 * edit request.
	 */
	String id = null;

	private String province;
	private String city;
	private String area;
	/**
	 * True when no save request is in flight; it is cleared just before sending and set back in
	 * every callback.
	 */
	boolean isCallback = true;

	@Override
	public int getLayoutId() {
		return R.layout.activity_create_address;
	}

	@Override
	public void initParams() {
		result = (AddressListResult.AddressResult)getIntent().getSerializableExtra("result");
	}

	@Override
	public void initView() {
		if (result != null) {
			initToolbar(R.string.address_edit_title);
		} else {
			initToolbar(R.string.address_create_title);
		}

		// Consuming Enter keeps the detail address on one line; IME actions that come with a null
		// event fall through.
		mAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				// 拦截回车键，地址不换行
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					return true;
				} else {
					return false;
				}
			}

		});
		if(result != null) {
			mName.setText(result.name);
			mPhone.setText(result.phone);
			mAddress.setText(result.detail);
			if("1".equals(result.is_default)) {
				mConfirm.setChecked(true);
			} else {
				mConfirm.setChecked(false);
			}
			province = result.province;
			city = result.city;
			area = result.area;
			// Uses the same "province-city-area" format that selectAddress writes.
			mArea.setText(province + "-" + city + "-" + area);
			id = result.id + "";
		}
	}

	/**
	 * Validates name, phone, area and detail address in that order and stops at the first failure
	 * with its own toast; e.g. a blank name with a bad phone reports only the name. It then sends
	 * either an add or an edit request, and on success returns the server data with RESULT_OK and
	 * closes.
	 */
	public void onSaveButtonClicked() {
		final String name = mName.getText().toString();
		final String phone = mPhone.getText().toString();
		String address = mAddress.getText().toString();
		if (TextUtils.isEmpty(name.trim())) {
			ToastUtil.getInstance().showToast(this, R.string.regex_address_name);
			return;
		}
		if (!RegexUtil.isPhone(phone.trim())) {
			ToastUtil.getInstance().showToast(this, R.string.regex_address_phone_);
			return;
		}
		// The area comes from the picker or the edited address, not from a text field, so a null
		// value (nothing chosen yet) is checked along with blank text.
		if (StringUtil.isEmpty(area) || TextUtils.isEmpty(area.trim())) {
			ToastUtil.getInstance().showToast(this, R.string.regex_address_area);
			return;
		}
		if (TextUtils.isEmpty(address.trim())) {
			ToastUtil.getInstance().showToast(this, R.string.regex_address_address);
			return;
		}

		String is_default = mConfirm.isChecked()?"1":"0";
		doShowLoadingDialog();
		// While a request is pending, another tap gets a wait toast instead of a second request.
		if (!isCallback) {
			ActivityUtil.toast(getResources().getString(R.string.normal_wait));
			return;
		}
		isCallback = false;

		if(result == null) {
			APINewUtil.getUtil().addAddressList(name, phone, province, city, area, address, is_default,
					new WDNewNetServiceCallback<ResponseData<AddressListResult.AddressResult>>(this) {
						@Override
						protected void onClientError(int errorCode, String errorMsg) {
							isCallback = true;
							doHideLoadingDialog();
						}

						@Override
						protected void onSuccess(Call<ResponseData<AddressListResult.AddressResult>> call,
                                                 Response<ResponseData<AddressListResult.AddressResult>> response, ResponseData<AddressListResult.AddressResult> humanPreferenceResultResponseData) {
							isCallback = true;
							doHideLoadingDialog();
							ToastUtil.getInstance().showToast(AddressCreateActivity.this, R.string.normal_succ);
							Intent intent = new Intent();
							intent.putExtra("address", humanPreferenceResultResponseData.data);
							setResult(RESULT_OK, intent);
							finish();
						}

						@Override
						protected void onFailure(Call<ResponseData<AddressListResult.AddressResult>> call, NetworkFailure t) {
							isCallback = true;
						}
					});
		} else {
			// The edit path sends id, and on success returns the response array under "data". The
			// create path uses "address", so callers must read the key that matches the mode.
			APINewUtil.getUtil().editAddressList(name, phone, province, city, area, address, is_default, id,
					new WDNewNetServiceCallback<ResponseData<AddressListResult.AddressResult[]>>(this) {
						@Override
						protected void onClientError(int errorCode, String errorMsg) {
							isCallback = true;
							doHideLoadingDialog();
						}

						@Override
						protected void onSuccess(Call<ResponseData<AddressListResult.AddressResult[]>> call,
                                                 Response<ResponseData<AddressListResult.AddressResult[]>> response, ResponseData<AddressListResult.AddressResult[]> result) {
							isCallback = true;
							doHideLoadingDialog();
							ToastUtil.getInstance().showToast(AddressCreateActivity.this, R.string.normal_succ);
							Intent intent = new Intent();
							intent.putExtra("data", result.data);
							setResult(RESULT_OK, intent);
							finish();
						}

						@Override
						protected void onFailure(Call<ResponseData<AddressListResult.AddressResult[]>> call, NetworkFailure t) {
							isCallback = true;
						}
					});
		}

	}

	public void onAreaLayoutClicked() {
		showPickerCityView();
	}

	List<ProvinceModel> mProvinceDatas = null;
	OptionsPickerView pop = null;
	/**
	 * Parses the asset only while mProvinceDatas is null or empty, so the three-level list is
	 * built once per activity. The picker is also created once and bound to that list, and later
	 * taps only show it again. Each level reads "name" and "code", and a missing "children" array
	 * becomes an empty list rather than null.
	 */
	private void showPickerCityView(){
        try {
            if (mProvinceDatas == null || mProvinceDatas.size() == 0) {
                long time1 = System.currentTimeMillis();
                mProvinceDatas = new ArrayList<ProvinceModel>();
                String address = AssetUtil.readAssert(this, "address1.txt");
                long time2 = System.currentTimeMillis();
                //解析字符串
                JSONArray provinceArr = new JSONArray(address);
                for (int i = 0; i < provinceArr.length(); i++) {
                    //定义省级模型
                    JSONObject provinceObj = provinceArr.getJSONObject(i);
                    ProvinceModel provinceModel = new ProvinceModel();
                    provinceModel.name = provinceObj.optString("name");
                    provinceModel.code = provinceObj.optString("code");

                    //定义市级模型
                    JSONArray cityArr = provinceObj.optJSONArray("children");
                    List<CityModel> cityList = new ArrayList<CityModel>();
                    if (cityArr != null) {
                        for (int j = 0; j < cityArr.length(); j++) {
                            JSONObject cityObj = cityArr.getJSONObject(j);
                            CityModel cityModel = new CityModel();
                            cityModel.name = cityObj.optString("name");
                            cityModel.code = cityObj.optString("code");

                            //定义区级模型
                            JSONArray areaArr = cityObj.optJSONArray("children");
                            List<DistrictModel> areaList = new ArrayList<DistrictModel>();
                            if (areaArr != null) {
                                for (int k = 0; k < areaArr.length(); k++) {
                                    JSONObject districtObj = areaArr.getJSONObject(k);
                                    DistrictModel areaModel = new DistrictModel();
                                    areaModel.name = districtObj.optString("name");
                                    areaModel.code = districtObj.optString("code");
                                    areaList.add(areaModel);
                                }
                            }
                            cityModel.area = areaList;
                            cityList.add(cityModel);
                        }
                    }
                    provinceModel.city = cityList;
                    mProvinceDatas.add(provinceModel);
                }
                long time3 = System.currentTimeMillis();
                long time4 = System.currentTimeMillis();
                String.format("time2-time1='%s',time3-time2='%s',time4-time3='%s'",
                        time2 - time1,
                        time3 - time2,
                        time4 - time3);
            }
            if(pop == null) {
                pop = new OptionsPickerView(this);
                pop.setListener(this);
                pop.bindData(mProvinceDatas);
            }
            pop.show(getWindow().getDecorView());
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.getInstance().showToast(this,"解析城市数据异常");
        }

	}

	@Override
	public void selectAddress(String province, String city, String district, String province_id, String city_id, String district_id) {
		mArea.setText(province + "-" + city + "-" + district);
		this.province = province;
		this.city = city;
		this.area = district;
	}
}
