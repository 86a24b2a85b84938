/*
 * Runs the phone login screen. It checks that both fields are filled, sends the phone number and
 * the MD5 of the password through APIUtil, and stores the returned tokens in UserStore. A status
 * of 1 also stores the user info and starts a Hyphenate chat login on a worker thread. When that
 * login succeeds, the main-thread HuanxinLoginHandler opens HostActivity. Any other status goes
 * straight to ChooseEnterTypeActivity. mHandler is created at the top of onCreate, so it exists
 * before any chat login can post to it.
 */
package com.bralevex.edu.module.base.deprecated;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.Login2Result;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.activity.RegisterActivity;
import com.bralevex.edu.core.utils.MD5Util;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.widget.deprecated.PhoneEditText;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class StartupActivity extends BaseActivity {
    /**
     * Set from the login result just before the chat login; the handler reads the group id from
     * UserStore instead.
     */
    String mGroupId;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Built on the UI thread in onCreate, so handleMessage runs on the UI thread even though
		// loginChat posts from a worker thread.
		mHandler = new HuanxinLoginHandler();
        setContentView(R.layout.activity_startup);

		PhoneEditText account = ((PhoneEditText)findViewById(R.id.username));
		EditText password = ((EditText)findViewById(R.id.password));
		TextView mReister = ((TextView)findViewById(R.id.register));
		findViewById(R.id.forget_password).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(StartupActivity.this, ForgetPwdStep1Activity.class));
			}
		});
		findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Neither the phone text nor the raw password may be empty; if either is, a toast
				// is shown and no request is sent.
				if(TextUtils.isEmpty(account.getPhoneText()) || TextUtils.isEmpty(password.getText().toString())) {
					ToastUtil.getInstance().showToast(StartupActivity.this, "不能为空");
				} else {
					// The server receives this MD5 digest rather than the typed text.
					String pwd = MD5Util.md5(password.getText().toString(), false);
					login(account.getPhoneText().toString(), pwd);
				}
			}
		});

		mReister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(StartupActivity.this, RegisterActivity.class));
				// Registering finishes this screen, so Back from registration does not return
				// here.
				finish();
			}
		});
	}
	
	private void login(final String userPhone, String pwd){
    	// The dialog shown here is hidden on every callback path: client error, network failure
    	// and success, and again in the chat callbacks.
    	doShowLoadingDialog();
    	APIUtil.getUtil().login(userPhone, pwd, new WDNetServiceCallback<ResponseData<Login2Result>>(this) {
			@Override
			protected void onClientError(int errorCode, String errorMsg) {
				doHideLoadingDialog();
			}

			@Override
			protected void onSuccess(Call<ResponseData<Login2Result>> call,
									 Response<ResponseData<Login2Result>> response, ResponseData<Login2Result> result) {
				doHideLoadingDialog();
				// With status 1 the screen stays open until the chat login finishes. Any other
				// status stores only the tokens and status, then leaves for
				// ChooseEnterTypeActivity.
				if(result.data.status == 1){
					UserStore.userLogin(result.data.token, result.data.refresh_token, userPhone, result.data.status);
					// Must precede loginChat, because the handler later reads hx_group_id back
					// through UserStore.getUserLoginInfo().
					UserStore.setUserLoginInfo(result.data.userinfo);
                    mGroupId = result.data.userinfo.hx_group_id;
					loginChat(result.data.userinfo.hx_username, result.data.userinfo.hx_password);
				}else{
					UserStore.userLogin(result.data.token, result.data.refresh_token, userPhone, result.data.status);
					Intent intent = new Intent(StartupActivity.this, ChooseEnterTypeActivity.class);
					startActivity(intent);
					finish();
				}
			}

			@Override
			protected void onFailure(Call<ResponseData<Login2Result>> call, NetworkFailure t) {
				doHideLoadingDialog();
			}
		});
    }

    /**
     * Filled on the chat worker thread after a successful chat login.
     */
    List<EMGroup> mGroupsList;


    /**
     * Only message 1 is handled. It opens HostActivity with the stored group id, clears the task
     * so Back cannot return to this login, and then finishes. Other what values are ignored.
     */
    class HuanxinLoginHandler extends Handler{

        public HuanxinLoginHandler(){

        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    Intent intent = new Intent(StartupActivity.this, HostActivity.class);
                    intent.putExtra("groupId", UserStore.getUserLoginInfo().hx_group_id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    ToastUtil.getInstance().showToast(StartupActivity.this, "登录成功");
                    finish();
                    break;
            }
        }
    }

    HuanxinLoginHandler mHandler;

    /**
     * Runs on a new thread so that the SDK logout, login and group fetch stay off the UI thread.
     * Any earlier chat session is logged out first, so the new account's credentials are used.
     */
    private void loginChat(String account, String password) {
        new Thread(){
            @Override
            public void run() {
                if(EMClient.getInstance().isLoggedInBefore()){
                    EMClient.getInstance().logout(true);
                }
                EMClient.getInstance().login(account, password, new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {
                        doHideLoadingDialog();
                        try {
                            // Message 1 is sent both here and when the group fetch throws, so a
                            // failed fetch still reaches the home screen.
                            mGroupsList = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            mHandler.sendMessage(msg);

                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                        doHideLoadingDialog();
                    }

                    @Override
                    public void onError(final int code, final String message) {
                        doHideLoadingDialog();
                        // On a chat login error only the SDK message and code are shown, and the
                        // user stays here. The tokens saved before the chat login remain in
                        // UserStore.
                        ToastUtil.getInstance().showToast(StartupActivity.this, message + "code" + code);

                    }
                });
            }
        }.start();
    }
}
