/*
 * Edits one text value and saves it to the server, with the "type" extra choosing the value:
 * nickname, profile text, group nickname or user feedback. onCreate fills the field from the
 * "content" extra and wires a clear icon. onStart sets the matching title and a Save button, whose
 * handler trims the text and sends it through the matching APIUtil call. A successful call closes
 * the screen, and a group nickname is also passed back as a result; client errors and network
 * failures do nothing, leaving the screen open.
 */
package com.bralevex.edu.module.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

public class DoSettingsActivity extends BaseActivity {

    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.del)
    ImageView mDel;

    /**
     * Values of the "type" extra; any other value, including the default 0, gets no title and a
     * Save button that sends nothing.
     */
    public final static int TYPE_SET_NICKNAME = 1;
    public final static int TYPE_SET_JIANJIE = 2;
    public final static int TYPE_SET_GROUP_NICKNAME = 3;
    public final static int TYPE_SET_GROUP_USERBACK = 4;
    /**
     * Initial text from the intent; the save handler reads the field's current text instead,
     * through a local variable of the same name.
     */
    String content;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_settings);

        ButterKnife.bind(this);

        type = getIntent().getIntExtra("type", 0);

        content = getIntent().getStringExtra("content");

        // This text is set before the watcher is attached, so it does not change the clear icon's
        // visibility, which stays as the layout sets it until the first edit.
        if (!TextUtils.isEmpty(content)) {
            mContent.setText(content);
        }

        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon hides only when the field is fully empty; whitespace still counts here,
                // though saving trims it away.
                if (s.length() == 0) {
                    mDel.setVisibility(View.INVISIBLE);
                } else {
                    mDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContent.setText("");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on each onStart, so the title and Save button are set again whenever the screen
        // comes back to the foreground.
        if (type == TYPE_SET_NICKNAME)
            setupCommonHeadTitle("昵称");
        else if (type == TYPE_SET_JIANJIE)
            setupCommonHeadTitle("个人简介");
        else if (type == TYPE_SET_GROUP_NICKNAME)
            setupCommonHeadTitle("群昵称");
        else if (type == TYPE_SET_GROUP_USERBACK) {
            setupCommonHeadTitle("用户反馈");
            // Feedback gets an eight-line box with text aligned to the start edge instead of a
            // single-line field.
            mContent.setLines(8);
            mContent.setGravity(Gravity.START);
        }


        setupCommonHeadRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so "  Tom " is sent as "Tom", and an entry of only spaces counts as
                // empty and is rejected.
                final String content = mContent.getText().toString().trim();

                if (TextUtils.isEmpty(content)) {
                    ToastUtil.getInstance().showToast(DoSettingsActivity.this, "提交内容不能为空！");
                } else {
                    //昵称
                    if (type == TYPE_SET_NICKNAME) {
                        APIUtil.getUtil().setNickName(content, new WDNetServiceCallback<ResponseData>(DoSettingsActivity.this) {
                            @Override
                            protected void onClientError(int errorCode, String errorMsg) {

                            }

                            @Override
                            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                                finish();
                            }

                            @Override
                            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                            }
                        });
                    } else if (type == TYPE_SET_JIANJIE) {
                        APIUtil.getUtil().setJianjie(content, new WDNetServiceCallback<ResponseData>(DoSettingsActivity.this) {
                            @Override
                            protected void onClientError(int errorCode, String errorMsg) {

                            }

                            @Override
                            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                                finish();
                            }

                            @Override
                            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                            }
                        });
                    } else if (type == TYPE_SET_GROUP_NICKNAME) {
                        APIUtil.getUtil().setGroupNickName(content, new WDNetServiceCallback<ResponseData>(DoSettingsActivity.this) {
                            @Override
                            protected void onClientError(int errorCode, String errorMsg) {

                            }

                            @Override
                            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                                // The caller receives the trimmed nickname under "nick" with
                                // RESULT_OK, and only after the server accepted it.
                                Bundle data = new Bundle();
                                data.putString("nick", content);

                                Intent intent = new Intent();
                                intent.putExtras(data);

                                setResult(RESULT_OK, intent);

                                finish();
                            }

                            @Override
                            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                            }
                        });
                    } else if (type == TYPE_SET_GROUP_USERBACK) {
                        APIUtil.getUtil().setUserBack(content, new WDNetServiceCallback<ResponseData>(DoSettingsActivity.this) {
                            @Override
                            protected void onClientError(int errorCode, String errorMsg) {

                            }

                            @Override
                            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                                // Feedback is confirmed with a toast before closing; the other
                                // types close without one.
                                ToastUtil.getInstance().showToast(DoSettingsActivity.this, "我们已经收到您的反馈！");

                                finish();
                            }

                            @Override
                            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                            }
                        });
                    }
                }
            }
        });


    }
}
