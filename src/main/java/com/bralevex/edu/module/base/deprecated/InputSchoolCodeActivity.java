/*
 * Lets a user enter a school code. Once the server returns school information for it, the screen
 * opens the user-info completion screen with that code. The header title is set in onStart, and
 * the cancel action only closes the screen.
 */
package com.bralevex.edu.module.base.deprecated;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.SchoolResult;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.CompleteUserInfoActivity;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class InputSchoolCodeActivity extends BaseActivity {
    EditText mSchoolCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_school_code);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        setupCommonHeadTitle("编号登录");
    }

    public void onSureClicked() {
        // Surrounding whitespace is dropped, so an entry made only of spaces counts as empty and
        // stops at the toast below.
        final String code = mSchoolCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.getInstance().showToast(this, R.string.regex_schoolcode);
            return;
        }

        APINewUtil.getUtil().fetchSchoolInfo(code, new WDNewNetServiceCallback<ResponseData<SchoolResult>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<SchoolResult>> call, Response<ResponseData<SchoolResult>> response, ResponseData<SchoolResult> result) {
                // The trimmed code travels under the "code" extra. This screen is not finished, so
                // it stays on the back stack underneath.
                Intent i = new Intent(InputSchoolCodeActivity.this, CompleteUserInfoActivity.class);
                i.putExtra("code", code);
                startActivity(i);
            }

            @Override
            protected void onFailure(Call<ResponseData<SchoolResult>> call, NetworkFailure t) {
                // A rejected code also arrives here, without a cause, after the callback
                // has shown the server's message.
                if (t != null && t.getCause() != null) {
                    ToastUtil.getInstance().showToast(InputSchoolCodeActivity.this, R.string.toast_net_error);
                }
            }
        });
    }

    /**
     * Closes the screen without sending anything and without setting a result.
     */
    public void onCancelClicked() {
        finish();
    }
}
