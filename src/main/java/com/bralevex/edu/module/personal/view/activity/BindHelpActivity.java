/*
 * Shows support contact details for account binding: a phone number, phone hours and online
 * service hours, with rows that dial the number or open chat. The fields start with default values
 * that initView formats into the labels. initData then requests the server's values through
 * otherVerify and overwrites each label whose value comes back non-empty. onClick reads the phone
 * field at tap time, so a number received from the server is the one that gets dialled.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.view.View;
import android.widget.TextView;

import com.lanvedex.client.kernel.gson.GsonHelper;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class BindHelpActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These defaults are shown until the server responds, and each is replaced only by a non-empty
     * server value.
     */
    String onlineTime = "8:30 - 23:30";
    String phoneTime = "8:30 - 23:30";
    String phone = "400-000-0000";

    TextView mTvPhone;
    TextView mTvPhoneTime;
    TextView mTvOnlineTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_help;
    }

    @Override
    public void onClick(View v) {
        // Only the two rows wired by the binder are handled; any other id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.lyt_mobile:
                ActivityUtil.callTo(this, phone);
                break;

            case R.id.lyt_online:
                IntentCenter.toChat(this);
                break;
        }
    }

    void otherVerify() {
        // The dialog is hidden on all three callback paths, so success, client error and network
        // failure each close it.
        doShowLoadingDialog();
        APINewUtil.getUtil().otherVerify(new WDNewNetServiceCallback<ResponseData>(this) {

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                doHideLoadingDialog();
                try {
                    // result.data is cast to a Map and re-serialized to JSON text so that
                    // optString can be used. Only this constructor can throw JSONException, so on
                    // that error every label stays unchanged.
                    JSONObject object = new JSONObject(GsonHelper.mapToJson((Map) result.data));

                    // optString yields an empty string for a missing key, so a missing key and an
                    // empty value both keep the current text.
                    if (StringUtil.isNotEmpty(object.optString("online_service_time"))) {
                        onlineTime = object.optString("online_service_time");
                        // The server value is placed into the same formatted label that initView
                        // gave this view.
                        mTvOnlineTime.setText(String.format(getResources().getString(R.string.setting_bind_help_online_content), onlineTime));
                    }
                    if (StringUtil.isNotEmpty(object.optString("phone_service_time"))) {
                        phoneTime = object.optString("phone_service_time");
                        mTvPhoneTime.setText(String.format(getResources().getString(R.string.setting_bind_help_phone_content), phoneTime));
                    }
                    if (StringUtil.isNotEmpty(object.optString("service_phone"))) {
                        // Replacing phone also changes the number the mobile row dials.
                        phone = object.optString("service_phone");
                        mTvPhone.setText(String.format(getResources().getString(R.string.setting_bind_help_phone_title), phone));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });
    }

    @Override
    public void initData() {
        otherVerify();
    }

    @Override
    public void initView() {
        initToolbar(R.string.setting_bind_help_title);
        // Each string resource is a format template whose placeholder is filled with the current
        // field value, for example onlineTime "8:30 - 23:30" inserted into the online content
        // label.
        mTvOnlineTime.setText(String.format(getResources().getString(R.string.setting_bind_help_online_content), onlineTime));
        mTvPhone.setText(String.format(getResources().getString(R.string.setting_bind_help_phone_title), phone));
        mTvPhoneTime.setText(String.format(getResources().getString(R.string.setting_bind_help_phone_content), phoneTime));
    }
}
