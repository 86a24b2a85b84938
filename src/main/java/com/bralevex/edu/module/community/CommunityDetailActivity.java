/*
 * Displays one community post and lets the user like, comment on and share it. onCreate starts
 * three independent requests: the post detail, and page 1 of both its likes and its comments. A
 * header inflated into the pull-to-refresh list holds the author, title and picture grid, and a
 * radio group in that header swaps which of the two adapters the single list shows. Each list
 * keeps its own page counter and last-page flag, and the like and send actions refetch their list
 * from page 1 and switch the tab to it. Tapping a video cell either opens a cached file or starts
 * a download whose progress and result arrive on mDownloadHandler, which drives a progress dialog
 * and finally launches a video viewer.
 */
package com.bralevex.edu.module.community;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.base.HflApplication;
import com.bralevex.edu.module.personal.MyCenterActivity;
import com.bralevex.edu.module.personal.UserCenterActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.CommunityList;
import com.bralevex.edu.net.model.DianzanList;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.user.UserStore;
import com.bralevex.edu.utils.ExternalStorage;
import com.bralevex.edu.utils.ShareUtil;
import com.bralevex.edu.utils.SingleFileDownloader;
import com.bralevex.edu.utils.WXShareCallback;
import com.bralevex.edu.widget.SquareImageView;
import com.bralevex.edu.widget.circleImage.CircularImage;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import skin.support.SkinCompatManager;

public class CommunityDetailActivity extends BaseActivity {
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
    /**
     * Post id from the "id" extra, 0 when absent; every request on this screen is made for it.
     */
    int contentId;
    /**
     * When the "comment" extra is true, the input bar opens and the keyboard is requested as soon
     * as the screen is created.
     */
    boolean showComment;

    /**
     * Next page to request for each list. Each starts at 1 and advances only after a page arrives;
     * resetting it to 1 makes the next result replace the list instead of extending it.
     */
    int zanPage = 1;
    int commentPage = 1;

    /**
     * Set once a list's last page has arrived, and read by the tab listener to choose the pull
     * mode; no code in this class sets them back to false.
     */
    boolean zanLast = false;
    boolean pingLast = false;

    RadioGroup radioGroup;
    /**
     * Cached post detail; the like and send handlers update its is_dianzan and total_comment
     * locally after the server accepts the change.
     */
    CommunityList.CommunityDetail mDetail;

    /**
     * Backing rows for the two adapters, read directly by getCount and getView; a page-1 result
     * clears them first and any later page is appended.
     */
    List<DianzanList.DianzanDetail> mDataDianzan = new ArrayList<>();
    List<DianzanList.DianzanDetail> mDataComment  = new ArrayList<>();

    ZanAdapter mZanAdapter;
    CommentAdapter mCommentAdapter;
    /**
     * Header views, looked up by hand in onCreate because ButterKnife bound only the activity's
     * own layout; initUI fills them once the detail arrives.
     */
    TextView mTitle;
    CircularImage mAvatar;
    TextView mName;
    TextView mTime;
    GridView listPic;

    RadioButton mZanBtn;
    RadioButton mCommentBtn;

    //下面是视频下载得后的播放功能
    public String localFilePath;
    /**
     * Directory created, if missing, before each video tap.
     */
    private static final String     savePath = Environment.getExternalStorageDirectory() + "/hflvideo/";
    /**
     * Created on the first progress message and reused for later downloads.
     */
    ProgressDialog  mDialog;                        // 进行条对话框
    boolean mThreadPause;
    /**
     * Downloader of the latest video request; it is cancelled when the dialog is dismissed and in
     * onDestroy.
     */
    SingleFileDownloader singleFileDownloader;

