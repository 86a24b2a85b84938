/*
 * Runs a two-step flow for changing the mobile number bound to the account, with each step
 * fragment hosted in R.id.content. initView shows the first step, seeded with the stored number,
 * and each step reports back through callbackFun1 with a Bundle. A bundle without a code swaps in
 * the second step. A bundle with a code sends the change to the server; on success the new number
 * is stored, an update is broadcast and the screen closes with RESULT_OK.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.personal.view.fragment.BindSetup1Fragment;
import com.bralevex.edu.module.personal.view.fragment.BindSetup2Fragment;

import retrofit2.Call;
import retrofit2.Response;

public class BindDetailActivity extends BaseActivity {

    BindSetup1Fragment fragment1;

    BindSetup2Fragment fragment2;

    @Override
    public void callbackFun1(Bundle arg) {
        // Either key may be absent and read as null. Only the code decides the branch: a non-empty
        // code means submit, while a null or empty one means advance to step two.
        String phone = arg.getString("phone");
        String code = arg.getString("code");
        if (StringUtil.isNotEmpty(code)) {
            doSubmit(phone, code);
        } else {
            fragment2 = BindSetup2Fragment.getInstance();
            // addToBackStack lets Back return from step two to step one, and the last two
            // animations play on that pop.
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(
                            R.anim.activity_anim_fade_in,
                            R.anim.activity_anim_fade_out,
                            android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    .replace(R.id.content, fragment2)
                    .addToBackStack(null)
                    .commit();
        }
    }


    void doSubmit(final String phoneNum, final String code) {
        APINewUtil.getUtil().changeBindMobile(phoneNum, code, new WDNewNetServiceCallback<ResponseData>(this) {

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // The local store is updated only after the server accepts the change, using the
                // number passed to doSubmit.
                UserStore.setUserPhoneNumber(phoneNum);
                // Receivers registered for this action are told that the account details changed.
                sendBroadcast(new Intent("com.bralevex.edu.information"));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
            }
        });
    }

    @Override
    public void initView() {
        initToolbar(R.string.setting_bind_main_title);
        // This first replace is not added to the back stack, so Back from step one leaves the
        // activity instead of emptying the container.
        fragment1 = BindSetup1Fragment.getInstance(UserStore.getUserPhoneNumber());
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment1).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_details;
    }

    @Override
    public void initParams() {

    }

}
