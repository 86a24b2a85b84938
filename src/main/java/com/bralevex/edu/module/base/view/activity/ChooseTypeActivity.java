/*
 * Deprecated screen for getting a school code either by typing it or by scanning. It opens the
 * typing screen (request 13) as soon as its view is set up. Either result ends in
 * onActivityResult, which forwards the code together with flag to ChildrenInfoActivity when the
 * add extra is true, or to CompleteUserInfoActivity otherwise. Any non-OK result closes this
 * screen.
 */
package com.bralevex.edu.module.base.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.lanvedex.client.kernel.gson.GsonHelper;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.personal.view.activity.ChildrenInfoActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class ChooseTypeActivity extends BaseActivity {
    String flag;
    boolean isAdd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_type;
    }

    @Override
    public void initParams() {
        flag = getIntent().getStringExtra("flag");
        // Defaults to false, which routes results to CompleteUserInfoActivity.
        isAdd = getIntent().getBooleanExtra("add", false);
    }

    @Override
    public void initView() {
        initToolbar(R.string.school_choose_title);
        // Starts manual entry immediately; if that screen is cancelled, onActivityResult finishes
        // this one too.
        ActivityUtils.startActivityForResult(this, InputSchoolCodeActivity.class, 13);
    }

    @OnClick(R.id.input)
    public void onInputTypeButtonClicked() {
        ActivityUtils.startActivityForResult(this, InputSchoolCodeActivity.class, 13);
    }

    @OnClick(R.id.scan)
    public void onScanTypeButtonClicked() {
        // The scanner opens only when checkCameraPermission returns true; otherwise the click does
        // nothing further here.
        if (!checkCameraPermission()) {
            return;
        }
        Bundle bundle = new Bundle();
        // type "code" is handed to CaptureActivity in the bundle, and its result arrives with
        // request code 12.
        bundle.putString("type", "code");
        ActivityUtils.startActivityForResult(this, CaptureActivity.class, bundle, 12);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, from either request, finishes this activity.
        if (resultCode == Activity.RESULT_OK) {
            String code = data.getStringExtra("code");
            if (requestCode == 13) {
                if (isAdd) {
                    Intent intent = new Intent(this, ChildrenInfoActivity.class);
                    intent.putExtra("flag", flag);
                    intent.putExtra("code", code);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, CompleteUserInfoActivity.class);
                    intent.putExtra("code", code);
                    intent.putExtra("flag", flag);
                    startActivity(intent);
                }
            } else if (requestCode == 12) {
                // A scanned value is not forwarded directly: it is sent to getCode, and the
                // school_code field of the response replaces it.
                APIUtil.getUtil().getCode(code, new WDShopNetServiceCallback<ResponseData>(this) {
                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData data) {
                        try {
                            // data.data is cast to a Map, re-serialised to JSON and parsed, so
                            // optString returns an empty string when school_code is absent.
                            JSONObject object = new JSONObject(GsonHelper.mapToJson((Map) data.data));
                            if (isAdd) {
                                Intent intent = new Intent(ChooseTypeActivity.this, ChildrenInfoActivity.class);
                                // In add mode the scan path forwards flag, like the manual
                                // path.
                                intent.putExtra("flag", flag);
                                intent.putExtra("code", object.optString("school_code"));
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(ChooseTypeActivity.this, CompleteUserInfoActivity.class);
                                intent.putExtra("code", object.optString("school_code"));
                                intent.putExtra("flag", flag);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    protected void onClientError(int statusCode, String errorMsg) {
                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure error) {
                    }
                });
            }
        } else {
            finish();
        }
    }
}
