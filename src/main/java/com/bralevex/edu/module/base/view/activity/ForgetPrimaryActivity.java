/*
 * Hosts a two-fragment version of the first password-reset step inside R.id.content. The fragments
 * report back through callbackFun1 and callbackFun2. callbackFun1 either submits the phone and
 * code to forgetPwdStep2 or, when no code is given, puts ForgetSetup2Fragment on the back stack.
 * callbackFun2 marks fragment1 and pops back to it. A successful submit opens ForgetPwdActivity
 * with the number under "phone". initView must run before any callback or back press, since it
 * creates fragment1, which callbackFun2 and onBackPressed dereference.
 */
package com.bralevex.edu.module.base.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.VerifyCodeResult;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.fragment.ForgetSetup1Fragment;
import com.bralevex.edu.module.base.view.fragment.ForgetSetup2Fragment;

import retrofit2.Call;
import retrofit2.Response;

public class ForgetPrimaryActivity extends BaseActivity {

    ForgetSetup1Fragment fragment1;

    ForgetSetup2Fragment fragment2;

    String phone;

    String code;

    /**
     * The keys "phone" and "code" must match those the calling fragment puts in; both values are
     * kept in fields because doSubmit reads code from the field.
     */
    @Override
    public void callbackFun1(Bundle arg) {
        phone = arg.getString("phone");
        code = arg.getString("code");
        if(StringUtil.isNotEmpty(code)){
            doSubmit(phone);
        }else {
            // addToBackStack lets the back press in callbackFun2 return to fragment1, and the last
            // two animations play on that pop.
            fragment2 = ForgetSetup2Fragment.getInstance(phone);
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(
                            R.anim.activity_anim_fade_in,
                            R.anim.activity_anim_fade_out,
                            android.R.anim.slide_in_left,
                            android.R.anim.slide_out_right)
                    .replace(R.id.content, fragment2)
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void callbackFun2(Bundle arg) {
        // Tells fragment1 that the code step is done before returning to it; the return goes
        // through onBackPressed.
        fragment1.setCode(true);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // fragment1.initListener runs after every back press, including the one callbackFun2
        // triggers after the back stack is popped.
        super.onBackPressed();
        fragment1.initListener();
    }

    /**
     * Sends the given phone together with the code field set in callbackFun1; only success
     * navigates on.
     */
    void doSubmit(final String phoneNum){
        APIUtil.getUtil().forgetPwdStep2(phoneNum, code, new WDNetServiceCallback<ResponseData<VerifyCodeResult>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<VerifyCodeResult>> call, NetworkFailure t) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<VerifyCodeResult>> call, Response<ResponseData<VerifyCodeResult>> response, ResponseData<VerifyCodeResult> result) {
                Bundle bundle=new Bundle();
                bundle.putString("phone",phoneNum);
                ActivityUtils.startActivity(ForgetPrimaryActivity.this,ForgetPwdActivity.class,bundle);
            }
        });
    }

    @Override
    public void initView() {
        initToolbar("", true);
        fragment1 = ForgetSetup1Fragment.getInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment1)
                .commit();

        // Tapping the body hides the soft keyboard, using the window token of the et_none_ view in
        // this layout.
        findViewById(R.id.lyt_body).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((EditText)findViewById(R.id.et_none_)).getWindowToken(), 0);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_primary;
    }
}
