/*
 * Shows one feedback thread and lets the user reply to it or delete a message. initView reads back
 * the entry passed to getInstance. getList uses its id to fill the shared mDatas list with the
 * thread's head followed by its replies, and doSubmit appends each posted reply to the same list.
 * Each load and reply calls notifyDataSetChanged, which the observer from initData turns into a
 * scroll to the last row. Tapping a row opens a reused popup whose delete action calls the server
 * and then removes that row from the adapter.
 */
package com.bralevex.edu.module.personal.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.LogUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.base.view.widget.KeyboardLayout;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.personal.model.AdviseDetailsModel;
import com.bralevex.edu.module.personal.model.AdviseModel;
import com.bralevex.edu.module.personal.view.adapter.AdviseDetailsAdapter;
import com.bralevex.edu.module.personal.view.widget.popup.AdvisePopwindow;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AdviseDetailsFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.kb_layout)
    KeyboardLayout mKeyboardLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_content)
    EditText mContent;
    @BindView(R.id.lyt_bottom)
    LinearLayout mLytBottom;
    @BindView(R.id.lyt_edit)
    LinearLayout mLytWord;
    @BindView(R.id.lyt_show)
    RelativeLayout mLytShow;
    @BindView(R.id.tv_show)
    TextView mTvShow;
    /**
     * Backing list shared by reference with the adapter, so edits here appear once a notify call
     * is made.
     */
    List<AdviseModel> mDatas;
    AdviseDetailsAdapter mAdapter;
    AdviseModel model;
    AdvisePopwindow mPop;
    /**
     * The fragment must be built here, since initView reads the model back from the "data"
     * argument.
     */
    public static AdviseDetailsFragment getInstance(AdviseModel model){
        AdviseDetailsFragment fragment = new AdviseDetailsFragment();
        Bundle bdl = new Bundle();
        bdl.putSerializable("data", model);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.e("onActivityCreated");
    }

    @OnClick({R.id.tv_show,R.id.iv_send})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Focus is requested before showSoftInput because the input method only opens for a
            // focused view; the reply editor then replaces the show bar.
            case R.id.tv_show:{
                //显示评论输入框
                mContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mContent, 0);
                mLytShow.setVisibility(View.GONE);
                mLytWord.setVisibility(View.VISIBLE);
            }break;
            case R.id.iv_send:{
                try {
                    // prepare throws when the box is empty, so doSubmit is reached only with text;
                    // the exception's message becomes the toast.
                    prepare();
                    doSubmit();
                }catch (RegexException e){
                    ToastUtil.getInstance().showToast(getActivity(),e.getMessage());
                }

            }break;
        }
    }

    /**
     * Guards the keyboard-state scroll. It is set after the first scroll for state -3 and cleared
     * by state -2, so repeated -3 reports scroll only once.
     */
    boolean flag = false;

    void prepare() throws RegexException{
        if (StringUtil.isEmpty(mContent.getText().toString())){
            throw new RegexException(R.string.regex_advise_none);
        }
    }

    @Override
    public void initView() {
        initToolbar(R.string.advise_title_record,true);
        model = (AdviseModel) getArguments().getSerializable("data");
        mDatas = new ArrayList<>();
        mAdapter = new AdviseDetailsAdapter(getActivity(),mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        // Row spacing is given in dp and converted to pixels for the device density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(),4.0F), 0));
    }

    @Override
    public void initData() {
        getList();
        // onChanged runs for notifyDataSetChanged, which getList and doSubmit both call, so the
        // first load and each new reply jump to the newest row.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mRecyclerView.scrollToPosition(mDatas.size()-1);
            }
        });
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<AdviseModel>() {
            @Override
            public void onItemClick(View view, final int position, AdviseModel data) {
                // The popup is built and anchored on the first tap only; later taps just swap in
                // the tapped model.
                if (mPop == null){
                    mPop = new AdvisePopwindow(getActivity(),data);
                    mPop.setAnchorView(getActivity().getWindow().getDecorView());
                }else {
                    mPop.setModel(data);
                }
                ActivityUtils.closeInputKeyboard(getActivity());
                // A new listener is set on every tap so the delete action uses this tap's
                // position.
                mPop.setClickListener(new AdvisePopwindow.OnAdviseClickListener() {
                    @Override
                    public void onDelClicked(AdviseModel model) {
                        ((BaseActivity)getActivity()).doShowLoadingDialog();
                        // The loading dialog shown just before is hidden in all three callbacks,
                        // so every outcome dismisses it.
                        APINewUtil.getUtil().getAdviseDel(model.getId(), new WDNewNetServiceCallback<ResponseData>(getActivity()) {
                            @Override
                            protected void onClientError(int errorCode, String errorMsg) {
                                ((BaseActivity)getActivity()).doHideLoadingDialog();
                            }

                            // On success only the tapped row is removed locally; the thread is not
                            // fetched again.
                            @Override
                            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                                ((BaseActivity)getActivity()).doHideLoadingDialog();
                                //删除记录
                                mAdapter.removeData(position);
                            }

                            @Override
                            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                                ((BaseActivity)getActivity()).doHideLoadingDialog();
                                ToastUtil.getInstance().showToast(getActivity(), R.string.toast_net_error);
                            }
                        });
                    }
                });
                mPop.showPopWindow();
            }
        });

        mKeyboardLayout.setOnkbdStateListener(new KeyboardLayout.onKeyboaddsChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                // Only states -3 and -2 are handled; any other value leaves flag unchanged.
                switch (state){
                    case -3:{
                        if (!flag){
                            mRecyclerView.scrollToPosition(mDatas.size()-1);
                            flag = true;
                        }
                    }break;
                    case -2:{
                        flag = false;
                    }break;
                }
            }
        });

        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Checked before the change, so the toast appears once the text already holds 199
                // characters or more. At 199 characters, typing one more shows it, while an edit
                // that starts at 198 does not.
                if (s != null && s.length() >= 199){
                    ToastUtil.getInstance().showToast(getActivity(),R.string.regex_advise_length);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_advise_details;
    }


    /**
     * Shows the loading dialog, then replaces the list only when the response carries data; an
     * empty or failed response leaves the current rows in place.
     */
    public void getList() {
        ((BaseActivity)getActivity()).doShowLoadingDialog();
        APINewUtil.getUtil().getAdviseDetails(model.getId(),new WDNewNetServiceCallback<ResponseData<AdviseDetailsModel>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                ((BaseActivity)getActivity()).doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData<AdviseDetailsModel>> call, Response<ResponseData<AdviseDetailsModel>> response, ResponseData<AdviseDetailsModel> result) {
                ((BaseActivity)getActivity()).doHideLoadingDialog();
                if (result != null && result.data != null){
                    // The thread's head object goes in first, then its replies in server order;
                    // clearing first keeps a reload from duplicating rows.
                    mDatas.clear();
                    mDatas.add(result.data);
                    // A thread with no replies yields a single-row list.
                    if (result.data.getModels() != null){
                        List<AdviseModel> temps = result.data.getModels();
                        mDatas.addAll(temps);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFailure(Call<ResponseData<AdviseDetailsModel>> call, NetworkFailure t) {
                ((BaseActivity)getActivity()).doHideLoadingDialog();
                ToastUtil.getInstance().showToast(getActivity(), R.string.toast_net_error);
            }
        });
    }

    public void doSubmit() {
        ((BaseActivity)getActivity()).doShowLoadingDialog();
        // Sends the typed text with the id of the entry this fragment was opened with.
        APINewUtil.getUtil().setAdviseReply(model.getId(),mContent.getText().toString(),new WDNewNetServiceCallback<ResponseData<AdviseModel>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                ((BaseActivity)getActivity()).doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData<AdviseModel>> call, Response<ResponseData<AdviseModel>> response, ResponseData<AdviseModel> result) {
                ((BaseActivity)getActivity()).doHideLoadingDialog();
                // The reply returned by the server is appended as the newest row, and the notify
                // call makes the observer scroll to it.
                mDatas.add(result.data);
                mAdapter.notifyDataSetChanged();
                // The field is cleared in a posted runnable, so the reset runs on a later pass of
                // the main loop after this callback returns.
                mContent.post(new Runnable() {
                    @Override
                    public void run() {
                        mContent.setText("");
                    }
                });

            }

            @Override
            protected void onFailure(Call<ResponseData<AdviseModel>> call, NetworkFailure t) {
                ((BaseActivity)getActivity()).doHideLoadingDialog();
                ToastUtil.getInstance().showToast(getActivity(), R.string.toast_net_error);
            }
        });

    }

}
