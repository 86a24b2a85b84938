/*
 * Runs account deletion in two steps. initView shows the first-step fragment with the stored phone
 * number. The fragments report back through callbackFun1, which either swaps in the second step
 * or, when no code is given, asks for confirmation in a dialog. Confirming sends two separate
 * requests, one to deleteUserGeTuiId and one to logoff. Only a successful logoff signs the user
 * out and restarts at the login screen.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.personal.view.fragment.LogoutSetup1Fragment;
import com.bralevex.edu.module.personal.view.fragment.LogoutSetup2Fragment;

import retrofit2.Call;
import retrofit2.Response;

public class LogoffMainActivity extends BaseActivity {

    LogoutSetup1Fragment fragment1;
    LogoutSetup2Fragment fragment2;
    /**
     * Created on first use and reused each time the confirmation is shown.
     */
    IOSDialog logoffDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_details;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void callbackFun1(Bundle bundle) {
        // A null bundle or a missing "code" counts as empty and leads to the confirmation dialog.
        String code = bundle != null ? bundle.getString("code") : "";
        if (StringUtil.isNotEmpty(code)) {
            fragment2 = LogoutSetup2Fragment.getInstance();

            // The back-stack entry lets Back return to the first step; the last two animations
            // play when that entry is popped.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.activity_anim_fade_in, R.anim.activity_anim_fade_out, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    .replace(R.id.content, fragment2)
                    .addToBackStack(null)
                    .commit();
        } else {
            makeLogoffDialog();
        }

    }

    void makeLogoffDialog() {
        if (logoffDialog == null) {
            logoffDialog = new IOSDialog(LogoffMainActivity.this);
        }
        // Each call sets the title, text, buttons and listeners again, so the reused dialog always
        // shows the same content. Listeners match the button texts in order: cancel only
        // dismisses, and confirm starts logoff and then dismisses.
        logoffDialog.isTitleShow(true)
                .title(R.string.setting_logoff).content(R.string.setting_logoff_tip)
                .btnNum(2).btnText(R.string.normal_cancel, R.string.normal_define)
                .setOnBtnClickL(new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        logoffDialog.dismiss();
                                    }
                                },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                logoff();
                                logoffDialog.dismiss();
                            }
                        });
        logoffDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            // Only the first Back event is consumed and closes the dialog. Repeats from a held
            // key, and all other keys, return false so they get default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                logoffDialog.dismiss();
                return true;
            }
            return false;   //默认返回 false
        });
        logoffDialog.show();
    }

    private void logoff() {
        // Nothing waits on this request: the logoff request below is sent right after it, and its
        // outcome changes nothing.
        APINewUtil.getUtil().deleteUserGeTuiId(new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData data) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {

            }

            @Override
            protected void onClientError(int code, String msg) {

            }
        });
        APINewUtil.getUtil().logoff(new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData data) {
                ToastUtil.getInstance().showToast(LogoffMainActivity.this, "账号注销成功");
                // Local user data is cleared before the login screen opens. NEW_TASK together with
                // CLEAR_TASK removes every existing activity in the task, so Back cannot return to
                // this account.
                UserStore.userLogout();
                ActivityUtils.startActivity(LogoffMainActivity.this, LoginCodeActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {

            }

            @Override
            protected void onClientError(int code, String msg) {

            }
        });
    }

    @Override
    public void initView() {
        initToolbar(R.string.setting_logoff);
        // The first step gets the stored phone number. replace without a back-stack entry makes it
        // the bottom step.
        fragment1 = LogoutSetup1Fragment.getInstance(UserStore.getUserPhoneNumber());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment1)
                .commit();

    }
}
