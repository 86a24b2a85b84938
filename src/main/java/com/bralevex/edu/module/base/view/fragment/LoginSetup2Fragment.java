/*
 * Shows a six-cell code entry for a phone number and hands the entered code to the hosting
 * activity. Typing goes into the EditText mEtNone. Its watcher splits the text into one-character
 * strings in pwdDatas, which the RecyclerKeyboardAdapter grid displays, and enables tv_login once
 * six characters are present. tv_tip requests a code for the phone number held in the arguments
 * and, on success, starts the countdown that CountDownUtil runs under the key VERIFIY_TYPE.
 * Countdown progress returns as messages to handler, which relabels tv_tip. initData ties handler
 * to that key through initRunnable before getRunnable is used.
 */
package com.bralevex.edu.module.base.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.listener.FragmentCallBack;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.CountDownUtil;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.view.activity.WebAboutActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerKeyboardAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LoginSetup2Fragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_pro)
    TextView mTvPro;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.et_none)
    EditText mEtNone;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    List<String> pwdDatas = new ArrayList<>();

    RecyclerKeyboardAdapter mAdapter;
    CountDownUtil countDownUtil;
    String phoneNum;

    /**
     * Receives countdown messages. what 0 disables tv_tip and shows duration minus getCountDown,
     * so 60 and 15 show 45. what 1 re-enables it with the plain prompt. The isAdded check skips
     * messages once the fragment is detached, because getResources needs an attached fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (LoginSetup2Fragment.this.isAdded()) {
                switch (msg.what) {
                    case 0:
                        mTvTip.setEnabled(false);
                        mTvTip.setText(String.format(getResources().getString(R.string.login_verify_tip_), "" + (countDownUtil.getDuration("VERIFIY_TYPE") - countDownUtil.getCountDown("VERIFIY_TYPE"))));
                        break;
                    case 1:
                        mTvTip.setEnabled(true);
                        mTvTip.setText(getResources().getString(R.string.login_verify_tip));
                        break;
                }
            }
        }
    };

    /**
     * Only rejects an empty code. The six-character rule lives in the text watcher, which keeps
     * tv_login disabled below that length.
     */
    void prepare(String code) throws RegexException {
        if (StringUtils.isEmpty(code))
            throw new RegexException(getActivity().getResources().getString(R.string.regex_schoolcode));
    }

    /**
     * phoneNum is kept in the arguments as well as the field, so it is restored if the
     * system recreates the fragment.
     */
    public static LoginSetup2Fragment getInstance(String phoneNum) {
        LoginSetup2Fragment fragment = new LoginSetup2Fragment();
        Bundle args = new Bundle();
        args.putString("phoneNum", phoneNum);
        fragment.setArguments(args);
        fragment.phoneNum = phoneNum;
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // The code is taken from the adapter's getData rather than from mEtNone's text.
                String data = mAdapter.getData();
                try {
                    prepare(data);
                    // On valid input the code goes to the hosting activity under "code". The
                    // activity must implement FragmentCallBack, or the cast throws
                    // ClassCastException.
                    Bundle bundle = new Bundle();
                    bundle.putString("code", data);
                    ((FragmentCallBack) getActivity()).callbackFun2(bundle);
                } catch (RegexException e) {
                    ActivityUtils.toast(e.getMessage());
                }
                break;
            case R.id.tv_pro:
                Intent intent = new Intent(getActivity(), WebAboutActivity.class);
                intent.putExtra("about", "protol");
                startActivity(intent);
                break;
            case R.id.tv_tip:
                // Reads the arguments copy of phoneNum that getInstance stores.
                getCode(getArguments().getString("phoneNum"));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_setup2;
    }

    @Override
    public void initView() {
        mAdapter = new RecyclerKeyboardAdapter(getActivity(), pwdDatas);
        // Six cells in a six-column grid lay the code out as one row, spaced by 4dp converted to
        // pixels.
        mAdapter.setCount(6);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 6);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 4.0f)));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                //弹出键盘
                mEtNone.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEtNone, 0);
            }
        });

        // ADJUST_NOTHING keeps the layout from resizing when the keyboard opens. STATE_VISIBLE
        // asks for the keyboard when the window gets focus.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        //弹出键盘
        mEtNone.postDelayed(new Runnable() {
            public void run() {
                mEtNone.requestFocus();
            }
        }, 500);

        mEtNone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The list is rebuilt from scratch on every edit, so deletions shrink it too; for
                // example, "1234" becomes "1","2","3","4".
                pwdDatas.clear();
                for (int i = 0; i < s.toString().length(); i++) {
                    pwdDatas.add(s.charAt(i) + "");
                }

                // At six characters the login button is enabled and the keyboard hidden. Shorter
                // text disables the button again, so deleting a digit relocks it.
                if (mAdapter.getData().length() >= 6) {
                    findViewById(R.id.tv_login).setEnabled(true);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEtNone.getWindowToken(), 0);
                } else {
                    findViewById(R.id.tv_login).setEnabled(false);
                }
                // Tells the adapter that pwdDatas changed so the grid re-reads it after every
                // edit.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {

        mTvPro.setText(R.string.login_protrol);
        countDownUtil = CountDownUtil.getInstance();
        countDownUtil.initRunnable(handler, "VERIFIY_TYPE");
        // A nonzero count for the key is treated as unfinished. tv_tip starts disabled with
        // duration minus count shown, and a new thread runs the key's runnable so handler keeps
        // receiving ticks.
        if(countDownUtil.getCountDown("VERIFIY_TYPE")!=0){
            mTvTip.setEnabled(false);
            mTvTip.setText(String.format(getResources().getString(R.string.login_verify_tip_), "" + (countDownUtil.getDuration("VERIFIY_TYPE") - countDownUtil.getCountDown("VERIFIY_TYPE"))));
            new Thread(countDownUtil.getRunnable("VERIFIY_TYPE")).start();
        }

    }

    @Override
    public void initListener() {

    }

    void getCode(String phoneNum) {
        APINewUtil.getUtil().forgetPwdStep1(phoneNum, new WDNewNetServiceCallback<ResponseData>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // The countdown starts only after a successful response. Client errors and
                // failures change nothing, so tv_tip stays enabled for another try.
                new Thread(countDownUtil.getRunnable("VERIFIY_TYPE")).start();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops pending countdown messages so none reach a destroyed fragment.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
