/*
 * Shows one community post by id: a header with pictures, author, tag and title, the counts, and a
 * single pull-to-refresh list that switches between a zan list and a comment list via a radio
 * group. onCreate requests the post detail, builds the header, then loads page 1 of both lists.
 * Each fetch appends to its own backing list and advances its own page counter; resetting a
 * counter to 1 makes the next success replace the rows. dianzan and onSendButtonClicked post
 * changes and, on success, reload the affected list and switch to its tab. Tapping a video cell
 * either opens a local copy in the system player or starts a SingleFileDownloader that reports
 * back through mDownloadHandler.
 */
package com.bralevex.edu.module.community.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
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

public class CommunityDetailActivity extends BaseActivity {
    boolean mThreadPause;
    /**
     * Set in onDestroy. mDownloadHandler checks it so that late download messages don't show a
     * dialog or start an activity after the screen is gone.
     */
    boolean mDestroyed;

    /**
     * Read from the "id" extra (0 when absent) and sent with every request on this screen.
     */
    int contentId; //内容id
    boolean showComment; //显示评论等

    /**
     * The one list both tabs share. The radio group listener swaps its adapter and its pull mode.
     */
    PullToRefreshListView mListZan;

    TextView mLikeNo;
    TextView mCommentNo;

    RelativeLayout mLayoutKey;
    EditText mEditText;

    RelativeLayout mLayoutShare;

    /**
     * Both adapters live for the whole activity and read the backing lists directly, so switching
     * tabs needs no refetch.
     */
    ZanAdapter mZanAdapter;
    CommentAdapter mCommentAdapter;

    RadioGroup radioGroup;
    RadioButton mZanBtn;
    RadioButton mCommentBtn;

    ProgressDialog mDialog;
    public String localFilePath;
    GridView listPic;
    CircularImage mAvatar;
    TextView mName, mTime;
    SingleFileDownloader singleFileDownloader;
    TextView mTagLabel, mTitle;
    CommunityList.CommunityDetail mDetail;

    SharePopwindow pop;

    /**
     * Next page to request for each list. Each successful fetch increments it, and a value of 1 at
     * success time clears the old rows first. Example: after pages 1 and 2 load, zanPage is 3 and
     * a pull-up asks for page 3.
     */
    int zanPage = 1;
    int commentPage = 1;
    /**
     * True once the last loaded page reached total_page. The flag is kept per list so a tab switch
     * can restore the right pull mode without asking the server.
     */
    boolean zanLast = false;
    boolean pingLast = false;

    /**
     * Backing rows for the two adapters. They are filled only by fetchZanList and fetchComment, on
     * the main-thread callbacks.
     */
    List<DianzanList.DianzanDetail> mDataDianzan = new ArrayList<>();
    List<DianzanList.DianzanDetail> mDataComment = new ArrayList<>();

    /**
     * Only used to create a directory before a download; the downloaded file itself is placed
     * under ExternalStorage.getDirectory("video_path").
     */
    private static final String savePath = Environment.getExternalStorageDirectory() + "/hflvideo/";

