/*
 * One text-entry screen handles four kinds of edit, chosen by the int extra "type": nickname,
 * profile intro, group nickname and feedback. initParams reads the type and any preset text from
 * the intent. initView sets the toolbar, the length limit and the counter for that type, and
 * initData fills in the preset text and updates the counter as the user types. Submit trims the
 * text, rejects empty input and sends it through one of two API helpers. On success the screen
 * finishes after a broadcast, a result or a toast, depending on the type.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;

import retrofit2.Call;
import retrofit2.Response;

public class DoSettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The "type" extra must carry one of these values. Any other value, including the default 0
     * when the extra is missing, gets no toolbar title and the default limit, and its submit sends
     * nothing.
     */
    public static final int TYPE_SET_NICKNAME = 0x1;
    public static final int TYPE_SET_JIANJIE = 0x2;
    public static final int TYPE_SET_GROUP_NICKNAME = 0x3;
    public static final int TYPE_SET_GROUP_USERBACK = 0x4;

    EditText mContent;
    TextView mCount;

    /**
     * Character limit for the field. It starts at 10, and initView raises it to 20 for the intro
     * or 200 for feedback.
     */
    int maxCount = MAX_COUNT;
    static final int MAX_COUNT = 10;
    int type;
    /**
     * Preset text from the "content" extra; it is null when the extra is absent.
     */
    String content;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_submit) {
            // This local hides the field of the same name. The trimmed text is what gets sent and
            // what the group-nickname callback returns, so "  Bob " becomes "Bob".
            final String content = mContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                // Feedback has its own message for empty input; the other three types share one
                // message.
                ToastUtil.getInstance().showToast(this, type == TYPE_SET_GROUP_USERBACK ? R.string.regex_advise_none : R.string.setting_content_none);
                return;
            }
            if (type == TYPE_SET_NICKNAME) {
                APINewUtil.getUtil().setNickName(content, new WDNewNetServiceCallback<ResponseData>(this) {
                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData data) {
                        // 发送个人信息变更广播
                        DoSettingsActivity.this.sendBroadcast(new Intent("com.bralevex.edu.information"));
                        DoSettingsActivity.this.finish();
                    }

                    // Failures and client errors do nothing here, so the screen stays open with
                    // the text still in place.
                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {
                    }

                    @Override
                    protected void onClientError(int code, String msg) {
                    }
                });
            } else if (type == TYPE_SET_JIANJIE) {
                APINewUtil.getUtil().setJianjie(content, new WDNewNetServiceCallback<ResponseData>(this) {
                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData data) {
                        // 发送个人信息变更广播
                        DoSettingsActivity.this.sendBroadcast(new Intent("com.bralevex.edu.information"));
                        DoSettingsActivity.this.finish();
                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {
                    }

                    @Override
                    protected void onClientError(int code, String msg) {
                    }
                });
            } else if (type == TYPE_SET_GROUP_NICKNAME) {
                // The group member id comes from the launching intent. This branch uses APIUtil
                // and WDNetServiceCallback, while the other three use APINewUtil and
                // WDNewNetServiceCallback.
                String userId = getIntent().getStringExtra("userId");
                APIUtil.getUtil().setGroupNickName(content, userId, new WDNetServiceCallback<ResponseData>(this) {
                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData data) {
                        // Returns the trimmed nickname under "nick" with RESULT_OK to the caller
                        // that started this screen for a result.
                        Bundle data2 = new Bundle();
                        data2.putString("nick", content);
                        Intent intent = new Intent();
                        intent.putExtras(data2);
                        setResult(RESULT_OK, intent);
                        DoSettingsActivity.this.finish();
                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {

                    }

                    @Override
                    protected void onClientError(int code, String msg) {

                    }
                });
            } else if (type == TYPE_SET_GROUP_USERBACK) {
                APINewUtil.getUtil().setUserBack(content, new WDNewNetServiceCallback<ResponseData>(this) {
                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData data) {
                        // Feedback returns nothing to the caller; this toast is the only
                        // confirmation.
                        ToastUtil.getInstance().showToast(DoSettingsActivity.this, "感谢您的反馈！");
                        DoSettingsActivity.this.finish();
                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {
                    }

                    @Override
                    protected void onClientError(int code, String msg) {
                    }
                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_do_settings;
    }

    @Override
    public void initParams() {
        // type is 0 when the extra is absent, which matches none of the four constants.
        type = getIntent().getIntExtra("type", 0);
        content = getIntent().getStringExtra("content");
    }

    @Override
    public void initView() {
        // Depends on type having been set by initParams and on mContent and mCount already being
        // bound.
        if (type == TYPE_SET_NICKNAME) {
            initToolbar(R.string.setting_nickname_label);
        } else if (type == DoSettingsActivity.TYPE_SET_JIANJIE) {
            initToolbar(R.string.setting_desc_label);
            // 简介最长20个字符
            maxCount = 20;
        } else if (type == TYPE_SET_GROUP_NICKNAME) {
            initToolbar("群昵称");
        } else if (type == TYPE_SET_GROUP_USERBACK) {
            initToolbar(R.string.setting_feedback_label);
            // 反馈最长200个字符
            maxCount = 200;
            // The feedback box is eight lines tall, with its text anchored at the start edge.
            mContent.setLines(8);
            mContent.setGravity(Gravity.START);
        }
        // 设置允许输入字符总数
        mContent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxCount)
        });
        // 设置字数统计
        mCount.setText(String.format(getResources().getString(R.string.setting_count_label), "0", "" + maxCount));
    }

    @Override
    public void initData() {
        // Preset text is shown only when it is non-empty. The counter uses mContent.length() so
        // that it matches what the field actually holds.
        if (!TextUtils.isEmpty(content)) {
            mContent.setText(content);
            mCount.setText(String.format(getResources().getString(R.string.setting_count_label), "" + mContent.length(), "" + maxCount));
        }
        // The watcher is added after the preset text is set, so that setText call does not reach
        // it; the line above sets the counter for that case.
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each change rewrites the counter with the new length. For example, typing the third
            // character of an intro shows 3 against a limit of 20.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 设置字数统计
                mCount.setText(String.format(getResources().getString(R.string.setting_count_label), "" + s.length(), "" + maxCount));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
