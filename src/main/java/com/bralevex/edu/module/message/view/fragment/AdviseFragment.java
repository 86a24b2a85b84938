/*
 * Lets the user write a feedback message of up to maxCount characters and send it. initView caps
 * the input length and shows a counter starting at zero. The watcher added in initListener
 * refreshes the counter after each change. onClick rejects empty text and then sends the message
 * under a loading dialog. On success it toasts the server's message and clears the box. The casts
 * require the host activity to be an AdviseActivity.
 */
package com.bralevex.edu.module.message.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.kernel.exception.RegexException;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.message.view.activity.AdviseActivity;

import retrofit2.Call;
import retrofit2.Response;

public class AdviseFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.tv_count)
    TextView mCount;
    /**
     * Used both by the length filter and by the counter, so the counter's maximum always matches
     * the real limit.
     */
    int maxCount = 200;

    public static AdviseFragment getInstance() {
        AdviseFragment fragment = new AdviseFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_advise;
    }

    @Override
    public void initView() {
        mContent.setLines(8);
        mContent.setGravity(Gravity.START);
        // LengthFilter keeps the text at no more than maxCount characters, so the counter can
        // never pass its maximum.
        mContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        // The label gets two strings, the current length and the maximum, starting here as "0" and
        // "200".
        mCount.setText(String.format(getResources().getString(R.string.setting_count_label), "0", "" + maxCount));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the text after the change. For example, typing the 12th character passes
                // "12" and "200".
                mCount.setText(String.format(getResources().getString(R.string.setting_count_label), "" + s.length(), "" + maxCount));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.tv_submit)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                try {
                    // prepare runs before the dialog is shown, so empty input neither shows the
                    // dialog nor sends a request.
                    prepare();
                    ((AdviseActivity) getActivity()).doShowLoadingDialog();

                    APINewUtil.getUtil().setUserBack(mContent.getText().toString(), new WDNewNetServiceCallback<ResponseData>(getActivity()) {
                        @Override
                        protected void onClientError(int errorCode, String errorMsg) {
                            ((AdviseActivity) getActivity()).doHideLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                            ((AdviseActivity) getActivity()).doHideLoadingDialog();
                            ToastUtil.getInstance().showToast(getActivity(), result.msg);

                            // Clearing the box fires the watcher, which resets the counter to "0".
                            mContent.setText("");
                        }

                        @Override
                        protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                            ((AdviseActivity) getActivity()).doHideLoadingDialog();
                            ToastUtil.getInstance().showToast(getActivity(), R.string.toast_net_error);
                        }
                    });
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(getActivity(), e.getMessage());
                }
                break;
        }
    }

    /**
     * Throws with a string resource id when the box is empty; onClick shows the message as a
     * toast.
     */
    void prepare() throws RegexException {
        if (StringUtil.isEmpty(mContent.getText().toString())) {
            throw new RegexException(R.string.regex_advise_none);
        }
    }
}