    /**
     * Runs on the main looper, so the downloader can post from a worker thread. msg.what is 200
     * for done, -1 for failed, -2 for cancelled, and any other value is shown as progress.
     */
    private Handler mDownloadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 下载完成
                case 200:
                    // The dialog is dismissed before the viewer is launched, and its dismiss
                    // listener then calls cancelDownload on the finished downloader.
                    if (null != mDialog && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    // If the file did not end up on disk, nothing is launched.
                    File apkfile = new File(localFilePath);
                    if (!apkfile.exists()) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(FileProvider.getUriForFile(HflApplication.getAppCtx(), "com.bralevex.edu.fileprovider", apkfile), "video/*");
                    } else {
                        intent.setDataAndType(Uri.fromFile(new File(localFilePath)), "video/*");
                    }
                    startActivity(intent);
                    break;
                // 下载失败
                case -2:
                case -1:
                    if (null != mDialog && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    break;
                // 设置进度
                default:
                    // The very first progress message only builds and shows the dialog and then
                    // breaks out, so its value reaches the message text but not setProgress.
                    if (null == mDialog) {
                        mDialog = new ProgressDialog(CommunityDetailActivity.this);
                        mDialog.setTitle("正在下载视频，请稍等......");
                        mDialog.setMessage("进度"+msg.what);
                        mDialog.setCancelable(true);
                        mThreadPause = false;
                        mDialog.show();
                        // Any dismiss cancels the current downloader, whether the user cancels or
                        // one of the branches above closes the dialog.
                        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                singleFileDownloader.cancelDownload();
                            }
                        });
                        break;
                    } else if (!mDialog.isShowing()) {
                        mThreadPause = false;
                        mDialog.show();
                    }
                    mDialog.setMessage("进度"+msg.what);
                    mDialog.setProgress(msg.what);
                    break;
            }
            if (msg.what > 0 && msg.what <= 100) {

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        ButterKnife.bind(this);
        // Tints the status and navigation bars with the main color of the current skin; "style1"
        // to "style4" each pick their own color resource, and any other name falls back to
        // main_color.
        SystemBarTintManager  tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        String skinName = SkinCompatManager.getInstance().getCurSkinName();
        if (skinName.equals("style1")) {
            tintManager.setTintColor(ContextCompat.getColor(this, R.color.main_color_style1));
        } else if (skinName.equals("style2")) {
            tintManager.setTintColor(ContextCompat.getColor(this, R.color.main_color_style2));
        } else if (skinName.equals("style3")) {
            tintManager.setTintColor(ContextCompat.getColor(this, R.color.main_color_style3));
        } else if (skinName.equals("style4")) {
            tintManager.setTintColor(ContextCompat.getColor(this, R.color.main_color_style4));
        } else {
            tintManager.setTintColor(ContextCompat.getColor(this, R.color.main_color));
        }

        contentId = getIntent().getIntExtra("id", 0);
        showComment = getIntent().getBooleanExtra("comment", false);
        // The detail arrives asynchronously and fills the header through initUI; client errors and
        // network failures are left silent, so the header then stays empty.
        APIUtil.getUtil().fetchCommunityDetail(contentId, new WDNetServiceCallback<ResponseData<CommunityList.CommunityDetail>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<CommunityList.CommunityDetail>> call, Response<ResponseData<CommunityList.CommunityDetail>> response, ResponseData<CommunityList.CommunityDetail> result) {
                // mDetail stays null until this returns, and the like handler ignores taps until
                // then.
                mDetail = result.data;
                initUI(result.data);
            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityList.CommunityDetail>> call, NetworkFailure t) {

            }
        });


        // Inflated with no parent and added as a list header so it scrolls away with the rows; it
        // is added before any adapter is set, which Android versions before KitKat require.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_community_detail_top, null);
        listPic = (GridView) viewGroup.findViewById(R.id.list_pic);
        mAvatar = (CircularImage) viewGroup.findViewById(R.id.avatar);
        mName = (TextView) viewGroup.findViewById(R.id.name);
        mTime = (TextView) viewGroup.findViewById(R.id.time);
        mTitle = (TextView) viewGroup.findViewById(R.id.title);
        radioGroup = (RadioGroup) viewGroup.findViewById(R.id.rg_zan);
        mZanBtn = (RadioButton) viewGroup.findViewById(R.id.zan_btn);
        mCommentBtn = (RadioButton)viewGroup.findViewById(R.id.comment_btn);
        mListZan.getRefreshableView().addHeaderView(viewGroup);
        mZanAdapter = new ZanAdapter();
        mCommentAdapter = new CommentAdapter();
        // Both tabs share one list view, so a switch swaps the adapter and restores that list's
        // pull mode: DISABLED once its last page is in, PULL_FROM_END otherwise.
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
        // Checking child 0 fires the listener and attaches the like adapter; the setAdapter
        // call just below sets it again in case the button was already checked.
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
        radioButton.setChecked(true);
        mListZan.setAdapter(mZanAdapter);
        // Both lists are loaded at once; each callback writes the mode of the shared view only
        // while its own list is showing.
        fetchZanList();
        fetchComment();
        // Same steps as tapping the comment area: show the input bar and ask for the soft
        // keyboard.
        if (showComment) {
            mLayoutKey.setVisibility(View.VISIBLE);
            mEditText.setFocusable(true);
            InputMethodManager inputManager = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mEditText, 0);
        }
    }

    /**
     * Requests page commentPage of the post's comments; on error nothing changes, so the next call
     * asks for the same page again.
     */
    private void fetchComment() {
        APIUtil.getUtil().fetchCommentList( commentPage, contentId, new WDNetServiceCallback<ResponseData<DianzanList>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<DianzanList>> call, Response<ResponseData<DianzanList>> response, ResponseData<DianzanList> result) {
                // Paging is turned off once cur_page reaches or passes total_page, also when both
                // are 0.
                if(result.data.cur_page >= result.data.total_page){
                    if (radioGroup.getCheckedRadioButtonId() != R.id.zan_btn) {
                        mListZan.setMode( PullToRefreshBase.Mode.DISABLED);
                    }
                    pingLast = true;
                }

                // Page 1 replaces the rows, which is how a refetch after sending a comment avoids
                // duplicates. Example: with commentPage 1 and total_page 3, the rows are replaced,
                // commentPage becomes 2 and pulling stays on; when page 3 arrives, cur_page 3
                // reaches total_page 3 and pingLast is set.
                if(commentPage == 1)
                {
                    mDataComment.clear();
                }

                mDataComment.addAll(result.data.content);
                mCommentAdapter.notifyDataSetChanged();
                // Advanced only after the rows are merged, so the counter always names the next
                // page not yet shown.
                commentPage++;
            }

            @Override
            protected void onFailure(Call<ResponseData<DianzanList>> call, NetworkFailure t) {

            }
        });
    }

    /**
     * Mirrors fetchComment for likes with zanPage and zanLast: page 1 clears mDataDianzan, later
     * pages append, and reaching the last page disables pulling only while the likes tab is
     * selected.
     */
    private void fetchZanList() {
        APIUtil.getUtil().fetchZanList( zanPage, contentId, new WDNetServiceCallback<ResponseData<DianzanList>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<DianzanList>> call, Response<ResponseData<DianzanList>> response, ResponseData<DianzanList> result) {
                // With zanPage 2 and a response of cur_page 2 and total_page 2, zanLast is set and
                // zanPage moves to 3.
                if(result.data.cur_page >= result.data.total_page){
                    if (radioGroup.getCheckedRadioButtonId() == R.id.zan_btn) {
                        mListZan.setMode( PullToRefreshBase.Mode.DISABLED);
                    }
                    zanLast = true;
                }

                if(zanPage == 1)
                {
                    mDataDianzan.clear();
                }

                mDataDianzan.addAll(result.data.content);
                mZanAdapter.notifyDataSetChanged();
                zanPage++;
            }

            @Override
            protected void onFailure(Call<ResponseData<DianzanList>> call, NetworkFailure t) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the header title each time the screen becomes visible.
        setupCommonHeadTitle("动态详情");
    }

    @Override
    protected void onDestroy() {
        // Cancels any running download and drops queued handler messages, so no dialog or viewer
        // is started for a destroyed activity.
        if (singleFileDownloader != null) {
            singleFileDownloader.cancelDownload();
        }
        mDownloadHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initUI(final CommunityList.CommunityDetail detail) {
        // The grid is built from detail.description, the post's list of pictures and videos.
        listPic.setAdapter(new PicAdapter(detail.description));
        mTitle.setText(detail.name);
        // Glide is given the application context, so this load is not tied to the activity's
        // lifecycle.
        Glide.with(HflApplication.getAppCtx())
                .load(detail.userinfo.userpic)
                .into(mAvatar);
        mName.setText(detail.userinfo.nickname);
        mTime.setText(detail.savetime);
        mCommentNo.setText("" + detail.total_comment);
        // A zero count shows the bare label and an empty counter; otherwise both carry the number,
        // e.g. total_dianzan 5 puts 5 after the label and in the counter.
        if(detail.total_dianzan == 0){
            mZanBtn.setText("赞");
            mLikeNo.setText("");
        }else{
            mZanBtn.setText("赞" + detail.total_dianzan);
            mLikeNo.setText(""+ detail.total_dianzan);
        }
        if(detail.total_comment == 0){
            mCommentBtn.setText("评论");
            mCommentNo.setText("");
        }else{
            mCommentBtn.setText("评论" + detail.total_comment);
            mCommentNo.setText(""+ detail.total_comment);
        }
        // is_dianzan 1 means the user already likes the post and selects the filled icon; any
        // other value shows the empty one.
        if (detail.is_dianzan == 1) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_like);
            mLikeNo.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_like_emp);
            mLikeNo.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the author's avatar opens the user's own center when the author id
                // equals the logged-in id, and otherwise opens the other user's center with that
                // id as "uid".
                if(detail.userinfo.userid == UserStore.getUserLoginInfo().userid){
                    Intent intent = new Intent(CommunityDetailActivity.this, MyCenterActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(CommunityDetailActivity.this, UserCenterActivity.class);
                    intent.putExtra("uid",detail.userinfo.userid);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Renders mDataDianzan rows with avatar and nickname; getItem and getItemId return fixed
     * values, so callers can rely only on positions.
     */
    public class ZanAdapter extends BaseAdapter {
        @Override
        public int getCount() {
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
            // A recycled row keeps its holder in the view tag, so views are looked up only when a
            // row is first inflated.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from( CommunityDetailActivity.this).inflate(R.layout.item_zan, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Glide.with(HflApplication.getAppCtx())
                    .load(  mDataDianzan.get(position).userpic)
                    .into(holder.mAvatar);
            holder.mName.setText(mDataDianzan.get(position).nickname);
            return convertView;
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

    /**
     * Holds the detail's picture list itself and maps grid positions onto it.
     */
    class PicAdapter extends BaseAdapter {
        List<CommunityList.CommunityDetail.Pic> pos;
        public PicAdapter(List<CommunityList.CommunityDetail.Pic>  pics) {
            pos =  pics;
        }


        // with exactly four pictures a blank cell is inserted at index 2 to lay them out 2x2
        @Override
        public int getCount() {
            return pos.size() == 4 ? 5 : pos.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * With four pictures, grid positions map to list indexes 0→0, 1→1, 2→blank, 3→2 and 4→3;
         * the blank cell reads index 1 but hides its image. Any other count maps positions one to
         * one.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from( CommunityDetailActivity.this).inflate(R.layout.item_pic, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            int this_position = position;
            if (pos.size() == 4) {
                if(position == 2){
                    holder.pic.setVisibility(View.INVISIBLE);
                }else{
                    holder.pic.setVisibility(View.VISIBLE);
                }
                if (position > 1) {
                    this_position = position - 1;
                }
            }

            // file_type 2 is treated as a video and shows the play icon, except on the blank cell.
            if(   pos.get(this_position).file_type == 2 && !(pos.size() == 4 && position == 2))
            {
                Glide.with(HflApplication.getAppCtx())
                        .load(pos.get(this_position).url)
                        .into(holder.pic);
                holder.videoPlay.setVisibility(View.VISIBLE);
            }else {
                holder.videoPlay.setVisibility(View.GONE);
                Glide.with(HflApplication.getAppCtx())
                        .load(pos.get(this_position).url)
                        .into(holder.pic);
            }
            Glide.with(HflApplication.getAppCtx())
                    .load( pos.get(this_position).url)
                    .into(holder.pic);
            final int finalThis_position = this_position;
            // A video tap derives a local name from big_url: the last path segment up to its first
            // dot plus "_video", so a segment "clip.mp4" becomes "clip_video" under the
            // "video_path" directory. An existing file is opened at once; otherwise a new
            // downloader posts progress and completion to mDownloadHandler. Any other tap opens
            // ShowBigImagActivity with the whole list and the tapped index.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(  pos.get(finalThis_position).file_type == 2 ) {
                        File file = new File(savePath);
                        if (!file.exists()){
                            file.mkdirs();
                        }

                        String fullFileUrl =  pos.get(finalThis_position).big_url;
                        String uriString = Uri.parse(fullFileUrl).getLastPathSegment();
                        String fileName = uriString.split("\\.")[0] + "_video";
                        String filePath = new File(ExternalStorage.getDirectory("video_path"), fileName).getPath();
                        File downloadFile = new File(filePath);
                        localFilePath = filePath;
                        if (downloadFile.exists()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(FileProvider.getUriForFile(HflApplication.getAppCtx(), "com.bralevex.edu.fileprovider", downloadFile), "video/*");
                            } else {
                                intent.setDataAndType(Uri.fromFile(downloadFile), "video/*");
                            }
                            startActivity(intent);
                        } else {
                            singleFileDownloader = new SingleFileDownloader( pos.get(finalThis_position).big_url, downloadFile, 9, mDownloadHandler);

                            singleFileDownloader.download();

                        }
                    }else {
                        Intent intent = new Intent(CommunityDetailActivity.this, ShowBigImagActivity.class);
                        Bundle bundle = new Bundle();
                        // The list goes through a cast to Serializable, which throws at runtime if
                        // the list class is not Serializable.
                        bundle.putSerializable("bigUrl", (Serializable) pos);
                        bundle.putInt("pos", finalThis_position);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            // Clearing the listener after setting it keeps the blank cell inert, even when a
            // recycled view arrives with a listener from an earlier position.
            if (pos.size() == 4 && position == 2) {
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

    /**
     * Renders mDataComment rows with avatar, nickname and comment text, reusing holders through
     * the view tag as the like adapter does.
     */
    public class CommentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from( CommunityDetailActivity.this).inflate(R.layout.item_comment, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Glide.with(HflApplication.getAppCtx())
                    .load(mDataComment.get(position).userpic)
                    .into(holder.mAvatar);
            holder.mName.setText( mDataComment.get(position).nickname);
            holder.content.setText(mDataComment.get(position).content);

            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.avatar)
            CircularImage mAvatar;
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.content)
            TextView content;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Shows the input bar and requests the soft keyboard for the text field.
     */
    @OnClick(R.id.layout_comment)
    public void onLayoutCommentClicked() {
        mLayoutKey.setVisibility(View.VISIBLE);
        mEditText.setFocusable(true);
        InputMethodManager inputManager = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEditText, 0);
    }

    @OnClick(R.id.layout_like)
    public void onLayoutLikeClicked() {
        // Toggles the like from the cached flag; mDetail is still null until the detail request
        // succeeds, so taps before then are ignored.
        if (mDetail == null) {
            return;
        }
        // is_dianzan 1 sends an unlike; any other value sends a like.
        if (mDetail.is_dianzan == 1) {
            dianzan(mDetail.id,false);
        } else {
           dianzan(mDetail.id,true);
        }
    }

    @OnClick(R.id.layout_share)
    public void onLayoutShareClicked() {
       share();
    }


    /**
     * Builds a thumbnail from the launcher icon, compressed to JPEG at quality 100, and hands it
     * to the share utility with a fixed link, title and description; the result callbacks do
     * nothing.
     */
    private void share() {
        Bitmap bitmap= BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] datas = baos.toByteArray();
        ShareUtil.shareToWeChat(CommunityDetailActivity.this,  "http://www.sharepage.example/", "全方位青少年生活服务平台", "全方位青少年生活服务平台", datas,"0",new WXShareCallback.WXShareListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onCanceled() {
                //用户点操作了取消
            }

            @Override
            public void onAuthDenied() {

            }
        });
    }

    /**
     * type is 1 to like and 2 to unlike. On success the cached flag and icon follow the requested
     * action, while the count comes from the server's returned total; then the like list reloads
     * from page 1 and the likes tab is selected.
     */
    private void dianzan( int contentId, final  boolean  zan) {
        int type = zan ? 1 : 2;
        APIUtil.getUtil().dianzan(contentId, type, new WDNetServiceCallback<ResponseData<CommunityList.CommunityDetail>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<CommunityList.CommunityDetail>> call, Response<ResponseData<CommunityList.CommunityDetail>> response, ResponseData<CommunityList.CommunityDetail> result) {
                    if (zan) {
                        mDetail.is_dianzan = 1;
                        Drawable drawable = ContextCompat.getDrawable(CommunityDetailActivity.this, R.drawable.icon_like );
                        mLikeNo.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    } else {
                        mDetail.is_dianzan = 0;
                        Drawable drawable = ContextCompat.getDrawable(CommunityDetailActivity.this, R.drawable.icon_like_emp);
                        mLikeNo.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                if(result.data.total_dianzan == 0){
                    mZanBtn.setText("赞");
                    mLikeNo.setText("");
                }else{
                    mZanBtn.setText("赞"+result.data.total_dianzan);
                    mLikeNo.setText(""+result.data.total_dianzan);
                }
                    zanPage = 1;
                    fetchZanList();
                // Child 0 of the radio group must be the likes button; checking it fires the tab
                // listener, which swaps the list back to likes.
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
                radioButton.setChecked(true);
            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityList.CommunityDetail>> call, NetworkFailure t) {

            }
        });
    }

    /**
     * Empty text is ignored. On success the field is cleared, comments reload from page 1, the
     * comments tab is selected and the cached count is raised locally without refetching the
     * detail, e.g. 4 becomes 5 in the counter and the label.
     */
    @OnClick(R.id.send)
    public void onSendButtonClicked() {

        if(!TextUtils.isEmpty(mEditText.getText().toString())) {

            APIUtil.getUtil().sendComment(mEditText.getText().toString(), contentId, new WDNetServiceCallback<ResponseData>(this) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }

                @Override
                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                    mEditText.setText("");
                    commentPage = 1;
                    fetchComment();
                    // Child 1 of the radio group must be the comments button for this to switch
                    // tabs.
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(1);
                    radioButton.setChecked(true);
                    // Without a loaded detail there is no count to raise, so the labels are left
                    // as they are.
                    if (mDetail == null) {
                        return;
                    }
                    mDetail.total_comment = mDetail.total_comment +1;
                    if(  mDetail.total_comment == 0){
                        mCommentBtn.setText("评论");
                        mCommentNo.setText("");
                    }else {
                        mCommentNo.setText("" + mDetail.total_comment);
                        mCommentBtn.setText("评论"+ mDetail.total_comment);
                    }

                }

                @Override
                protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                }
            });
        }
    }



}
