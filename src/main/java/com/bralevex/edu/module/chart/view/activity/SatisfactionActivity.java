/*
 * Lets the user rate a customer-service session and submit the rating through the Hyphenate
 * helpdesk SDK. initParams reads either a parcelled message or a message id from the intent.
 * initData resolves the evaluation message and its EvaluationInfo and starts at degree 5; it
 * relies on tagAdapter, which initView creates. Each rating change swaps the current degree, its
 * name and its selectable tags, while checked tags are mirrored into selectedTags. doSubmit sends
 * them with the typed comment, and on success it marks the message read and finishes with
 * RESULT_OK.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.chart.view.adapter.TagAdapter;
import com.bralevex.edu.module.chart.view.widget.flow.FlowTagLayout;
import com.bralevex.edu.module.chart.view.widget.flow.OnTagSelectListener;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.model.EvaluationInfo;
import com.hyphenate.helpdesk.model.MessageHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服满意度页面
 */
 public class SatisfactionActivity extends BaseActivity  implements
         View.OnClickListener {


    /**
     * Evaluation request parsed from message in initData; the rating listener reads degrees from
     * it, so it must be set before the rating can change.
     */
    private EvaluationInfo evaluationInfo;
    /**
     * Degree for the current star rating. It is volatile, written by initData and the rating
     * listener, and read by doSubmit and both refresh methods.
     */
    private volatile EvaluationInfo.Degree currentDegree;
    /**
     * Message the evaluation is sent for and whose weichat attribute is updated on success. It is
     * either loaded by msgid or rebuilt from currentMessage.
     */
    private Message message;
    private TagAdapter<EvaluationInfo.TagInfo> tagAdapter;
    /**
     * Tags checked for the current degree. They are cleared whenever the degree's tags are
     * reloaded, so tags picked under an earlier rating are never submitted.
     */
    private List<EvaluationInfo.TagInfo> selectedTags = Collections.synchronizedList(new ArrayList<EvaluationInfo.TagInfo>());
    /**
     * Message passed in the intent under "msg"; when it is null, msgid is used instead.
     */
    private Message currentMessage;
    @BindView(R.id.ratingBar1)
    RatingBar ratingBar;
    @BindView(R.id.et_edittext)
    EditText etContent;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.id_flowlayout)
    FlowTagLayout mFlowTagLayout;
    String msgid;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                doSubmit();
                break;
        }
    }

    /**
     * Shows the degree's name, or empty text when there is no degree or its name is empty.
     */
    private void refreshLevelName() {
        if (currentDegree != null && !TextUtils.isEmpty(currentDegree.getName())) {
            tvLevelName.setText(currentDegree.getName());
        } else {
            tvLevelName.setText("");
        }
    }

    /**
     * Shows the tag layout only when the degree has a non-empty tag list. INVISIBLE keeps the
     * layout's space when it is hidden.
     */
    private void refreshFlowLayout() {
        if (currentDegree != null && currentDegree.getAppraiseTag() != null && !currentDegree.getAppraiseTag().isEmpty()) {
            mFlowTagLayout.setVisibility(View.VISIBLE);
            // Old selections are indexes into the previous tag list, so they are dropped before
            // the adapter is refilled.
            selectedTags.clear();
            tagAdapter.clearAndAndAll(currentDegree.getAppraiseTag());
        } else {
            selectedTags.clear();
            mFlowTagLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends the comment text, current degree and selected tags for message. Both callbacks post to
     * the UI thread before touching the dialog or views. The loading dialog is hidden on success
     * and on error, and onProgress does nothing.
     */
    public void doSubmit() {
        doShowLoadingDialog();
        MessageHelper.sendEvalMessage(message,
                etContent.getText().toString(),
                currentDegree,
                selectedTags,
                new Callback() {
                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doHideLoadingDialog();
                                try {
                                    // Marks the message's weichat JSON attribute as read. If
                                    // reading or writing it throws, the error is printed and the
                                    // body update, toast and finish still run.
                                    JSONObject jsonObjectAttribute = message.getJSONObjectAttribute("weichat");
                                    jsonObjectAttribute.put("read", "1");
                                    message.setAttribute("weichat", jsonObjectAttribute);
                                } catch (HyphenateException | JSONException e) {
                                    e.printStackTrace();
                                }
                                //更新服务其评价消息状态
                                ChatClient.getInstance().chatManager().updateMessageBody(message);
                                ToastUtil.getInstance().showToast(SatisfactionActivity.this, R.string.normal_succ);

                                // RESULT_OK tells the calling screen the evaluation was sent.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(int i, String s) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doHideLoadingDialog();
                                ToastUtil.getInstance().showToast(SatisfactionActivity.this, R.string.normal_fail);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
    }

    @Override
    public void initParams() {
        currentMessage = getIntent().getParcelableExtra("msg");
        msgid = getIntent().getStringExtra("msgid");
    }

    @Override
    public void initData() {
        // A parcelled message takes priority; only without one is the message fetched from the
        // chat manager by msgid.
        if(currentMessage == null){
            message = ChatClient.getInstance().chatManager().getMessage(msgid);
        }else {
            // Copies only the sender, id and weichat attribute of the passed message into a new
            // received text message.
            message = Message.createReceiveMessage(Message.Type.TXT);
            message.setFrom(currentMessage.getFrom());
            message.setMsgId(currentMessage.getMsgId());
            try {
                JSONObject jsonObjectAttribute = currentMessage.getJSONObjectAttribute("weichat");
                message.setAttribute("weichat", jsonObjectAttribute);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        evaluationInfo = MessageHelper.getEvalRequest(message);

        // The initial degree is the one for 5, so the name and tags shown before any rating change
        // are those of degree 5.
        currentDegree = evaluationInfo.getDegree(5);
        refreshLevelName();
        refreshFlowLayout();
    }

    @Override
    public void initView() {
        initToolbar("满意度评价");
        mFlowTagLayout.setTagCheckedMode(2);
        tagAdapter = new TagAdapter<>(this);
        mFlowTagLayout.setAdapter(tagAdapter);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating below 1 is pushed back to 1, which fires this listener again with 1;
                // that call sets the degree, so this one stops.
                if (rating < 1) {
                    ratingBar.setRating(1);
                    return;
                }
                // The cast truncates, so a rating of 3.5 selects degree 3; refreshFlowLayout then
                // clears any tags checked under the old degree.
                currentDegree = evaluationInfo.getDegree((int) rating);
                refreshLevelName();
                refreshFlowLayout();
            }
        });
        mFlowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Rebuilt from scratch on each callback so it always matches the layout's full
                // current selection. Each index is a position in the adapter's current tag list.
                selectedTags.clear();
                if(selectedList != null && !selectedList.isEmpty()) {
                    for (int index : selectedList) {
                        selectedTags.add((EvaluationInfo.TagInfo) parent.getAdapter().getItem(index));
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_satisfaction;
    }

}
