/*
 * Shows one article comment's detail screen: it fetches the item named by the "id" extra and fills
 * a header that sits at the top of a single pull-to-refresh list. A radio group switches that list
 * between a zan list and a reply list. Each list keeps its own next-page counter, last-page flag
 * and backing data list, and pull-from-end loads the next page of whichever tab is checked.
 * Zanning the article, zanning a reply and sending a reply go through APIUtil callbacks that
 * update counts and icons; sending and article zanning also reload the matching list from page 1
 * and select its tab. Tapping a video picture downloads it to external storage, reports progress
 * through mDownloadHandler, and then opens it in an external viewer.
 */
package com.bralevex.edu.module.community.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.CommentList;
import com.bralevex.edu.core.net.model.CommunityList;
import com.bralevex.edu.core.net.model.DianzanList;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ExternalStorage;
import com.bralevex.edu.core.utils.SingleFileDownloader;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.ShowBigImagActivity;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;
import com.bralevex.edu.module.base.view.widget.circleImage.SquareImageView;
import com.bralevex.edu.module.community.view.widget.SharePopwindow;
import com.bralevex.edu.module.personal.view.activity.UserCenterActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ArticleCommentDetailActivity extends BaseActivity {
    @BindView(R.id.list_zan)
    PullToRefreshListView mListZan;
    @BindView(R.id.like_no)
    TextView mLikeNo;
    @BindView(R.id.comment_no)
    TextView mCommentNo;
    @BindView(R.id.layout_key)
    RelativeLayout mLayoutKey;
    @BindView(R.id.content_word)
    EditText mEditText;
    @BindView(R.id.layout_share)
    RelativeLayout mLayoutShare;
    /**
     * The header views are found with findViewById on the header inflated in onCreate, so they
     * stay null until that inflation has run.
     */
    GridView listPic;
    CircularImage mAvatar;
    TextView mName;
    TextView mTime;
    TextView mTitle;
    RadioGroup radioGroup;
    RadioButton mZanBtn;
    RadioButton mCommentBtn;
    @BindView(R.id.zan_btn_action)
    ImageView mZanBtnAction;
    /**
     * Null until the detail request succeeds; after that, the zan and send handlers change its
     * is_dianzan and total_comment in place, so later taps read the current state.
     */
    CommunityList.CommunityDetail mDetail;
    @BindView(R.id.comment_num)
    ViewGroup mCommentNum;
    /**
     * Comes from the "id" extra, 0 when the extra is missing, and is sent with every list, zan and
     * reply request.
     */
    int contentId;
    CommentAdapter mCommentAdapter;

    /**
     * Next page to request for each list: it starts at 1, rises by one after each successful page,
     * and is reset to 1 to reload a list from scratch, which clears the list when that page
     * arrives.
     */
    int zanPage = 1;
    int commentPage = 1;
    /**
     * Updated on each loaded page, true when the server reports its last page; the tab listener
     * reads them to decide whether pull-to-load-more stays enabled.
     */
    boolean zanLast = false;
    boolean pingLast = false;
    /**
     * mDataDianzan backs ZanAdapter and mDataComment backs CommentAdapter; both are cleared and
     * refilled in place, so the adapters never need replacing.
     */
    ZanAdapter mZanAdapter;
    List<DianzanList.DianzanDetail>  mDataDianzan = new ArrayList<>();
    List<DianzanList.DianzanDetail> mDataComment = new ArrayList<>();
    /**
     * From the "comment" extra, true when absent; when set, onCreate opens the reply input bar at
     * once.
     */
    boolean showComment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);
        contentId = getIntent().getIntExtra("id", 0);
        showComment = getIntent().getBooleanExtra("comment", true);
        // mDetail stays null until this returns, so the like and share handlers below ignore taps
        // before then.
        APIUtil.getUtil().fetchArticleCommentDetail(contentId, new WDNetServiceCallback<ResponseData<CommunityList.CommunityDetail>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<CommunityList.CommunityDetail>> call, Response<ResponseData<CommunityList.CommunityDetail>> response, ResponseData<CommunityList.CommunityDetail> result) {
                // mDetail is set before initUI and before the big button's listener, which reads
                // it on every tap.
                mDetail = result.data;
                initUI(result.data);
                if (mDetail.is_dianzan == 0) {
                    mZanBtnAction.setImageResource(R.drawable.icon_zan_big_num_dark);
                } else {
                    mZanBtnAction.setImageResource(R.drawable.icon_zan_big_num_light);
                }
                mZanBtnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 2 when the article is already zanned, else 1. On success, zan(int,
                        // int, ImageView) writes the new state back into mDetail, so with
                        // is_dianzan 1 a tap sends 2 and sets it to 0, and the next tap sends 1.
                        int type = mDetail.is_dianzan > 0 ? 2 : 1;
                        zan(contentId, type, mZanBtnAction);
                    }
                });
            }

            // Errors are ignored: the header stays empty, mDetail stays null and the big button
            // gets no listener.
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityList.CommunityDetail>> call, NetworkFailure t) {

            }
        });

        // Kept in a field so the layout listener below can measure the visible window frame on
        // each layout pass.
        rootView = getWindow().getDecorView();
        // Hide the comment count bar while the soft keyboard is shown, restore it when the keyboard closes
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();

                // The first pass only records the baseline height; rootViewVisibleHeight is 0
                // until then.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // A change of more than 200 px counts as the keyboard opening or closing. With a
                // baseline of 1800, a frame of 1000 hides the count bar and becomes the new
                // baseline, and a later 1800 shows the bar again. A change of 200 or less is
                // ignored and the baseline is kept.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    mCommentNum.setVisibility(View.GONE);
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    mCommentNum.setVisibility(View.VISIBLE);
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

            }
        });
        // Inflated without a parent and added below as a list header, so it scrolls with whichever
        // adapter is set.
        ViewGroup bottom = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_community_detail_top, null);
        listPic = (GridView) bottom.findViewById(R.id.list_pic);
        mAvatar = (CircularImage) bottom.findViewById(R.id.avatar);
        mName = (TextView) bottom.findViewById(R.id.name);
        mTime = (TextView) bottom.findViewById(R.id.time);
        mTitle = (TextView) bottom.findViewById(R.id.title);
        radioGroup = (RadioGroup) bottom.findViewById(R.id.rg_zan);
        mZanBtn = (RadioButton) bottom.findViewById(R.id.zan_btn);
        mCommentBtn = (RadioButton) bottom.findViewById(R.id.comment_btn);
        // Added before any adapter is set, because ListView on older platform versions only
        // accepts header views before setAdapter; later adapter swaps keep the header.
        mListZan.getRefreshableView().addHeaderView(bottom);
        mZanAdapter = new ZanAdapter();
        mCommentAdapter = new CommentAdapter();
        // Each tab switch swaps the shared list's adapter and restores pull-from-end or disabled
        // from that tab's own last-page flag, so a finished list cannot be pulled for more.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.zan_btn) {
                    mListZan.setAdapter(mZanAdapter);
                    if (zanLast) {
                        mListZan.setMode(PullToRefreshBase.Mode.DISABLED);
                    }else{
                        mListZan.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                } else {
                    mListZan.setAdapter(mCommentAdapter);
                    if (pingLast) {
                        mListZan.setMode(PullToRefreshBase.Mode.DISABLED);
                    }else {
                        mListZan.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                }

            }
        });
        // A pull-from-end loads the next page only for the tab that is checked at that moment.
        mListZan.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (radioGroup.getCheckedRadioButtonId() == R.id.zan_btn) {
                    fetchZanList();
                } else {
                    fetchComment();
                }
            }
        });
        ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
        // The reply tab starts checked, and both first pages are requested now so either tab has
        // data as soon as it is shown.
        mListZan.setAdapter(mCommentAdapter);
        fetchZanList();
        fetchComment();
        // Shows the input bar and asks the input method to show the keyboard for mEditText.
        if(showComment){
            mLayoutKey.setVisibility(View.VISIBLE);
            mEditText.setFocusable(true);
            InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditText, 0);
        }
        // Created once here and reused by every share tap.
        pop = new SharePopwindow(this);
    }

    /**
     * Requests page commentPage of the replies to contentId. On success it appends the page,
     * updates pingLast and advances commentPage. On a client error or network failure it only ends
     * the refresh, so commentPage is unchanged and the next pull asks for the same page again.
     */
    private void fetchComment() {
        APIUtil.getUtil().fetchArticleCommentReplyList(commentPage, contentId, new WDNetServiceCallback<ResponseData<DianzanList>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<DianzanList>> call, Response<ResponseData<DianzanList>> response, ResponseData<DianzanList> result) {
                // When the last page arrives, load-more is disabled on the shared list only while
                // the replies tab is showing.
                if (result.data.cur_page >= result.data.total_page) {
                    if (radioGroup.getCheckedRadioButtonId() != R.id.zan_btn) {
                        mListZan.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                    pingLast = true;
                } else {
                    pingLast = false;
                    if (radioGroup.getCheckedRadioButtonId() != R.id.zan_btn) {
                        mListZan.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                }
                // Page 1 means a fresh load, so old rows are dropped first; after a send resets
                // commentPage to 1, the new page replaces the list instead of being appended.
                if (commentPage == 1) {
                    mDataComment.clear();
                }
                mDataComment.addAll(result.data.content);
                mCommentAdapter.notifyDataSetChanged();
                // Advanced only here, so a failed request never skips a page.
                commentPage++;
                // Every callback path ends the refresh; otherwise the list would stay in its
                // refreshing state.
                mListZan.onRefreshComplete();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListZan.onRefreshComplete();
            }

            @Override
            protected void onFailure(Call<ResponseData<DianzanList>> call, NetworkFailure t) {
                mListZan.onRefreshComplete();
            }
        });
    }

    /**
     * Requests page zanPage of the zan list for contentId; errors only end the refresh and leave
     * zanPage unchanged, so the next pull retries that page.
     */
    private void fetchZanList() {
        APIUtil.getUtil().fetchArticleCommentZanList(zanPage, contentId, new WDNetServiceCallback<ResponseData<DianzanList>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<DianzanList>> call, Response<ResponseData<DianzanList>> response, ResponseData<DianzanList> result) {
                // Mirrors fetchComment for the likes list and its own page and last flags, but only
                // disables load-more while the likes tab is showing.
                if (result.data.cur_page >= result.data.total_page) {
                    if (radioGroup.getCheckedRadioButtonId() == R.id.zan_btn) {
                        mListZan.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                    zanLast = true;
                } else {
                    zanLast = false;
                    if (radioGroup.getCheckedRadioButtonId() == R.id.zan_btn) {
                        mListZan.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                }
                // When dianzan resets zanPage to 1, this reload replaces the list rather than
                // appending to it.
                if (zanPage == 1) {
                    mDataDianzan.clear();
                }
                mDataDianzan.addAll(result.data.content);
                mZanAdapter.notifyDataSetChanged();
                zanPage++;
                mListZan.onRefreshComplete();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListZan.onRefreshComplete();
            }

            @Override
            protected void onFailure(Call<ResponseData<DianzanList>> call, NetworkFailure t) {
                mListZan.onRefreshComplete();
            }
        });
    }

    /**
     * Sets the header title each time the activity starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("评论详情");
    }

    /**
     * Cancels a running video download and drops queued handler messages before the activity goes
     * away, so no pending progress or completion message can show a dialog or start the viewer
     * afterwards.
     */
    @Override
    protected void onDestroy() {
        if (singleFileDownloader != null) {
            singleFileDownloader.cancelDownload();
        }
        mDownloadHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    SharePopwindow pop;


    /**
     * Fills the header and the bottom bar counts from the fetched detail. A count of 0 shows the
     * bare label on the tab button and an empty count text. Any other count is appended, so
     * total_dianzan 3 gives "赞3" on the tab and "3" in mLikeNo.
     */
    private void initUI(final CommunityList.CommunityDetail detail) {
        // detail.description is the picture list, handed to PicAdapter as is.
        listPic.setAdapter(new PicAdapter(detail.description));
        mTitle.setText(detail.name);
        // Glide is given the application context, so the load is not tied to this activity's
        // lifecycle.
        Glide.with(HflApplication.getAppCtx()).load(detail.userinfo.userpic).into(mAvatar);
        mName.setText(detail.userinfo.nickname);
        mTime.setText(detail.savetime);
        mCommentNo.setText(detail.total_comment + "");
        if (detail.total_dianzan == 0) {
            mZanBtn.setText("赞");
            mLikeNo.setText("");
        } else {
            mZanBtn.setText("赞" + detail.total_dianzan);
            mLikeNo.setText("" + detail.total_dianzan);
        }
        if (detail.total_comment == 0){
            mCommentBtn.setText("评论");
            mCommentNo.setText("");
        } else {
            mCommentBtn.setText("评论" + detail.total_comment);
            mCommentNo.setText("" + detail.total_comment);
        }

        // Only is_dianzan equal to 1 shows the filled icon; any other value shows the empty one.
        if(detail.is_dianzan == 1){
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_like);
            mLikeNo.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        }else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_like_emp);
            mLikeNo.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        }
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the author's avatar opens their user center only when the author is not
                // the logged-in user; tapping one's own avatar does nothing.
                if (detail.userinfo.userid != UserStore.getUserLoginInfo().userid) {
                    Intent intent = new Intent(ArticleCommentDetailActivity.this, UserCenterActivity.class);
                    intent.putExtra("uid", detail.userinfo.userid);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Shows the input bar, hides the share area and requests the keyboard; the send button then
     * submits mEditText.
     */
    @OnClick(R.id.layout_comment)
    public void onLayoutCommentClicked() {
        mLayoutKey.setVisibility(View.VISIBLE);
        mLayoutShare.setVisibility(View.GONE);
        mEditText.setFocusable(true);
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, 0);
    }

    @OnClick(R.id.layout_like)
    public void onLayoutLikeClicked() {
        // Ignored until the detail has loaded, since both the current zan state and the id come
        // from mDetail.
        if (mDetail == null) {
            return;
        }
        // is_dianzan 1 sends an unzan; any other value sends a zan.
        if (mDetail.is_dianzan == 1) {
            dianzan(mDetail.id, false);
        } else {
            dianzan(mDetail.id, true);
        }
    }

    @OnClick(R.id.layout_share)
    public void onLayoutShareClicked() {
        // The share popup takes its message from mDetail, so taps before the detail loads do
        // nothing.
        if (mDetail == null) {
            return;
        }
        pop.setAnchorView(getWindow().getDecorView());
        pop.setShareMessage(mDetail);
        pop.showPopWindow();
    }

    /**
     * zan true sends type 1 (like), false sends type 2 (unlike); the same codes as the big like
     * button.
     */
    private void dianzan(int contentId, final boolean zan) {
        int type = 1;
        if (zan) {
            type = 1;
        } else {
            type = 2;
        }
        APIUtil.getUtil().dianzan(contentId, type, new WDNetServiceCallback<ResponseData<CommunityList.CommunityDetail>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<CommunityList.CommunityDetail>> call, Response<ResponseData<CommunityList.CommunityDetail>> response, ResponseData<CommunityList.CommunityDetail> result) {
                // State and icon follow the type that was sent, while the count shown below comes
                // from result.data.total_dianzan rather than a local increment.
                if (zan) {
                    mDetail.is_dianzan = 1;
                    mLikeNo.startAnimation(AnimationUtils.loadAnimation(ArticleCommentDetailActivity.this,R.anim.like));
                    Drawable drawable = ContextCompat.getDrawable(ArticleCommentDetailActivity.this, R.drawable.icon_like);
                    mLikeNo.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                } else {

                    mDetail.is_dianzan = 0;
                    Drawable drawable = ContextCompat.getDrawable(ArticleCommentDetailActivity.this, R.drawable.icon_like_emp);
                    mLikeNo.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                }
                if (result.data.total_dianzan == 0) {
                    mZanBtn.setText("赞");
                    mLikeNo.setText("");
                } else {
                    mZanBtn.setText("赞" + result.data.total_dianzan);
                    mLikeNo.setText("" + result.data.total_dianzan);
                }
                // Reset to 1 before fetching so the refreshed zan list replaces the old one; the
                // zan tab is then selected to show it.
                zanPage = 1;
                fetchZanList();
                ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
            }

            // Failures leave is_dianzan and the icons unchanged, so the next tap sends the same
            // type again.
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityList.CommunityDetail>> call, NetworkFailure t) {

            }
        });
    }

    @OnClick(R.id.send)
    public void onSendButtonClicked() {
        // TextUtils.isEmpty rejects only an empty string, so text made only of spaces is still
        // sent.
        if (TextUtils.isEmpty(mEditText.getText().toString()))
            return;
        APIUtil.getUtil().articleCommentReplyCommit(contentId, mEditText.getText().toString(), new WDNetServiceCallback<ResponseData<CommentList.CommunityDetail>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<CommentList.CommunityDetail>> call, Response<ResponseData<CommentList.CommunityDetail>> response, ResponseData<CommentList.CommunityDetail> result) {
                // On success the input is cleared, the reply list reloads from page 1 and the
                // reply tab is selected.
                mEditText.setText("");
                commentPage = 1;
                fetchComment();
                ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
                // The counts live in mDetail; if the detail request has not returned, the new
                // reply still appears in the list but no count is updated.
                if (mDetail == null) {
                    return;
                }
                // The count is bumped locally rather than read from the server: 4 becomes 5, shown
                // as "5" and "评论5".
                mDetail.total_comment++;
                if (mDetail.total_comment == 0) {
                    mCommentBtn.setText("评论");
                    mCommentNo.setText("");
                } else {
                    mCommentNo.setText(mDetail.total_comment + "");
                    mCommentBtn.setText("评论" + mDetail.total_comment);
                }
            }

            // Errors leave the typed text in place so it can be sent again.
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<CommentList.CommunityDetail>> call, NetworkFailure t) {

            }
        });
    }

    /**
     * Sends a zan or unzan for one reply through articleReplyDianzan. On success it sets the row's
     * count text from the server total and its icon from the type sent, then calls callback so the
     * caller can flip its own item state. On any error nothing changes and callback is not called.
     */
    private void zan(int contentId, final int type, final TextView zanView, final ZanCallback callback) {
        APIUtil.getUtil().articleReplyDianzan(contentId, type, new WDNetServiceCallback<ResponseData<CommentList.CommunityDetail>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<CommentList.CommunityDetail>> call, Response<ResponseData<CommentList.CommunityDetail>> response, ResponseData<CommentList.CommunityDetail> result) {
                if (result.data.total_dianzan == 0) {
                    zanView.setText("赞");
                } else {
                    zanView.setText("" + result.data.total_dianzan);
                }
                // Type 1 gives the light icon and anything else the dark one, matching the
                // is_dianzan check CommentAdapter uses when it draws a row.
                if (type == 1) {
                    Drawable drawable = ContextCompat.getDrawable(ArticleCommentDetailActivity.this, R.drawable.icon_zan_num_light);
                    zanView.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(ArticleCommentDetailActivity.this, R.drawable.icon_zan_num_dark);
                    zanView.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                }
                callback.zanSuccess();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<CommentList.CommunityDetail>> call, NetworkFailure t) {

            }
        });
    }

    /**
     * Article-level counterpart for the big button: on success it sets the image and writes
     * is_dianzan into mDetail from the type sent (1 for type 1, otherwise 0), which the button's
     * listener reads to choose the next type. Errors leave both unchanged.
     */
    private void zan(int contentId, final int type, final ImageView zanView) {
        APIUtil.getUtil().articleDianzan(contentId, type, new WDNetServiceCallback<ResponseData<CommentList.CommunityDetail>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<CommentList.CommunityDetail>> call, Response<ResponseData<CommentList.CommunityDetail>> response, ResponseData<CommentList.CommunityDetail> result) {
                if (type == 1) {
                    zanView.setImageResource(R.drawable.icon_zan_big_num_light);
                    mDetail.is_dianzan = 1;
                } else {
                    zanView.setImageResource(R.drawable.icon_zan_big_num_dark);
                    mDetail.is_dianzan = 0;
                }
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<CommentList.CommunityDetail>> call, NetworkFailure t) {

            }
        });
    }

    /**
     * Fills listPic with the detail's pictures and videos, taken from the list given at
     * construction.
     */
    class PicAdapter extends BaseAdapter {
        List<CommunityList.CommunityDetail.Pic> pos;

        public PicAdapter(final List<CommunityList.CommunityDetail.Pic> pics) {
            this.pos = pics;
        }

        @Override
        public int getCount() {
            // four pictures get an extra hidden cell at index 2
            if(pos.size() == 4){
                return 5;
            }
            return pos.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int pos1, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard holder reuse: a recycled cell keeps its holder in the tag, so every view
            // state set below must be set on both branches of each check.
            if (convertView == null) {
                convertView = LayoutInflater.from(ArticleCommentDetailActivity.this).inflate(R.layout.item_pic, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Maps a grid cell to a list index. With four items, cells 0 and 1 map to items 0 and
            // 1, cell 2 is the hidden filler, and cells 3 and 4 map to items 2 and 3; otherwise
            // cell and item indexes match. The filler computes index 1, but its picture is
            // invisible.
            int position = 0;
            if(pos.size() == 4){
                if(pos1 == 2) {
                    // Set both ways because a reused cell may come from either a hidden filler or
                    // a visible cell.
                    holder.pic.setVisibility(View.INVISIBLE);
                }else {
                    holder.pic.setVisibility(View.VISIBLE);
                }
                if(pos1 > 1){
                    position = pos1 - 1;
                } else {
                    position = pos1;
                }
            } else {
                position = pos1;
            }
            // Only video items outside the filler show the play overlay.
            if (pos.get(position).file_type == 2 && !(pos.size() == 4 && pos1 == 2)) {
                Glide.with(HflApplication.getAppCtx()).load(pos.get(position).url).into(holder.pic);
                holder.videoPlay.setVisibility(View.VISIBLE);
            } else {
                holder.videoPlay.setVisibility(View.GONE);
                Glide.with(HflApplication.getAppCtx()).load(pos.get(position).url).into(holder.pic);
            }
            Glide.with(HflApplication.getAppCtx()).load(pos.get(position).url).into(holder.pic);
            // Captured so the click listener uses the mapped item index, not the raw cell index.
            final int finalPosition = position;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // file_type 2 is handled as a video, which is looked up on disk and either
                    // opened or downloaded; every other type opens the image viewer.
                    if (pos.get(finalPosition).file_type == 2) {
                        File file = new File(savePath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // The local name is the last path segment of big_url up to its first dot
                        // plus "_video", so ".../clip.mp4" is stored as "clip_video" under the
                        // "video_path" directory.
                        String name = Uri.parse(pos.get(finalPosition).big_url).getLastPathSegment().split("\\.")[0] + "_video";
                        String path = new File(ExternalStorage.getDirectory("video_path"), name).getPath();
                        final File file1 = new File(path);
                        // Remembered in the field so mDownloadHandler can open the same file when
                        // the download reports 200.
                        localFilePath = path;
                        if (file1.exists()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri uri = FileProvider.getUriForFile(HflApplication.getAppCtx(), "com.bralevex.edu.fileprovider", file1);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(uri, "video/*");
                            } else {
                                intent.setDataAndType(Uri.fromFile(new File(localFilePath)), "video/*");
                            }
                            startActivity(intent);
                        } else {
                            // Kept in a field so onDestroy and the progress dialog's dismiss can
                            // cancel it; a second tap replaces the reference.
                            singleFileDownloader = new SingleFileDownloader(pos.get(finalPosition).big_url, file1, 9, mDownloadHandler);
                            singleFileDownloader.download();
                        }
                    } else {
                        // Pictures open ShowBigImagActivity with the whole item list, which is
                        // cast to Serializable for the bundle.
                        Intent intent = new Intent(ArticleCommentDetailActivity.this, ShowBigImagActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bigUrl", (Serializable) pos);
                        // The mapped item index is passed here, not the raw cell index.
                        bundle.putInt("pos", finalPosition);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            // The filler cell got a listener above like every cell, so it is removed here to make
            // the filler untappable.
            if (pos.size() == 4 && pos1 == 2) {
                convertView.setOnClickListener(null);
            }
            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.pic)
            SquareImageView pic;
            @BindView(R.id.pic_play)
            ImageView videoPlay;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    View rootView;
    /**
     * Last visible window height seen by the layout listener; 0 means nothing has been measured
     * yet.
     */
    int rootViewVisibleHeight;
    private static final String savePath = Environment.getExternalStorageDirectory() + "/hflvideo/";
    public String localFilePath;
    /**
     * Created on the first progress message and reused for later downloads.
     */
    ProgressDialog mDialog;

    boolean mThreadPause;
    /**
     * The current video download, null until a video is first fetched.
     */
    SingleFileDownloader singleFileDownloader;

    // -1: download failed, -2: download cancelled, 200: download finished, anything else: progress
    private Handler mDownloadHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main thread because the handler is built on the main looper, so it may touch
        // the dialog and start activities.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -2:
                case -1:
                    // Failure and cancel only close the dialog; no file is opened.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    break;
                case 200:
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    // A completion with no file on disk opens nothing.
                    if (!new File(localFilePath).exists()) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uri = FileProvider.getUriForFile(HflApplication.getAppCtx(), "com.bralevex.edu.fileprovider", new File(localFilePath));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, "video/*");
                    } else {
                        intent.setDataAndType(Uri.fromFile(new File(localFilePath)),
                                "video/*");
                    }
                    ArticleCommentDetailActivity.this.startActivity(intent);
                    break;
                default:
                    // The first progress message creates the dialog. It is cancelable, and any
                    // dismissal, including the ones in the cases above, cancels the download
                    // through the dismiss listener.
                    if (mDialog == null) {
                        mDialog = new ProgressDialog(ArticleCommentDetailActivity.this);
                        mDialog.setTitle("正在下载视频，请稍等......");
                        mDialog.setMessage("进度" + msg.what);
                        mDialog.setCancelable(true);
                        mThreadPause = false;
                        mDialog.show();
                        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(
                                    DialogInterface arg0) {
                                singleFileDownloader.cancelDownload();
                            }
                        });

                    } else {
                        // Later progress messages show the dialog again if it was closed and
                        // update it with the value received.
                        if (mDialog.isShowing() == false) {
                            mThreadPause = false;
                            mDialog.show();
                        }
                        mDialog.setMessage("进度" + msg.what);
                        mDialog.setProgress(msg.what);
                    }
                    break;
            }
            if (msg.what > 0) {
                int fileSize = msg.what;
            }
        }
    };





    /**
     * Lets the caller of zan(int, int, TextView, ZanCallback) update its own data only after the
     * server has accepted the request.
     */
    public interface ZanCallback {
        void zanSuccess();
    }

    /**
     * Rows for the reply list, read straight from mDataComment, which fetchComment refills before
     * calling notifyDataSetChanged.
     */
    public class CommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDataComment == null ? 0 : mDataComment.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(ArticleCommentDetailActivity.this).inflate(R.layout.item_comment_info, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Captured for the click listener so the response writes to the count view of the row
            // that was tapped.
            final ViewHolder finalHolder = holder;
            Glide.with(HflApplication.getAppCtx()).load(mDataComment.get(position).userpic).into(holder.mAvatar);
            holder.mName.setText(mDataComment.get(position).nickname);
            holder.content.setText(mDataComment.get(position).content);
            // The reply's own id, not the article's contentId, is the target of a row zan.
            final int contentid = mDataComment.get(position).id;
            // Any is_dianzan above 0 counts as zanned for the icon.
            if(mDataComment.get(position).is_dianzan >0 ){
                Drawable drawable = ContextCompat.getDrawable(ArticleCommentDetailActivity.this, R.drawable.icon_zan_num_light);
                holder.mZanNum.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            }else {
                Drawable drawable = ContextCompat.getDrawable(ArticleCommentDetailActivity.this, R.drawable.icon_zan_num_dark);
                holder.mZanNum.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            }
            // A total of 0 shows the bare label instead of the number.
            if (mDataComment.get(position).total_dianzan == 0) {
                holder.mZanNum.setText("赞");
            } else {
                holder.mZanNum.setText("" + mDataComment.get(position).total_dianzan);
            }
            holder.mZanNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reply itself is captured at click time, so a reload before the request
                    // returns cannot make the callback flip a different item.
                    final DianzanList.DianzanDetail item = mDataComment.get(position);
                    // Type 2 when the reply is already zanned, else 1; zanSuccess then flips the
                    // item, so with is_dianzan 0 a tap sends 1 and sets it to 1.
                    int type = item.is_dianzan > 0 ? 2 : 1;
                    zan(contentid, type, finalHolder.mZanNum, new ZanCallback() {
                        @Override
                        public void zanSuccess() {
                            if(item.is_dianzan == 0){
                                item.is_dianzan = 1;
                            } else {
                                item.is_dianzan = 0;
                            }
                        }
                    });
                }
            });
            // The reply count view is always hidden in this list.
            holder.mHuifuShu.setVisibility(View.GONE);
            // The time field shows the item's lastcomment value.
            holder.mCommentTime.setText(mDataComment.get(position).lastcomment);
            return view;
        }

        public class ViewHolder {
            @BindView(R.id.avatar)
            CircularImage mAvatar;
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.content)
            TextView content;
            @BindView(R.id.comment_time)
            TextView mCommentTime;
            @BindView(R.id.zan)
            TextView mZanNum;
            @BindView(R.id.huifushu)
            TextView mHuifuShu;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Rows for the zan list, each showing only the avatar and nickname from mDataDianzan, which
     * fetchZanList refills.
     */
    public class ZanAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDataDianzan == null ? 0 : mDataDianzan.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(ArticleCommentDetailActivity.this).inflate(R.layout.item_zan, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            Glide.with(HflApplication.getAppCtx()).load(mDataDianzan.get(position).userpic).into(holder.mAvatar);
            holder.mName.setText(mDataDianzan.get(position).nickname);
            return view;
        }

        public class ViewHolder {
            @BindView(R.id.avatar)
            CircularImage mAvatar;
            @BindView(R.id.name)
            TextView mName;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
