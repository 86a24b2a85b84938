/*
 * Shows one feedback entry followed by its replies and lets the user post a further reply. The
 * entry arrives as the "data" intent extra in initParams, and initView sets up an empty list and
 * adapter. initData fetches the thread with getList, which puts the entry first and its replies
 * after it, and doSubmit appends each reply that is posted. An adapter observer scrolls to the
 * last item after every full refresh, so the newest item stays in view.
 */
package com.bralevex.edu.module.message.view.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.bralevex.edu.module.message.model.AdviseDetailsModel;
import com.bralevex.edu.module.message.model.AdviseModel;
import com.bralevex.edu.module.message.view.adapter.AdviseDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AdviseDetailsActivity extends BaseActivity  implements View.OnClickListener {

    RecyclerView mRecyclerView;
    EditText mContent;
    LinearLayout mLytBottom;
    LinearLayout mLytWord;
    RelativeLayout mLytShow;

    /**
     * tv_show swaps the collapsed bar for the text input; iv_send validates and then submits.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_show:
                mLytShow.setVisibility(View.GONE);
                mLytWord.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_send:
                try {
                    prepare();
                    doSubmit();
                } catch (RegexException e) {
                    // prepare reports an empty input as a RegexException carrying a string
                    // resource, which is shown here as a toast and keeps doSubmit from running.
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
        }
    }

    void prepare() throws RegexException {
        if (StringUtil.isEmpty(mContent.getText().toString())) throw new RegexException(R.string.regex_advise_none);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // Resizes the window for the soft keyboard rather than panning it, and does not show the
        // keyboard when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    TextView mTvShow;

    AdviseModel model;

    AdviseDetailsAdapter mAdapter;
    List<AdviseModel> mDatas;
    @Override
    public void initParams() {
        // model must be set before getList or doSubmit, since both send its id.
        model = (AdviseModel) getIntent().getSerializableExtra("data");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_advise_details;
    }

    @Override
    public void initView() {
        initToolbar("提交记录");
        mDatas = new ArrayList<>();
        mAdapter = new AdviseDetailsAdapter(this,mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this,4),0));
    }

    @Override
    public void initData() {
        getList();
        // Fires on notifyDataSetChanged: with the entry and three replies loaded, mDatas.size() is
        // 4 and the list scrolls to position 3.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mRecyclerView.scrollToPosition(mDatas.size() - 1);
            }
        });
    }

    public void getList(){
        doShowLoadingDialog();
        // Loading is hidden on success, client error and failure.
        APINewUtil.getUtil().getAdviseDetails(model.getId(), new WDNewNetServiceCallback<ResponseData<AdviseDetailsModel>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<AdviseDetailsModel>> call, Response<ResponseData<AdviseDetailsModel>> response, ResponseData<AdviseDetailsModel> result) {
                doHideLoadingDialog();
                if(result != null && result.data != null){
                    // Clearing first makes a reload replace the thread instead of appending a
                    // second copy after what is already shown.
                    mDatas.clear();
                    mDatas.add(result.data);
                    // A response without replies leaves just the entry in the list.
                    if(result.data.getModels() != null){
                        List<AdviseModel> models = result.data.getModels();
                        mDatas.addAll(models);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFailure(Call<ResponseData<AdviseDetailsModel>> call, NetworkFailure t) {
                doHideLoadingDialog();
                ToastUtil.getInstance().showToast(AdviseDetailsActivity.this, R.string.toast_net_error);
            }
            // Client errors only close the loading dialog, with no toast, unlike onFailure.
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }
        });
    }

    public void doSubmit(){
        doShowLoadingDialog();
        // Sends the input text as it stands; when reached from onClick, prepare has already
        // rejected an empty one.
        APINewUtil.getUtil().setAdviseReply(model.getId(), mContent.getText().toString(), new WDNewNetServiceCallback<ResponseData<AdviseModel>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<AdviseModel>> call, Response<ResponseData<AdviseModel>> response, ResponseData<AdviseModel> result) {
                doHideLoadingDialog();
                // The reply is appended locally instead of reloading the thread, and the observer
                // then scrolls to it.
                mDatas.add(result.data);
                mAdapter.notifyDataSetChanged();
                // The input is emptied on a later pass of the UI queue, after the list update.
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
                doHideLoadingDialog();
            }
        });
    }
}
