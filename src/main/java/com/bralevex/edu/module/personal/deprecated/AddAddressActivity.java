/*
 * Screen for adding a delivery address, or for editing the one passed in as the serializable extra
 * "result"; a null extra means add mode, and onStart picks the title by the same check. The
 * province, city and area are kept in three fields. They are filled from the edited address or
 * from the picker's selectAddress callback, and they go to saveAddress with the text fields once
 * every required field passes its check. The region tree is parsed from an asset only once and the
 * picker is built only once, and both are reused on later opens. After a successful save, the
 * saved address goes back to the caller as the "data" extra with RESULT_OK.
 */
package com.bralevex.edu.module.personal.deprecated;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.AssetUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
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

@Deprecated
public class AddAddressActivity extends BaseActivity implements OptionsPickerView.PickerConfrimListener {

    @BindView(R.id.name)                                EditText mName;
    @BindView(R.id.phone)                               EditText mPhone;
    @BindView(R.id.area)                                TextView mArea;
    @BindView(R.id.address)                             EditText mAddress;
    @BindView(R.id.confirm)                             SwitchButton mConfirm;

    /**
     * The address being edited, or null in add mode; onCreate reads it and onStart checks it
     * again.
     */
    AddressListResult.AddressResult result;

    /**
     * Stays null in add mode, so saveAddress gets a null id for a new address and the edited
     * address's id as text otherwise.
     */
    String id = null;
    private String province; // 存储当前选择的省份
    private String city; // 存储当前选择的城市
    private String area; // 存储当前选择的区域

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);

        // The extra is read before binding, but the views are filled only after ButterKnife.bind
        // has set their references.
        result = (AddressListResult.AddressResult) getIntent().getSerializableExtra("result");
        ButterKnife.bind(this);

        if (result != null)
        {
            mName.setText(result.name);
            mPhone.setText(result.phone);
            mAddress.setText(result.detail);

            // is_default 为 "0" 表示默认地址
            if ("0".equals(result.is_default)){
                mConfirm.setChecked(true);
            } else {
                mConfirm.setChecked(false);
            }

            // Copying the saved region into the fields lets the user save without reopening the
            // picker, because the save check reads these fields, not mArea's text.
            province = result.province;
            city = result.city;
            area = result.area;
            // For province "A", city "B" and area "C" the label reads "A-B-C", the same format
            // that selectAddress uses.
            mArea.setText(province + "-" + city + "-" + area);

            id = result.id+"";
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        if (result != null)
        {
            setupCommonHeadTitle("编辑收货地址");
        }
        else
        {
            setupCommonHeadTitle("新增收货地址");
        }

    }

    @OnClick(R.id.btn_save)
    public void onSaveButtonClicked() {
        // Name, phone and detail come from the text boxes; province, city and area come from the
        // fields set in onCreate or selectAddress.
        String name = mName.getText().toString();
        String phone = mPhone.getText().toString();
        String detail = mAddress.getText().toString();


        // The checks run in a fixed order and stop at the first failure, so only one toast
        // appears, and trimming makes input of only spaces count as empty. area is tested for null
        // first because it stays null until an address is loaded or picked.
        if (TextUtils.isEmpty(name.trim()))
        {
            ToastUtil.getInstance().showToast(this, "联系人不能为空！");
            return;
        }
        else if (TextUtils.isEmpty(phone.trim()))
        {
            ToastUtil.getInstance().showToast(this, "联系电话不能为空！");
            return;
        }
        else if (TextUtils.isEmpty(area) || TextUtils.isEmpty(area.trim()))
        {
            ToastUtil.getInstance().showToast(this, "地区不能为空！");
            return;
        }
        else if (TextUtils.isEmpty(detail.trim()))
        {
            ToastUtil.getInstance().showToast(this, "详细地址不能为空！");
            return;
        }

        // A checked switch sends "Y" and an unchecked one sends "N".
        String isDefault = "N";
        if (mConfirm.isChecked())
        {
            isDefault = "Y";
        }

        // In add mode id is still null here; on success the callback returns the response's data
        // to the caller and closes the screen.
        APIUtil.getUtil().saveAddress(id, name, phone, province, city, area, detail, isDefault, new WDNetServiceCallback<ResponseData<AddressListResult.AddressResult>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<AddressListResult.AddressResult>> call, Response<ResponseData<AddressListResult.AddressResult>> response, ResponseData<AddressListResult.AddressResult> result) {
                // The toast says added for a new address and updated for an edited one.
                ToastUtil.getInstance().showToast(AddAddressActivity.this, id == null ? "添加成功" : "修改成功");
                Intent i = new Intent();
                i.putExtra("data", result.data);
                setResult(RESULT_OK, i);
                finish();
            }

            // A network error shows a toast here; a client error's message is already shown by
            // the callback base. The screen stays open.
            @Override
            protected void onFailure(Call<ResponseData<AddressListResult.AddressResult>> call, NetworkFailure t) {
                ToastUtil.getInstance().showToast(AddAddressActivity.this, "保存失败");
            }

            @Override
            protected void onClientError(int code, String msg) {

            }
        });

    }


    @OnClick(R.id.layout_area)
    public void onAreaLayoutClicked() {
        showPickerCityView();
    }

    /**
     * Parsed region tree, built on the first picker open and kept for later opens; an empty list
     * counts as not parsed and is parsed again.
     */
    List<ProvinceModel> mProvinceDatas = null;
    /**
     * Created on first use and reused, so later opens keep the same bound data and listener.
     */
    OptionsPickerView pop = null;

    private void showPickerCityView() {

        try {
            // The list is assigned before parsing starts, so if a parse throws before the first
            // province is added, the list stays empty and the next open tries again.
            if (mProvinceDatas == null || mProvinceDatas.size() == 0) {
                long time1 = System.currentTimeMillis();
                mProvinceDatas = new ArrayList<>();
                // The asset must hold a JSON array of provinces, each with name, code and an
                // optional "city" array, whose entries in turn have name, code and an optional
                // "area" array.
                String json = AssetUtil.readAssert(this, "address.txt");
                long time2 = System.currentTimeMillis();
                JSONArray provinceArray = new JSONArray(json);
                for (int i = 0, provinceLength = provinceArray.length(); i < provinceLength; i++) {
                    JSONObject provinceObj = provinceArray.getJSONObject(i);
                    ProvinceModel provinceModel = new ProvinceModel();
                    // optString does not throw when a key is missing, but getJSONObject throws
                    // JSONException when an entry is not an object, which sends control to the
                    // catch below.
                    provinceModel.name = provinceObj.optString("name");
                    provinceModel.code = provinceObj.optString("code");
                    JSONArray cityArray = provinceObj.optJSONArray("city");
                    List<CityModel> cityModels = new ArrayList<>();
                    // A province with no city array, or a city with no area array, still gets an
                    // empty list, so every model's child list is non-null.
                    if (cityArray != null) {
                        for (int j = 0, cityLength = cityArray.length(); j < cityLength; j++) {
                            JSONObject cityObj = cityArray.getJSONObject(j);
                            CityModel cityModel = new CityModel();
                            cityModel.name = cityObj.optString("name");
                            cityModel.code = cityObj.optString("code");
                            JSONArray areaArray = cityObj.optJSONArray("area");
                            List<DistrictModel> areaModels = new ArrayList<>();
                            if (areaArray != null) {
                                for (int k = 0, areaLength = areaArray.length(); k < areaLength; k++) {
                                    JSONObject areaObj = areaArray.getJSONObject(k);
                                    DistrictModel districtModel = new DistrictModel();
                                    districtModel.name = areaObj.optString("name");
                                    districtModel.code = areaObj.optString("code");
                                    areaModels.add(districtModel);
                                }
                            }
                            cityModel.area = areaModels;
                            cityModels.add(cityModel);
                        }
                    }
                    provinceModel.city = cityModels;
                    mProvinceDatas.add(provinceModel);
                }
                long time3 = System.currentTimeMillis();
                long time4 = System.currentTimeMillis();
                String debugTime = String.format("time2-time1='%s',time3-time2='%s',time4-time3='%s'", time2-time1, time3-time2, time4-time3);
            }

            if (pop == null) {
                pop = new OptionsPickerView(this);
                // This activity is the listener, so a confirmed choice arrives in selectAddress.
                pop.setListener(this);
                pop.bindData(mProvinceDatas);
            }
            pop.show(getWindow().getDecorView());
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.getInstance().showToast(this, "解析城市数据异常");
        }

    }

    /**
     * Called by the picker when the user confirms. The three names are kept for the save request
     * and shown joined by hyphens; the three codes are not used.
     */
    @Override
    public void selectAddress(String province, String city, String county,
                              String provinceCode, String cityCode, String countyCode) {
        mArea.setText(province + "-" + city + "-" + county);

        this.province = province;
        this.city = city;
        this.area = county;
    }


}
