/*
 * Collects a piece of feedback text and sends it to the server. initView caps the box at maxCount
 * characters and shows a counter starting at zero. The text watcher from initListener rewrites
 * that counter on every edit, and a submit tap validates the text before posting it. A successful
 * post shows the server's message and empties the box, which sends the counter back to zero.
 */
package com.bralevex.edu.module.personal.view.fragment;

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
import com.bralevex.edu.module.personal.view.activity.AdviseActivity;

import retrofit2.Call;
import retrofit2.Response;

public class AdviseFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.tv_count)
    TextView mCount;
    /**
     * One limit for both the input filter and the counter label, so changing it here changes both.
     */
    int maxCount = 200;

    /**
     * The arguments bundle is empty; the fragment takes no input.
     */
    public static AdviseFragment getInstance(){
        AdviseFragment fragment = new AdviseFragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        return fragment;
    }

    @OnClick({R.id.tv_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit:
                try {
                    // An empty box throws before any dialog or request starts, so the catch only
                    // has to show the message.
                    prepare();
                    ((AdviseActivity)getActivity()).doShowLoadingDialog();
                    // The host must be an AdviseActivity, because every callback reaches the
                    // loading dialog through that cast.
                    APINewUtil.getUtil().setUserBack(mContent.getText().toString(),new WDNewNetServiceCallback<ResponseData>(getActivity()) {
                        @Override
                        protected void onClientError(int errorCode, String errorMsg) {
                            ((AdviseActivity)getActivity()).doHideLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                            ((AdviseActivity)getActivity()).doHideLoadingDialog();
                            ToastUtil.getInstance().showToast(getActivity(),result.msg);
                            // Clearing the text fires onTextChanged, which resets the counter to
                            // 0.
                            mContent.setText("");
                        }

                        @Override
                        protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                            ((AdviseActivity)getActivity()).doHideLoadingDialog();
                            ToastUtil.getInstance().showToast(getActivity(), R.string.toast_net_error);
                        }
                    });
                }catch (RegexException e){
                    ToastUtil.getInstance().showToast(getActivity(),e.getMessage());
                }
                break;
        }
    }


    void prepare() throws RegexException{
        if (StringUtil.isEmpty(mContent.getText().toString())){
            throw new RegexException(R.string.regex_advise_none);
        }
    }

    @Override
    public void initView() {
        mContent.setLines(8);
        mContent.setGravity(Gravity.START);
        // LengthFilter rejects characters past maxCount, so pasting 250 characters keeps only the
        // first 200 and the counter stops at 200.
        mContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        // The label format takes the current length and the maximum as strings, here "0" and
        // "200".
        mCount.setText(String.format(getResources().getString(R.string.setting_count_label),"0",""+maxCount));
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
                // s.length() is the length after the edit, so typing the fifth character shows 5.
                mCount.setText(String.format(getResources().getString(R.string.setting_count_label),""+s.length(),""+maxCount));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_advise;
    }

}
