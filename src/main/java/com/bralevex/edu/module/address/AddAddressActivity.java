/*
 * Screen for creating or editing a delivery address. When an AddressResult arrives in the "result"
 * extra, onCreate fills the form from it and keeps its id for saveAddress; otherwise id stays
 * null. The area picker is built lazily from an asset JSON file. It reports back through
 * selectAddress, which stores the province, city and area that the save validation and request
 * use. On a successful save, the returned address goes back to the caller in the "data" extra with
 * RESULT_OK.
 */
package com.bralevex.edu.module.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.AddressListResult;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.utils.AssetUtil;
import com.bralevex.edu.utils.ToastUtil;
import com.bralevex.edu.widget.SwitchButton;
import com.bralevex.edu.widget.mulipicker.CityModel;
import com.bralevex.edu.widget.mulipicker.DistrictModel;
import com.bralevex.edu.widget.mulipicker.OptionsPickerView;
import com.bralevex.edu.widget.mulipicker.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AddAddressActivity extends BaseActivity implements OptionsPickerView.PickerConfrimListener{
    /**
     * Address being edited, or null when adding one; onStart also uses it to choose the header
     * title.
     */
    AddressListResult.AddressResult result;

    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.area)
    TextView mArea;
    @BindView(R.id.address)
    EditText mAddress;
    @BindView(R.id.confirm)
    SwitchButton mConfirm;
    /**
     * Region names sent to saveAddress; filled from the edited address or by the picker callback.
     */
    private String province;
    private String city;
    private String area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);

        result = (AddressListResult.AddressResult) getIntent().getSerializableExtra("result");
        // Must run before the fields below are touched, because the binder is what assigns mName,
        // mPhone and the other views.
        ButterKnife.bind(this);
        if(result!=null){
            mName.setText(result.name);
            mPhone.setText(result.phone);
            mAddress.setText(result.detail);

            // is_default 0 turns the switch on and any other value turns it off; the list screen
            // also treats 0 as the marked entry.
            if(result.is_default == 0){
                mConfirm.setChecked(true);
            }else{
                mConfirm.setChecked(false);
            }

            province = result.province;
            city = result.city;
            area = result.area;
            // Shown as the three names joined by dashes, e.g. P, C and A display as P-C-A.
            mArea.setText(province+"-"+city+"-"+area);
            id = result.id+"";
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(result!=null){
            setupCommonHeadTitle("编辑收货地址");
        }else{
            setupCommonHeadTitle("新增收货地址");
        }
    }
    /**
     * String form of the record id; null means a new address, and onCreate sets it when editing.
     */
    String id = null;

    @OnClick(R.id.btn_save)
    public void onSaveButtonClicked(){
        String name = mName.getText().toString();
        String phone = mPhone.getText().toString();
        String address = mAddress.getText().toString();
        // Checks run in form order and stop at the first empty field, so only one toast shows;
        // trim makes whitespace-only input count as empty.
        if(TextUtils.isEmpty(name.trim())){
            ToastUtil.getInstance().showToast(this,"联系人不能为空！");
            return;
        }else if(TextUtils.isEmpty(phone.trim())){
            ToastUtil.getInstance().showToast(this,"联系电话不能为空！");
            return;
        }else if(area == null || TextUtils.isEmpty(area.trim())){
            ToastUtil.getInstance().showToast(this,"地区不能为空！");
            return;
        }else if(TextUtils.isEmpty(address.trim())){
            ToastUtil.getInstance().showToast(this,"详细地址不能为空！");
            return;
        }
        String confirm;
        // The switch is sent as "Y" or "N", unlike the numeric is_default read in onCreate.
        if(mConfirm.isChecked()){
            confirm = "Y";
        }else{
            confirm = "N";
        }
        APIUtil.getUtil().saveAddress(id,name,phone,province,city,area,address,confirm,new WDNetServiceCallback<ResponseData<AddressListResult.AddressResult>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<AddressListResult.AddressResult>> call, Response<ResponseData<AddressListResult.AddressResult>> response, ResponseData<AddressListResult.AddressResult> result) {
                // Here result is the callback parameter, shadowing the activity field; its data is
                // the saved address handed back to the caller.
                ToastUtil.getInstance().showToast(AddAddressActivity.this,"添加成功");
                Intent data = new Intent();
                data.putExtra("data",result.data);
                setResult(RESULT_OK,data);
                finish();
            }

            @Override
            protected void onFailure(Call<ResponseData<AddressListResult.AddressResult>> call, NetworkFailure t) {

            }
        });
    }
    @OnClick(R.id.layout_area)
    public void onAreaLayoutClicked(){
        showPickerCityView();
    }
    List<ProvinceModel> mProvinceDatas = null;
    OptionsPickerView pop = null;

    private void showPickerCityView() {

        try {
            // Parsed on first use and reused afterwards; an empty list is parsed again on the next
            // tap.
            if (mProvinceDatas == null || mProvinceDatas.size() == 0) {
                long t1 = System.currentTimeMillis();
                mProvinceDatas = new ArrayList<>();
                String address = AssetUtil.readAssert(this, "address.txt");
                long t2 = System.currentTimeMillis();
                // The asset is a JSON array of provinces, each with an optional "city" array whose
                // entries hold an optional "area" array; every level carries a name and a code.
                JSONArray proviceArr = new JSONArray(address);
                for (int i = 0,j=proviceArr.length(); i < j; i++) {
                    JSONObject proviceObj = proviceArr.getJSONObject(i);
                    ProvinceModel provinceModel = new ProvinceModel();
                    provinceModel.name = proviceObj.optString("name");
                    provinceModel.code = proviceObj.optString("code");
                    JSONArray cityArr = proviceObj.optJSONArray("city");
                    List<CityModel> cityModels = new ArrayList<>();
                    // A missing city or area array yields an empty list rather than null, so the
                    // picker never receives a null child list.
                    if (cityArr != null) {
                        for (int m=0,n=cityArr.length(); m < n; m++) {
                            JSONObject cityObj = cityArr.getJSONObject(m);
                            CityModel cityMode = new CityModel();
                            cityMode.name = cityObj.optString("name");
                            cityMode.code = cityObj.optString("code");
                            JSONArray distriArr = cityObj.optJSONArray("area");
                            List<DistrictModel> disModels = new ArrayList<>();
                            if (distriArr != null) {
                                for (int k=0,t= distriArr.length(); k < t; k++) {
                                    JSONObject distriObj = distriArr.getJSONObject(k);
                                    DistrictModel disModel = new DistrictModel();
                                    disModel.name = distriObj.optString("name");
                                    disModel.code = distriObj.optString("code");
                                    disModels.add(disModel);
                                }
                            }
                            cityMode.area = disModels;
                            cityModels.add(cityMode);
                        }
                    }
                    provinceModel.city = cityModels;
                    mProvinceDatas.add(provinceModel);
                }
                long t3 = System.currentTimeMillis();
                long t4 = System.currentTimeMillis();
                String.format("time2-time1='%s',time3-time2='%s',time4-time3='%s'", t2 - t1, t3 - t2, t4 - t3);
            }
            // The picker is created and given its data once; later taps only show it again.
            if (pop == null) {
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

    /**
     * Picker callback: the codes are ignored and only the names are kept, replacing any values
     * loaded from the edited address.
     */
    @Override
    public void selectAddress(String province,String city,String area,String code1,String code2,String code3) {
        mArea.setText(province+"-"+city+"-"+area);
        this.province = province;
        this.city = city;
        this.area = area;
    }
}
