/*
 * Shows one feedback thread and lets the user append replies. The intent's "data" extra supplies
 * the AdviseModel whose id drives both requests. getList loads the detail and shows the original
 * entry followed by its replies in mDatas, a list the adapter shares. Sending checks the input
 * through prepare, then doSubmit posts the reply, appends the item the server returns and clears
 * the edit box. A data observer scrolls to the last item on every full adapter change, so both
 * loading and sending end on the newest message.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.personal.model.AdviseDetailsModel;
import com.bralevex.edu.module.personal.model.AdviseModel;
import com.bralevex.edu.module.personal.view.adapter.AdviseDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 反馈详情
 */


public class AdviseDetailsActivity extends BaseActivity implements View.OnClickListener {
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

    AdviseDetailsAdapter mAdapter;
    /**
     * Same instance handed to the adapter in initView and only mutated in place afterwards, so
     * notifyDataSetChanged reflects every change.
     */
    List<AdviseModel> mDatas;

    /**
     * Must arrive in the "data" extra, because both getList and doSubmit read its id.
     */
    AdviseModel model;


    @OnClick({R.id.iv_send, R.id.tv_show})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_send:
                // prepare throws before doSubmit runs, so an empty box shows the validation
                // message and sends nothing.
                try {
                    prepare();
                    doSubmit();
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
            case R.id.tv_show:
                // Tapping the show bar hides it and reveals the input row in its place.
                mLytShow.setVisibility(View.GONE);
                mLytWord.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The exception is built from a string resource, and onClick toasts its message.
     */
    void prepare() throws RegexException {
        if (StringUtil.isEmpty(mContent.getText().toString())) {
            throw new RegexException(R.string.regex_advise_none);
        }
    }

    @Override
    public void initParams() {
        model = (AdviseModel) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {


        initToolbar("提交记录");
        // The keyboard starts hidden, and when it opens the window resizes so the bottom input
        // stays above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mDatas = new ArrayList<>();
        mAdapter = new AdviseDetailsAdapter(this, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Item spacing of 4dp, converted to pixels for the current screen.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 4), 0));
    }

    @Override
    public void initData() {
        getList();

        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Index size-1 is the newest entry; for example, an original plus 3 replies gives
                // size 4 and scrolls to position 3.
                mRecyclerView.scrollToPosition(mDatas.size() - 1);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_advise_details;


    }

    public void getList() {
        doShowLoadingDialog();

        // The loading dialog shown above is hidden on each of the three callback paths.
        APINewUtil.getUtil().getAdviseDetails(model.getId(), new WDNewNetServiceCallback<ResponseData<AdviseDetailsModel>>(this) {

            @Override
            protected void onSuccess(Call<ResponseData<AdviseDetailsModel>> call, Response<ResponseData<AdviseDetailsModel>> response, ResponseData<AdviseDetailsModel> result) {

                doHideLoadingDialog();

                // A null result or payload leaves the current list untouched. Otherwise the list
                // is rebuilt with the detail first and its replies after it; one original with 2
                // replies gives 3 rows.
                if (result != null && result.data != null) {
                    mDatas.clear();
                    mDatas.add(result.data);

                    if (result.data.getModels() != null) {
                        List<AdviseModel> temps = result.data.getModels();
                        mDatas.addAll(temps);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            // On network failure the loading dialog is closed and an error is shown.
            @Override
            protected void onFailure(Call<ResponseData<AdviseDetailsModel>> call, NetworkFailure t) {
                doHideLoadingDialog();
                ToastUtil.getInstance().showToast(AdviseDetailsActivity.this, R.string.toast_net_error);
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                // Client errors only close the dialog and show no toast.
                doHideLoadingDialog();
            }
        });
    }

    public void doSubmit() {
        doShowLoadingDialog();

        // The text is read once, when the request is built, so later edits don't change what is
        // sent.
        APINewUtil.getUtil().setAdviseReply(model.getId(), mContent.getText().toString(), new WDNewNetServiceCallback<ResponseData<AdviseModel>>(this) {

            @Override
            protected void onSuccess(Call<ResponseData<AdviseModel>> call, Response<ResponseData<AdviseModel>> response, ResponseData<AdviseModel> result) {

                doHideLoadingDialog();
                // Appends the server's copy of the new reply instead of reloading the whole
                // thread.
                mDatas.add(result.data);
                mAdapter.notifyDataSetChanged();

                // Clearing is posted to the view's message queue, so it runs after the current
                // callback returns.
                mContent.post(new Runnable() {
                    @Override
                    public void run() {
                        mContent.setText("");
                    }
                });
            }

            @Override
            protected void onFailure(Call<ResponseData<AdviseModel>> call, NetworkFailure t) {
                doHideLoadingDialog();
                ToastUtil.getInstance().showToast(AdviseDetailsActivity.this, R.string.toast_net_error);
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                // As in getList, a client error only dismisses the dialog and leaves the typed
                // text in place.
                doHideLoadingDialog();
            }
        });
    }

}