    /**
     * Runs on the main thread. msg.what carries the download state: 200 means finished, -1 means
     * failed, -2 means cancelled, and any other value is shown as the progress number.
     */
    private Handler mDownloadHandler = new Handler(Looper.getMainLooper()) {
        // The progress dialog is created lazily on the first progress message and reused for later
        // downloads. Because it is cancelable, a user dismissal runs the dismiss listener and
        // cancels the current download.
        public void handleMessage(final Message msg) {
            if (mDestroyed) {
                return;
            }
            switch (msg.what) {
                case 200:
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    // The path comes from localFilePath, which the cell click set before starting
                    // this download. If no file is there, nothing is opened.
                    String savePath = localFilePath;
                    File saveFile = new File(savePath);
                    if (!saveFile.exists()) {
                        break;
                    }
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent1.setDataAndType(FileProvider.getUriForFile(HflApplication.getAppCtx(), "com.bralevex.edu.fileprovider", saveFile), "video/*");
                    } else {
                        intent1.setDataAndType(Uri.fromFile(new File(localFilePath)), "video/*");
                    }
                    CommunityDetailActivity.this.startActivity(intent1);// 调用系统播放器
                    break;
                case -2:
                case -1:
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    break;
                default:
                    if (mDialog == null) {
                        mDialog = new ProgressDialog(CommunityDetailActivity.this);
                        mDialog.setTitle("正在下载视频，请稍等......");
                        mDialog.setMessage("进度" + msg.what);
                        mDialog.setCancelable(true);
                        mThreadPause = false;
                        mDialog.show();
                        // The listener is attached only when the dialog is first built. It calls
                        // cancelDownload on whichever downloader singleFileDownloader holds at
                        // dismiss time, not the one that created the dialog.
                        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface arg0) {
                                singleFileDownloader.cancelDownload();
                            }
                        });
                    } else {
                        // A reused dialog that was dismissed earlier is shown again as soon as a
                        // new download reports progress.
                        if (!mDialog.isShowing()) {
                            mThreadPause = false;
                            mDialog.show();
                        }
                        mDialog.setMessage("进度" + msg.what);
                        mDialog.setProgress(msg.what);
                    }
                    break;
            }
            if (msg.what > 0) {
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        ButterKnife.bind(this);

        // Missing extras give id 0 and comment false.
        contentId = getIntent().getIntExtra("id", 0);
        showComment = getIntent().getBooleanExtra("comment", false);

        // mDetail stays null until this request succeeds. The like and share handlers read
        // mDetail, so tapping them before then does nothing.
        APIUtil.getUtil().fetchCommunityDetail(contentId, new WDNetServiceCallback<ResponseData<CommunityList.CommunityDetail>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<CommunityList.CommunityDetail>> call, Response<ResponseData<CommunityList.CommunityDetail>> response, ResponseData<CommunityList.CommunityDetail> result) {
                mDetail = result.data;
                initUI(result.data);
            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityList.CommunityDetail>> call, NetworkFailure t) {

            }
        });


        // The header is inflated without a parent and added as a list header, so it scrolls above
        // whichever tab's rows are showing. Its views are looked up by hand because the activity's
        // binder covers only the activity layout.
        ViewGroup vg = (ViewGroup) LayoutInflater.from(CommunityDetailActivity.this).inflate(R.layout.layout_community_detail_top, null);

        listPic = (GridView) vg.findViewById(R.id.list_pic);
        mAvatar = (CircularImage) vg.findViewById(R.id.avatar);
        mName = (TextView) vg.findViewById(R.id.name);
        mTime = (TextView) vg.findViewById(R.id.time);
        mTagLabel = (TextView) vg.findViewById(R.id.tag_label);
        mTitle = (TextView) vg.findViewById(R.id.title);

        radioGroup = (RadioGroup) vg.findViewById(R.id.rg_zan);
        mZanBtn = (RadioButton) vg.findViewById(R.id.zan_btn);
        mCommentBtn = (RadioButton) vg.findViewById(R.id.comment_btn);

        // The header is added before any adapter is set on the list. ListView on older Android
        // versions rejects a header added after setAdapter.
        mListZan.getRefreshableView().addHeaderView(vg);

        mZanAdapter = new ZanAdapter();
        mCommentAdapter = new CommentAdapter();


        // Switching tabs swaps the adapter and restores pull-up loading from that list's own
        // last-page flag, so a list that has reached its end stays DISABLED.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.zan_btn) {
                    mListZan.setAdapter(mZanAdapter);
                    if (zanLast) {
                        mListZan.setMode(PullToRefreshBase.Mode.DISABLED);
                    } else {
                        mListZan.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                } else {
                    mListZan.setAdapter(mCommentAdapter);
                    if (pingLast) {
                        mListZan.setMode(PullToRefreshBase.Mode.DISABLED);
                    } else {
                        mListZan.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                }
            }
        });


        ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
        // The comment tab is the starting tab. Both lists load page 1 up front, so switching tabs
        // shows data without waiting for a new request.
        mListZan.setAdapter(mCommentAdapter);
        fetchZanList();
        fetchComment();

        // A pull-down restarts the checked tab at page 1, and that fetch then replaces the rows; a
        // pull-up asks for the next page from the current counter. Only the checked tab's list is
        // fetched.
        mListZan.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (mZanBtn.isChecked()) {
                    zanPage = 1;
                    fetchZanList();
                } else {
                    commentPage = 1;
                    fetchComment();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (mZanBtn.isChecked()) {
                    fetchZanList();
                } else {
                    fetchComment();
                }
            }
        });


        // When the activity is opened with the "comment" extra, the input bar is shown and the
        // keyboard is requested at once.
        if (showComment) {
            mLayoutKey.setVisibility(View.VISIBLE);
            mEditText.setFocusable(true);
            InputMethodManager imm = (InputMethodManager)mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditText, 0);
        }

        pop = new SharePopwindow(CommunityDetailActivity.this);
    }

    /**
     * Requests page commentPage of the comment list. On success the page is appended, or replaces
     * the rows when commentPage is 1, and the counter moves on. Every outcome ends the refresh
     * spinner. Example: cur_page 3 with total_page 3 sets pingLast and turns off pull-up if the
     * comment tab is showing.
     */
    private void fetchComment() {
        APIUtil.getUtil().fetchCommentList(commentPage, contentId, new WDNetServiceCallback<ResponseData<DianzanList>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListZan.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<DianzanList>> call, Response<ResponseData<DianzanList>> response, ResponseData<DianzanList> result) {
                mListZan.onRefreshComplete();

                // The last page turns off pull-up loading. The mode is set on the shared list only
                // while the comment tab is showing.
                if (result.data.cur_page >= result.data.total_page) {
                    if (mCommentBtn.isChecked()) {
                        mListZan.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                    pingLast = true;
                } else {
                    pingLast = false;
                    if (mCommentBtn.isChecked()) {
                        mListZan.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                }

                // Page 1 replaces the rows, so a pull-down or a newly sent comment refreshes the
                // list instead of duplicating it. commentPage is read when the response arrives,
                // not when the request was sent.
                if (commentPage == 1) {
                    mDataComment.clear();
                }

                mDataComment.addAll(result.data.content);
                mCommentAdapter.notifyDataSetChanged();
                // The counter is incremented only on success. A failed request leaves it
                // unchanged, so the next pull-up retries the same page.
                commentPage++;
            }

            @Override
            protected void onFailure(Call<ResponseData<DianzanList>> call, NetworkFailure t) {
                mListZan.onRefreshComplete();
                Toast.makeText(CommunityDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Follows the same flow as fetchComment but uses zanPage, zanLast and mDataDianzan, and
     * changes the pull mode only while mZanBtn is checked.
     */
    private void fetchZanList() {
        //点赞列表
        APIUtil.getUtil().fetchZanList(zanPage, contentId, new WDNetServiceCallback<ResponseData<DianzanList>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListZan.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<DianzanList>> call, Response<ResponseData<DianzanList>> response, ResponseData<DianzanList> result) {
                mListZan.onRefreshComplete();

                if (result.data.cur_page >= result.data.total_page) {
                    if (mZanBtn.isChecked()) {
                        mListZan.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                    zanLast = true;
                } else {
                    zanLast = false;
                    if (mZanBtn.isChecked()) {
                        mListZan.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                }

                if (zanPage == 1) {
                    mDataDianzan.clear();
                }

                // result.data.content must be non-null; addAll would throw on a missing list.
                mDataDianzan.addAll(result.data.content);
                mZanAdapter.notifyDataSetChanged();
                zanPage++;
            }

            @Override
            protected void onFailure(Call<ResponseData<DianzanList>> call, NetworkFailure t) {
                mListZan.onRefreshComplete();
                Toast.makeText(CommunityDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("动态详情");
    }

    @Override
    protected void onDestroy() {
        // mDestroyed is set before cancelling, so any message the downloader posts in the meantime
        // is ignored. Then all queued messages are dropped so none reach the handler after
        // destruction.
        mDestroyed = true;
        if (singleFileDownloader != null) {
            singleFileDownloader.cancelDownload();
        }
        mDownloadHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Fills the header from the detail response. It is called only from the detail request's
     * success callback, so listPic has no adapter and the counts stay at their layout defaults
     * until then.
     */
    private void initUI(final CommunityList.CommunityDetail detail) {
        listPic.setAdapter(new PicAdapter(detail.description));
        mTitle.setText(detail.name);

        Glide.with(HflApplication.getAppCtx()).load(detail.userinfo.userpic).placeholder(R.mipmap.universal_head_def).into(mAvatar);

        mName.setText(detail.userinfo.nickname);
        mTime.setText(detail.savetime);

        // tag_label must be non-null here, because isEmpty is called on it directly. An empty
        // label hides the view instead of leaving a blank gap.
        if (detail.tag_label.isEmpty()) {
            mTagLabel.setVisibility(View.GONE);
        } else {
            mTagLabel.setText(detail.tag_label);
            mTagLabel.setVisibility(View.VISIBLE);
        }

        mCommentNo.setText(detail.total_comment + "");
        // A count of 0 shows the bare label and an empty number rather than "0". Example:
        // total_dianzan 5 sets mZanBtn to "赞5" and mLikeNo to "5".
        if (detail.total_dianzan == 0) {
            mZanBtn.setText("赞");
            mLikeNo.setText("");
        } else {
            mZanBtn.setText("赞" + detail.total_dianzan);
            mLikeNo.setText(detail.total_dianzan + "");
        }
        if (detail.total_comment == 0) {
            mCommentBtn.setText("评论");
            mCommentNo.setText("");
        } else {
            mCommentBtn.setText("评论" + detail.total_comment);
            mCommentNo.setText(detail.total_comment + "");
        }

        // is_dianzan 1 picks the filled icon and any other value the empty one.
        // onLayoutLikeClicked uses the same test to choose between like and unlike.
        if (detail.is_dianzan == 1) {
            Drawable icon = ContextCompat.getDrawable(CommunityDetailActivity.this, R.drawable.icon_like);
            mLikeNo.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        } else {
            Drawable icon = ContextCompat.getDrawable(CommunityDetailActivity.this, R.drawable.icon_like_emp);
            mLikeNo.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping one's own avatar does nothing. Other users open UserCenterActivity with
                // their id under "uid".
                if (detail.userinfo.userid != UserStore.getUserLoginInfo().userid) {
                    Intent intent = new Intent(CommunityDetailActivity.this, UserCenterActivity.class);
                    intent.putExtra("uid", detail.userinfo.userid);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Shows the input bar in place of the share button, then asks for the keyboard.
     */
    public void onLayoutCommentClicked() {
        mLayoutKey.setVisibility(View.VISIBLE);
        mLayoutShare.setVisibility(View.GONE);
        mEditText.setFocusable(true);
        InputMethodManager imm = (InputMethodManager)mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, 0);
    }

    /**
     * Toggles the like state. When is_dianzan is 1 it sends an unlike (type 2); any other value
     * sends a like (type 1). It does nothing until the detail has loaded.
     */
    public void onLayoutLikeClicked() {
        if (mDetail == null) {
            return;
        }
        if (mDetail.is_dianzan == 1) {
            dianzan(mDetail.id, false);
        } else {
            dianzan(mDetail.id, true);
        }
    }


    /**
     * Anchors the share popup to the window's decor view and hands it the loaded detail. Taps are
     * ignored until the detail request has succeeded.
     */
    public void onLayoutShareClicked() {
        if (mDetail == null) {
            return;
        }
        pop.setAnchorView(getWindow().getDecorView());
        pop.setShareMessage(mDetail);
        pop.showPopWindow();

    }


    //赞或取消赞  type是1则赞 2则取消赞
    private void dianzan(int contentId, final boolean zan) {
        // Callers reach this only through onLayoutLikeClicked, after its null check, so mDetail is
        // set by the time the success callback writes to it.
        int type = zan ? 1 : 2;
        APIUtil.getUtil().dianzan(contentId, type, new WDNetServiceCallback<ResponseData<CommunityList.CommunityDetail>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<CommunityList.CommunityDetail>> call, Response<ResponseData<CommunityList.CommunityDetail>> response, ResponseData<CommunityList.CommunityDetail> result) {
                // is_dianzan and the icon follow the requested action, while the counts below come
                // from the response detail rather than a local increment.
                if (zan) {
                    // The animation plays only for a like, not for an unlike.
                    mLikeNo.startAnimation(AnimationUtils.loadAnimation(CommunityDetailActivity.this,
                            R.anim.like));
                    mDetail.is_dianzan = 1;
                    Drawable icon = ContextCompat.getDrawable(CommunityDetailActivity.this, R.drawable.icon_like);
                    mLikeNo.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                } else {
                    mDetail.is_dianzan = 0;
                    Drawable icon = ContextCompat.getDrawable(CommunityDetailActivity.this, R.drawable.icon_like_emp);
                    mLikeNo.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                }

                // Example: a like that the server now counts at 3 shows "赞3" on the tab and "3"
                // beside the icon; a count of 0 blanks the number.
                if (result.data.total_dianzan == 0) {
                    mZanBtn.setText("赞");
                    mLikeNo.setText("");
                } else {
                    mZanBtn.setText("赞" + result.data.total_dianzan);
                    mLikeNo.setText(result.data.total_dianzan + "");
                }

                // The counter is reset to 1 so the fetch replaces the zan rows and includes this
                // change. The zan tab is then checked, and its listener swaps the adapter.
                zanPage = 1;
                fetchZanList();
                ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityList.CommunityDetail>> call, NetworkFailure t) {

            }
        });
    }


    public void onSendButtonClicked() {
        // Empty text is not sent. Text of only spaces is sent, because TextUtils.isEmpty checks
        // only the length.
        if (TextUtils.isEmpty(mEditText.getText().toString())) {
            return;
        }

        APIUtil.getUtil().sendComment(mEditText.getText().toString(), contentId, new WDNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // The input is cleared only after the server accepts the comment, so a failed send
                // leaves the text in place for a retry.
                mEditText.setText("");
                commentPage = 1;
                fetchComment();
                ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
                // The list refresh and the tab switch above run even if the detail has not loaded
                // yet; only the count update needs mDetail.
                if (mDetail == null) {
                    return;
                }
                // The count is raised locally by one instead of being re-read from the server.
                // Example: 4 comments becomes 5, shown as "评论5" and "5".
                mDetail.total_comment = mDetail.total_comment + 1;
                if (mDetail.total_comment == 0) {
                    mCommentBtn.setText("评论");
                    mCommentNo.setText("");
                } else {
                    mCommentNo.setText(mDetail.total_comment + "");
                    mCommentBtn.setText("评论" + mDetail.total_comment);
                }
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });

    }

    //评论列表
    public class CommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is read live from mDataComment, so the notifyDataSetChanged call after
            // each fetch is enough to show new rows.
            return mDataComment == null ? 0 : mDataComment.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(CommunityDetailActivity.this).inflate(R.layout.item_comment, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The avatar is loaded with no placeholder, so a recycled row may show the previous
            // avatar until Glide replaces it.
            Glide.with(HflApplication.getAppCtx()).load(mDataComment.get(position).userpic).into(holder.mAvatar);

            holder.mName.setText(mDataComment.get(position).nickname);
            holder.content.setText(mDataComment.get(position).content);

            return convertView;
        }

        public class ViewHolder {
            CircularImage mAvatar;
            TextView mName;
            TextView content;

            public ViewHolder(View view) {
                // Binds mAvatar, mName and content through the CommentAdapter.ViewHolder binder.
                ButterKnife.bind(this, view);
            }
        }
    }


    //点赞列表
    public class ZanAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads mDataDianzan live, which fetchZanList fills and notifies after each page.
            return mDataDianzan == null ? 0 : mDataDianzan.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through the view tag in the same way as in CommentAdapter, using
            // the item_zan layout.
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(CommunityDetailActivity.this).inflate(R.layout.item_zan, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Glide.with(HflApplication.getAppCtx()).load(mDataDianzan.get(position).userpic).into(holder.mAvatar);

            holder.mName.setText(mDataDianzan.get(position).nickname);

            return convertView;
        }

        public class ViewHolder {
            CircularImage mAvatar;
            TextView mName;


            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    //做界面图片的adapter
    class PicAdapter extends BaseAdapter {
        /**
         * The detail's description pictures. The list must be non-null, because getCount calls
         * size on it.
         */
        List<CommunityList.CommunityDetail.Pic> pos;

        public PicAdapter(List<CommunityList.CommunityDetail.Pic> pics) {
            pos = pics;
        }

        @Override
        public int getCount() {
            // Four pictures are shown in five cells, with an invisible gap at cell 2. Any other
            // count maps one cell to each picture.
            if (pos.size() == 4) {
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
        public View getView(final int position1, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(CommunityDetailActivity.this).inflate(R.layout.item_pic, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Cell index is mapped to picture index. With four pictures, cells 0, 1, 3 and 4 show
            // pictures 0, 1, 2 and 3, and the gap cell 2 maps to picture 1. Other counts map one
            // to one.
            int position = position1;
            if (pos.size() == 4) {
                if (position == 2) {
                    // Visibility is set in both branches because convertView may be a recycled gap
                    // cell.
                    holder.pic.setVisibility(View.INVISIBLE);
                } else {
                    holder.pic.setVisibility(View.VISIBLE);
                }

                if (position > 1) {
                    position--;
                }
            }

            // file_type 2 marks a video and shows the play overlay. The gap cell never shows it,
            // even when its mapped picture is a video.
            if (pos.get(position).file_type == 2 && !(pos.size() == 4 && position1 == 2)) {
                Glide.with(HflApplication.getAppCtx()).load(pos.get(position).url).into(holder.pic);
                holder.videoPlay.setVisibility(View.VISIBLE);
            } else {
                holder.videoPlay.setVisibility(View.GONE);
                Glide.with(HflApplication.getAppCtx()).load(pos.get(position).url).into(holder.pic);
            }

            Glide.with(HflApplication.getAppCtx()).load(pos.get(position).url).into(holder.pic);

            // The mapped index is captured so the click opens the picture shown in the cell, not
            // the cell position.
            final int index = position;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pos.get(index).file_type == 2) {
                          /*下载视频*/
                        File dir = new File(savePath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // The local name is the last path segment of big_url up to its first dot,
                        // plus "_video". Example: a big_url ending in clip.mp4 gives clip_video in
                        // the video_path directory.
                        String fileName = Uri.parse(pos.get(index).big_url).getLastPathSegment().split("\\.")[0] + "_video";
                        String filePath = new File(ExternalStorage.getDirectory("video_path"), fileName).getPath();

                        // 直接将上传的文件名作为保存时的文件名
                        File file = new File(filePath);
                        // Stored so mDownloadHandler can open this file when its finished message
                        // arrives. A later tap on another video overwrites it.
                        localFilePath = filePath;

                        // A file already at the path is opened at once and no download starts.
                        if (file.exists()) {
                            Intent intent1 = new Intent(Intent.ACTION_VIEW);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                                Uri imageUri = FileProvider.getUriForFile(HflApplication.getAppCtx(), "com.bralevex.edu.fileprovider", file);

                                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                intent1.setDataAndType(imageUri, "video/*");

                            }else{
                                intent1.setDataAndType(Uri.fromFile(new File(localFilePath)), "video/*");
                            }

                            startActivity(intent1);

                        } else {/*下载*/
                            // This replaces the previous downloader reference. onDestroy and the
                            // progress dialog's dismiss listener act only on this latest one, and
                            // its progress and results arrive as messages to mDownloadHandler.
                            singleFileDownloader = new SingleFileDownloader(pos.get(index).big_url, file, 9, mDownloadHandler);
                            singleFileDownloader.download();
                        }
                    } else {//图片
                        // Pictures open the full-size viewer with the whole list. The cast
                        // requires pos to be Serializable at runtime.
                        Intent intent = new Intent(CommunityDetailActivity.this, ShowBigImagActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bigUrl", (Serializable) pos);
                        // The mapped item index is passed here, not the untranslated cell index.
                        bundle.putInt("pos", index);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }
            });
            // The gap cell's listener is removed after being set, so tapping the gap does nothing.
            if (pos.size() == 4 && position1 == 2) {
                convertView.setOnClickListener(null);
            }
            return convertView;
        }

        public class ViewHolder {
            SquareImageView pic;
            ImageView videoPlay;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
