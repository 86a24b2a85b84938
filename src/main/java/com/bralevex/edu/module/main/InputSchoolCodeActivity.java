/*
 * Takes a school code typed by the user and checks it with fetchSchoolInfo. On a successful
 * response it opens CompleteUserInfoActivity with the code in the "code" extra; cancel simply
 * closes the screen.
 */
package com.bralevex.edu.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.model.SchoolResult;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

public class InputSchoolCodeActivity extends BaseActivity {

    @BindView(R.id.school_code)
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

    @OnClick(R.id.sure)
    public void onSureClicked() {
        // Trimmed first so a code made only of spaces becomes empty and is rejected below with a
        // toast instead of being sent.
        final String code = mSchoolCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.getInstance().showToast(this, "编号不能为空");
            return;
        }

        // code is final so the anonymous callback can read it when the response arrives; the
        // SchoolResult body itself is not read, only the fact that the call succeeded.
        APIUtil.getUtil().fetchSchoolInfo(code, new WDNetServiceCallback<ResponseData<SchoolResult>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<SchoolResult>> call, Response<ResponseData<SchoolResult>> response, ResponseData<SchoolResult> result) {
                Intent intent = new Intent(InputSchoolCodeActivity.this, CompleteUserInfoActivity.class);
                intent.putExtra("code", code);
                // This screen is not finished, so going back from the next screen returns here
                // with the entered code still in the field.
                startActivity(intent);
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<SchoolResult>> call, NetworkFailure t) {

            }
        });

    }

    @OnClick(R.id.cancel)
    public void onCancelClicked() {
        finish();
    }
}
