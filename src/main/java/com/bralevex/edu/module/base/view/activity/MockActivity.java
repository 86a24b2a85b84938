/*
 * Provides a screen to choose an API host and to sign in with a pasted token pair. The host
 * buttons save the field's text under "mock_host"; the toast says this takes effect only after the
 * app is reopened. The login button stores the pasted tokens and calls tokenLogin. On success it
 * stores the returned tokens, user info and status, then opens HostActivity with the task cleared.
 */
package com.bralevex.edu.module.base.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.Login2Result;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.widget.LoginEditText;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

public class MockActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned by the generated binder when the view is bound.
     */
    @BindView(R.id.rg_type)
    RadioGroup mOrderMenu;

    @BindView(R.id.tv_host)
    LoginEditText mEtHost;

    @BindView(R.id.tv_token)
    LoginEditText mEtToken;

    @BindView(R.id.tv_token_refresh)
    LoginEditText mEtRefresh;

    /**
     * btn_change saves the host text exactly as typed, including an empty value. btn_login needs a
     * non-empty token; the refresh token is passed even if empty.
     */
    @Override
    @OnClick({R.id.btn_login, R.id.btn_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change:
                ToastUtil.getInstance().showToast(this, "切换环境需要重新进入app生效");
                PreferenceManager.getInst().setKey("mock_host", mEtHost.getText().toString());
                break;
            case R.id.btn_login:
                if (StringUtil.isNotEmpty(mEtToken.getText())) {
                    makeData(mEtToken.getText().toString(), mEtRefresh.getText().toString());
                } else {
                    ToastUtil.getInstance().showToast(this, "请输入token");
                }
                break;
        }

    }

    /**
     * The pasted pair is stored before tokenLogin, which takes no token arguments. Client errors
     * and failures leave the screen unchanged with no message.
     */
    void makeData(String token, String refresh) {
        UserStore.updateToken(token, refresh);

        APINewUtil.getUtil().tokenLogin(new WDNewNetServiceCallback<ResponseData<Login2Result>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<Login2Result>> call, Response<ResponseData<Login2Result>> response, ResponseData<Login2Result> result) {
                // The server's tokens replace the pasted ones before the user info and status are
                // filled in.
                UserStore.updateToken(result.data.token, result.data.refresh_token);
                HflApplication.getAppCtx().fillInfo(result.data.userinfo);
                UserStore.setUserStatusType(result.data.status);
                Intent intent = new Intent(MockActivity.this, HostActivity.class);
                intent.putExtra("type", "login");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(intent);
            }

            @Override
            protected void onFailure(Call<ResponseData<Login2Result>> call, NetworkFailure t) {

            }
        });
    }

    /**
     * The host field starts with the release address. Choosing test or real fills in the matching
     * address; "other" clears the field for manual entry.
     */
    @Override
    public void initView() {
        super.initToolbar("配置环境与用户");
        mEtHost.setText("http://app.release.example/");

        mOrderMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_test:
                        mEtHost.setText("https://dev-app-api.test.example/");
                        break;
                    case R.id.rb_real:
                        mEtHost.setText("http://app.release.example/");
                        break;
                    case R.id.rb_other:
                        mEtHost.setText("");
                        break;
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mock;
    }
}
