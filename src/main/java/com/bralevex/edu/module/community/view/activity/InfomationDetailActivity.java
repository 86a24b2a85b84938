/*
 * Shows one article. Its HTML body, tags and related articles sit in a list header, and below them
 * is a paged comment list with pull-up loading, a send bar and per-comment like toggles. onCreate
 * reads the article id from the intent, wires the views, then fires three requests: the first
 * comment page, the HTML with the comment total, and the tags with related news. Their callbacks
 * fill the header and mDataComment. page and pingLast carry paging state between fetchComment
 * calls. Posting a comment resets page to 1 so the list reloads from the start, and a layout
 * listener hides the comment-count group while the soft keyboard is up.
 */
package com.bralevex.edu.module.community.view.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.CommentList;
import com.bralevex.edu.core.net.model.HtmlData;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.Tuijian;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;
import com.bralevex.edu.module.base.view.widget.scroll.HflListView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class InfomationDetailActivity extends BaseActivity {

    // Bound by InfomationDetailActivity$$ViewBinder
    PullToRefreshListView mCommentList;
    TextView mRedDot;
    RelativeLayout mLayoutKey;
    EditText mEditText;
    ViewGroup mCommentNum;
    ImageView mSend;

    TagFlowLayout mTags;
    HflListView mTuijianlist;
    WebView mWebView;
    /**
     * Next comment page to request. It is incremented after each successful load and reset to 1
     * after a comment is posted.
     */
    int page = 1;

    /**
     * Updated on each loaded page: true when the server reports the current page is at or past
     * the last page.
     */
    boolean pingLast = false;
    CommentAdapter mCommentAdapter;

    /**
     * Backing list for CommentAdapter. A single null entry stands for an empty first page.
     */
    List<CommentList.CommunityDetail> mDataComment = new ArrayList<>();
    /**
     * Article id from the "id" extra. It goes as a string to the article requests and through
     * Integer.parseInt for the comment requests, so it must be numeric.
     */
    String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomation_detail2);
        ButterKnife.bind(this);
        mId = getIntent().getStringExtra("id");
        // rootView must be set before the listener below can run, because onGlobalLayout measures
        // it.
        rootView = getWindow().getDecorView();
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                // This holds the visible frame height itself, for example 1800 with no keyboard
                // showing.
                int heightDifference = r.height();
                // The first pass only records a baseline, since 0 means no height has been
                // measured yet.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = heightDifference;
                    return;
                }
                //两次高度一致则不处理
                if (rootViewVisibleHeight == heightDifference) {
                    return;
                }
                //如果两次高度差值 > 200，则判断为软件盘弹起
                if (rootViewVisibleHeight - heightDifference > 200) {
                    mCommentNum.setVisibility(View.GONE);
                    rootViewVisibleHeight = heightDifference;
                    return;
                }
                //高度增加 > 200，则判断为软件盘关闭
                if (heightDifference - rootViewVisibleHeight > 200) {
                    mCommentNum.setVisibility(View.VISIBLE);
                    rootViewVisibleHeight = heightDifference;
                    return;
                }
            }
        });
        mCommentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // It only jumps once comments are loaded. ListView positions include its header
                // views, so 2 is not an index into mDataComment.
                if (mDataComment.size() > 0) {
                    mCommentList.getRefreshableView().setSelection(2);//跳转到指定为位置
                }
            }
        });
        // The WebView, tags and related list live in a separately inflated header so they scroll
        // together with the comments.
        ViewGroup header = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_infomation_detail, null);
        mWebView = (WebView) header.findViewById(R.id.web_view);
        mTags = (TagFlowLayout) header.findViewById(R.id.tags);
        mTuijianlist = (HflListView) header.findViewById(R.id.tuijian);
        mCommentList.getRefreshableView().addHeaderView(header);
        mCommentAdapter = new CommentAdapter();
        mCommentList.setAdapter(mCommentAdapter);
        // Pull-down does nothing. Pull-up loads whatever page currently holds.
        mCommentList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                fetchComment(Integer.parseInt(mId));
            }
        });
        // page is 1 here, so the success path clears mDataComment before adding.
        fetchComment(Integer.parseInt(mId));
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mLayoutKey.setVisibility(View.VISIBLE);
        //获取数据
        APIUtil.getUtil().fetchInfoDetail(mId, new WDNetServiceCallback<ResponseData<HtmlData>>(InfomationDetailActivity.this) {
            @Override
            protected void onFailure(Call<ResponseData<HtmlData>> call, NetworkFailure t) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<HtmlData>> call, Response<ResponseData<HtmlData>> response, ResponseData<HtmlData> result) {
                // total_comment is compared as a string. "0" hides the badge, and any other value
                // is shown as text.
                if ("0".equals(result.data.total_comment)) {
                    mRedDot.setVisibility(View.GONE);
                } else {
                    mRedDot.setText(result.data.total_comment + "");
                    mRedDot.setVisibility(View.VISIBLE);
                }
                // loadDataWithBaseURL with an explicit UTF-8 encoding, so non-ASCII article text is
                // decoded as UTF-8.
                mWebView.loadDataWithBaseURL(null, result.data.html, "text/html", "UTF-8", null);
            }

            @Override
            protected void onClientError(int code, String msg) {

            }
        });
        APIUtil.getUtil().fetchInfoTuijian(mId, new WDNetServiceCallback<ResponseData<Tuijian>>(InfomationDetailActivity.this) {
            @Override
            protected void onSuccess(Call<ResponseData<Tuijian>> call, Response<ResponseData<Tuijian>> response, ResponseData<Tuijian> result) {
                // Tags arrive as one comma-separated string; "math,exam" becomes two chips. A null
                // or empty string leaves the tag layout without an adapter.
                if (!TextUtils.isEmpty(result.data.tags)) {
                    String[] tags = result.data.tags.split(",");
                    mTags.setAdapter(new TagTuijianListAdapter(tags));
                }
                // An adapter is set only for a non-empty news list.
                if (result.data.news != null && result.data.news.size() > 0) {
                    mTuijianlist.setAdapter(new TuijianAdapter(result.data.news));
                }
            }

            @Override
            protected void onClientError(int code, String msg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<Tuijian>> call, NetworkFailure t) {

            }
        });
        // The page's HTML title, once received, becomes the screen's header title. A null title is
        // ignored.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    setupCommonHeadTitle(title);
                }
            }
        });
    }

    /**
     * Decor view whose visible frame the keyboard listener measures.
     */
    View rootView;
    /**
     * Last visible height seen by the keyboard listener. It stays 0 until the first layout pass.
     */
    int rootViewVisibleHeight;

    /**
     * Renders each tag string as an item_tag3 chip, inflating a new view on every call.
     */
    public class TagTuijianListAdapter extends TagAdapter<String> {

        String[] datas;

        public TagTuijianListAdapter(String[] datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            ViewGroup group = (ViewGroup) LayoutInflater.from(InfomationDetailActivity.this).inflate(R.layout.item_tag3, null);
            TextView tag = (TextView) group.findViewById(R.id.tag);
            tag.setText(s);
            return group;
        }
    }

    /**
     * Related-article list. Tapping a row opens another InfomationDetailActivity and passes the id
     * as a string, matching how onCreate reads it.
     */
    public class TuijianAdapter extends BaseAdapter {

        List<Tuijian.News> mNews;

        public TuijianAdapter(List<Tuijian.News> news) {
            mNews = news;
        }

        @Override
        public int getCount() {
            return mNews == null ? 0 : mNews.size();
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
            // A new row is inflated on every call, and the recycled view is ignored.
            View v = LayoutInflater.from(InfomationDetailActivity.this).inflate(R.layout.item_news, null);
            TextView title = (TextView) v.findViewById(R.id.title);
            title.setText(mNews.get(position).title);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(InfomationDetailActivity.this, InfomationDetailActivity.class);
                    i.putExtra("id", "" + mNews.get(position).id);
                    startActivity(i);
                }
            });
            return v;
        }
    }

    /**
     * Blank or whitespace-only input only shows a toast, and otherwise the untrimmed text is
     * posted. On success the input is cleared, the badge shows the returned total, and page goes
     * back to 1 so fetchComment reloads from the first page.
     */
    public void onSendButtonClicked() {
        if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
            ToastUtil.getInstance().showToast(this, "请输入评论内容");
            return;
        }
        APIUtil.getUtil().articleCommentCommit(Integer.parseInt(mId), mEditText.getText().toString() + "", new WDNetServiceCallback<ResponseData<CommentList.CommunityDetail>>(InfomationDetailActivity.this) {
            @Override
            protected void onSuccess(Call<ResponseData<CommentList.CommunityDetail>> call, Response<ResponseData<CommentList.CommunityDetail>> response, ResponseData<CommentList.CommunityDetail> result) {
                page = 1;
                mEditText.setText("");
                mRedDot.setText(result.data.total_comment + "");
                mRedDot.setVisibility(View.VISIBLE);
                fetchComment(Integer.parseInt(mId));
            }

            @Override
            protected void onFailure(Call<ResponseData<CommentList.CommunityDetail>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int code, String msg) {

            }
        });
    }

    /**
     * Loads comment page `page` for the article. On success pingLast is recomputed: cur_page 3 of
     * total_page 3 gives true and disables pull-up, while cur_page 1 of 3 keeps pull-from-end.
     * page advances only on success, so a failed load retries the same page on the next pull.
     * Failures only end the refresh animation.
     */
    private void fetchComment(final int id) {
        APIUtil.getUtil().fetchArticleCommentList(page, id, new WDNetServiceCallback<ResponseData<CommentList>>(InfomationDetailActivity.this) {
            @Override
            protected void onSuccess(Call<ResponseData<CommentList>> call, Response<ResponseData<CommentList>> response, ResponseData<CommentList> result) {
                pingLast = result.data.cur_page >= result.data.total_page;
                // A first page replaces the whole list. If that page is empty, one null
                // placeholder is left, which CommentAdapter renders as a hidden row.
                if (page == 1) {
                    mDataComment.clear();
                    if (result.data.content == null || result.data.content.size() == 0) {
                        mDataComment.add(null);
                    }
                }
                if (result.data.content != null) {
                    mDataComment.addAll(result.data.content);
                }
                if (pingLast) {
                    mCommentList.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    mCommentList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }
                mCommentAdapter.notifyDataSetChanged();
                mCommentList.onRefreshComplete();
                page++;
            }

            @Override
            protected void onFailure(Call<ResponseData<CommentList>> call, NetworkFailure t) {
                mCommentList.onRefreshComplete();
            }

            @Override
            protected void onClientError(int code, String msg) {
                mCommentList.onRefreshComplete();
            }
        });
    }

    /**
     * Renders mDataComment, reusing inflated rows through a ViewHolder stored as the view's tag. A
     * null entry becomes a GONE row, so the empty placeholder takes no visible space.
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
            final ViewHolder vh;
            if (view == null) {
                view = LayoutInflater.from(InfomationDetailActivity.this).inflate(R.layout.item_comment_info, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            if (mDataComment.get(position) == null) {
                view.setVisibility(View.GONE);
                return view;
            }
            // Reset to visible because a recycled view may have been hidden for the placeholder.
            view.setVisibility(View.VISIBLE);
            Glide.with(HflApplication.getAppCtx()).load(mDataComment.get(position).userpic).into(vh.mAvatar);
            vh.mName.setText(mDataComment.get(position).nickname);
            vh.content.setText(mDataComment.get(position).content);
            // is_dianzan > 0 picks the lit icon, and 0 picks the dark one.
            if (mDataComment.get(position).is_dianzan > 0) {
                Drawable drawableNum = ContextCompat.getDrawable(InfomationDetailActivity.this, R.drawable.icon_zan_num_light);
                vh.mZanNum.setCompoundDrawablesWithIntrinsicBounds(drawableNum, null, null, null);
            } else {
                Drawable drawableNum = ContextCompat.getDrawable(InfomationDetailActivity.this, R.drawable.icon_zan_num_dark);
                vh.mZanNum.setCompoundDrawablesWithIntrinsicBounds(drawableNum, null, null, null);
            }
            final int id = mDataComment.get(position).id;
            // A zero count shows the word label instead of "0".
            if (mDataComment.get(position).total_dianzan == 0) {
                vh.mZanNum.setText("赞");
            } else {
                vh.mZanNum.setText(mDataComment.get(position).total_dianzan + "");
            }
            vh.mZanNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // type 2 is sent when the comment is already liked and type 1 otherwise. The
                    // response supplies the new total.
                    final int type = mDataComment.get(position).is_dianzan > 0 ? 2 : 1;
                    zan(id, type, vh.mZanNum, new ZanCallback() {
                        @Override
                        public void zanSuccess() {
                            // The stored flag flips only after the server succeeds, so the next
                            // tap sends the opposite type.
                            if (mDataComment.get(position).is_dianzan == 0) {
                                mDataComment.get(position).is_dianzan = 1;
                            } else {
                                mDataComment.get(position).is_dianzan = 0;
                            }
                        }
                    });
                }
            });
            // Zero replies shows a plain label on a transparent background. Otherwise the count
            // and label sit on the reply background.
            if (mDataComment.get(position).total_comment == 0) {
                vh.mHuifuShu.setText("回复");
                vh.mHuifuShu.setBackgroundColor(ContextCompat.getColor(InfomationDetailActivity.this, R.color.transparent));
            } else {
                vh.mHuifuShu.setText(mDataComment.get(position).total_comment + "回复");
                Drawable drawable = ContextCompat.getDrawable(InfomationDetailActivity.this, R.drawable.bg_reply);
                vh.mHuifuShu.setBackground(drawable);
            }
            vh.mCommentTime.setText(mDataComment.get(position).lastcomment + " . ");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(InfomationDetailActivity.this, ArticleCommentDetailActivity.class);
                    // Unlike the related-article link, this passes the comment id as an int extra.
                    i.putExtra("id", mDataComment.get(position).id);
                    startActivity(i);
                }
            });
            return view;
        }

        /**
         * Sends a like (type 1) or unlike (type 2) for the comment id. It then updates only the
         * tapped TextView from the returned count and the type, and calls back so the adapter can
         * flip its stored flag. Failures change nothing.
         */
        private void zan(int id, final int type, final TextView zan, final ZanCallback zanCallback) {
            APIUtil.getUtil().articleDianzan(id, type, new WDNetServiceCallback<ResponseData<CommentList.CommunityDetail>>(InfomationDetailActivity.this) {
                @Override
                protected void onSuccess(Call<ResponseData<CommentList.CommunityDetail>> call, Response<ResponseData<CommentList.CommunityDetail>> response, ResponseData<CommentList.CommunityDetail> result) {
                    if (result.data.total_dianzan == 0) {
                        zan.setText("赞");
                    } else {
                        zan.setText(result.data.total_dianzan + "");
                    }
                    if (type == 1) {
                        Drawable drawableNum = ContextCompat.getDrawable(InfomationDetailActivity.this, R.drawable.icon_zan_num_light);
                        zan.setCompoundDrawablesWithIntrinsicBounds(drawableNum, null, null, null);
                    } else {
                        Drawable drawableNum = ContextCompat.getDrawable(InfomationDetailActivity.this, R.drawable.icon_zan_num_dark);
                        zan.setCompoundDrawablesWithIntrinsicBounds(drawableNum, null, null, null);
                    }
                    zanCallback.zanSuccess();
                }

                @Override
                protected void onFailure(Call<ResponseData<CommentList.CommunityDetail>> call, NetworkFailure t) {

                }

                @Override
                protected void onClientError(int code, String msg) {

                }
            });
        }

        public class ViewHolder {
            // Bound by InfomationDetailActivity$CommentAdapter$ViewHolder$$ViewBinder
            CircularImage mAvatar;
            TextView mName;
            TextView content;
            TextView mCommentTime;
            TextView mZanNum;
            TextView mHuifuShu;

            /**
             * Binding in the constructor means each inflated row is looked up once, then reused
             * through setTag and getTag.
             */
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Lets the adapter update its local like state only after the like request succeeds.
     */
    public interface ZanCallback {
        void zanSuccess();
    }
}
