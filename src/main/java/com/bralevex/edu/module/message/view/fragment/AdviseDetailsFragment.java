/*
 * Shows one advice thread as a scrolling list and lets the user reply to it or rate the answer.
 * getInstance stores the AdviseModel in the arguments. initView reads it back and sets up the
 * list, initData loads the thread, and initListener wires scoring, keyboard and length hints.
 * getList rebuilds mDatas as a header item, the replies and, when scoring is offered, a trailing
 * score item, and it sets what the tv_show button does. doSubmit posts the typed reply and appends
 * the reply the server returns. Every full change to the adapter triggers the observer from
 * initData, which scrolls to the last item.
 */
package com.bralevex.edu.module.message.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.bralevex.edu.module.message.model.AdviseDetailsModel;
import com.bralevex.edu.module.message.model.AdviseModel;
import com.bralevex.edu.module.message.view.activity.AdviseActivity;
import com.bralevex.edu.module.message.view.adapter.AdviseDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AdviseDetailsFragment extends BaseFragment implements View.OnClickListener {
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
     * The single list behind mAdapter for the fragment's life: getList clears and refills it,
     * doSubmit appends to it, and the scroll code reads its size.
     */
    List<AdviseModel> mDatas;
    AdviseDetailsAdapter mAdapter;

    /**
     * Null until getList succeeds; onClick checks it before deciding what tv_show does.
     */
    AdviseDetailsModel details;
    AdviseModel model;

    /**
     * True once the list has been scrolled for the current keyboard showing, so repeated "shown"
     * events do not scroll again until a "hidden" event resets it.
     */
    boolean flag = false;

    /**
     * The thread model travels under the "data" key, and initView reads it back with that same
     * key.
     */
    public static AdviseDetailsFragment getInstance(AdviseModel model) {
        AdviseDetailsFragment fragment = new AdviseDetailsFragment();

        Bundle args = new Bundle();
        args.putSerializable("data", model);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.e("onActivityCreated");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_advise_details;
    }

    @Override
    public void initView() {
        initToolbar(R.string.advise_title_record, true);
        // model must be set here before initData runs getList, which sends model.getId().
        model = (AdviseModel) getArguments().getSerializable("data");

        mDatas = new ArrayList<>();
        mAdapter = new AdviseDetailsAdapter(getActivity(), mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // dip2px turns 4dp into pixels for the spacing between items.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 4.0f), 0));
    }

    @Override
    public void initData() {
        getList();
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Runs on each notifyDataSetChanged from getList and doSubmit. For example, with 5
                // items it scrolls to position 4.
                mRecyclerView.scrollToPosition(mDatas.size() - 1);
            }
        });
    }

    /**
     * Counts score submissions that succeeded. Once it reaches 3, onScore shows a tip and sends
     * nothing more.
     */
    int count = 0;

    @Override
    public void initListener() {
        mAdapter.setmListener(new AdviseDetailsAdapter.ScoreListener() {

            @Override
            public void onScore(int score, int solved) {
                if (count == 3) {
                    ToastUtil.getInstance().showToast(getActivity(), getActivity().getResources().getString(R.string.advise_score_tip));
                    return;
                }

                // A request goes out only for a positive score and a non-negative solved value,
                // and both are sent as strings. For example, score 4 and solved 1 become "4" and
                // "1".
                if (score > 0 && solved > -1) {
                    APINewUtil.getUtil().getAdviseScore(model.getId(), score + "", solved + "", new WDNewNetServiceCallback<ResponseData>(getActivity()) {
                        @Override
                        protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                            ((BaseActivity) getActivity()).doHideLoadingDialog();
                            // Only a successful request counts toward the limit of three, so
                            // failed attempts do not use one up.
                            count++;
                        }

                        @Override
                        protected void onClientError(int errorCode, String errorMsg) {
                            ((BaseActivity) getActivity()).doHideLoadingDialog();
                        }

                        @Override
                        protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                        }
                    });
                }
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<AdviseModel>() {
            @Override
            public void onItemClick(View view, final int position, AdviseModel data) {
                // Tapping any item in the list closes the soft keyboard.
                ActivityUtils.closeInputKeyboard(getActivity());
            }
        });
        mKeyboardLayout.setOnkbdStateListener(new KeyboardLayout.onKeyboaddsChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                // -3: keyboard shown, -2: keyboard hidden
                switch (state) {
                    // The first "shown" event scrolls to the newest item and sets flag, so later
                    // "shown" events leave the scroll position alone.
                    case -3:
                        if (!flag) {
                            mRecyclerView.scrollToPosition(mDatas.size() - 1);
                            flag = true;
                        }
                        break;
                    case -2:
                        flag = false;

                        break;
                }
            }
        });

        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the text before the edit. Any edit made while the box
                // already holds 199 or more characters shows the length toast, for example typing
                // a 200th character. The toast is only a warning and does not stop the edit.
                if (s != null && s.length() >= 199) {
                    ToastUtil.getInstance().showToast(getActivity(), R.string.regex_advise_length);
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


    @OnClick({R.id.iv_send, R.id.tv_show})
    @Override
    public void onClick(View v) {
        // Reached through the ButterKnife binding for iv_send and tv_show, so v is one of those
        // two views.
        switch (v.getId()) {
            case R.id.iv_send:
                try {
                    // prepare throws on empty text, so doSubmit runs only when there is something
                    // to send, and the exception's message is shown as a toast.
                    prepare();
                    doSubmit();
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(getActivity(), e.getMessage());
                }
                break;
            case R.id.tv_show:
                // When the thread offers scoring, the button opens AdviseActivity. Otherwise it
                // focuses the input, raises the keyboard and swaps the show bar for the editing
                // row.
                if (details != null && details.isShowScore()) {
                    ActivityUtils.startActivity(getActivity(), AdviseActivity.class);
                } else {
                    mContent.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mContent, 0);

                    mLytShow.setVisibility(View.GONE);
                    mLytWord.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    void prepare() throws RegexException {
        // Only emptiness is checked here. The RegexException carries a string resource id for its
        // message.
        if (StringUtil.isEmpty(mContent.getText().toString())) {
            throw new RegexException(R.string.regex_advise_none);
        }
    }

    public void getList() {
        ((BaseActivity) getActivity()).doShowLoadingDialog();

        // The loading dialog shown above is hidden in all three callbacks, whatever the outcome.
        APINewUtil.getUtil().getAdviseDetails(model.getId(), new WDNewNetServiceCallback<ResponseData<AdviseDetailsModel>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<AdviseDetailsModel>> call, Response<ResponseData<AdviseDetailsModel>> response, ResponseData<AdviseDetailsModel> result) {
                ((BaseActivity) getActivity()).doHideLoadingDialog();

                if (result != null && result.data != null) {
                    details = result.data;
                    // Clearing first makes a reload replace the list instead of appending to it.
                    mDatas.clear();

                    // The list is built as the header item made from details with false, then the
                    // replies, then a score item made with true only when scoring is shown. For
                    // example, 3 replies with scoring give 5 items.
                    mDatas.add(new AdviseModel(details, false));

                    if (result.data.getModels() != null) {
                        List<AdviseModel> models = result.data.getModels();

                        mDatas.addAll(models);
                    }

                    if (details.isShowScore()) {
                        mDatas.add(new AdviseModel(details, true));
                    }
                    // The button label matches what onClick will do: open the submit screen when
                    // scoring is shown, otherwise reply.
                    if (details != null && details.isShowScore()) {
                        mTvShow.setText(R.string.advise_submit_btn);
                    } else {
                        mTvShow.setText(R.string.advise_reply_btn);
                    }

                    // This full change also fires the observer from initData, which scrolls to the
                    // last item.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                ((BaseActivity) getActivity()).doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData<AdviseDetailsModel>> call, NetworkFailure t) {
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                ToastUtil.getInstance().showToast(getActivity(), R.string.toast_net_error);
            }
        });
    }

    public void doSubmit() {
        ((BaseActivity) getActivity()).doShowLoadingDialog();

        // Sends the current input text as a reply to the thread identified by model.getId().
        APINewUtil.getUtil().setAdviseReply(model.getId(), mContent.getText().toString(), new WDNewNetServiceCallback<ResponseData<AdviseModel>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<AdviseModel>> call, Response<ResponseData<AdviseModel>> response, ResponseData<AdviseModel> result) {
                ((BaseActivity) getActivity()).doHideLoadingDialog();

                // The reply returned by the server goes at the end of the list. The following
                // notify scrolls to it through the observer.
                mDatas.add(result.data);
                mAdapter.notifyDataSetChanged();

                // Clearing is posted to the view's message queue, so it runs on the UI thread
                // after this callback returns.
                mContent.post(new Runnable() {
                    @Override
                    public void run() {
                        mContent.setText("");
                    }
                });
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                ((BaseActivity) getActivity()).doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData<AdviseModel>> call, NetworkFailure t) {
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                ToastUtil.getInstance().showToast(getActivity(), R.string.toast_net_error);
            }
        });
    }
}
