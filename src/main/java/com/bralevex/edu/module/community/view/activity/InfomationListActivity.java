/*
 * Shows a paged list of information items. When the starting intent has no non-empty "keyword"
 * extra it shows the general feed, and otherwise it shows search results for that keyword.
 * onCreate picks the loader once, wires pull-down to reload from page 1 and pull-up to fetch the
 * next page, and starts the first load behind a loading dialog. Both loaders share page, mData and
 * mAdapter: a success replaces mData on page 1 or appends to it, then advances page. InfoAdapter
 * draws each item with the row layout chosen by its list_type, and tapping a row opens
 * InfomationDetailActivity with that item's id.
 */
package com.bralevex.edu.module.community.view.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.Information;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.deprecated.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class InfomationListActivity extends BaseActivity {
    @BindView(R.id.list_information)
    PullToRefreshListView mListInfo;

    /**
     * Next page to request, starting at 1. It only advances inside a success handler, so a failed
     * load leaves it unchanged and the next pull-up asks for the same page again.
     */
    int page = 1;
    InfoAdapter mAdapter;
    /**
     * Backing list for InfoAdapter and for item clicks. It is created in onCreate before the
     * adapter is attached.
     */
    List<Information.Info> mData;
    /**
     * Search term taken from the intent; empty or absent selects the unfiltered feed.
     */
    String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomation_list);
        ButterKnife.bind(this);

        keyword = getIntent().getStringExtra("keyword");
        mData = new ArrayList<>();
        // BOTH enables both pull-down reload and pull-up load-more. The success handlers narrow
        // this to PULL_FROM_START once the last page has arrived.
        mListInfo.setMode(PullToRefreshBase.Mode.BOTH);
        mListInfo.setAdapter(mAdapter = new InfoAdapter());
        // The feed or search choice is made here once. Each branch installs listeners that call
        // only its own loader.
        if (TextUtils.isEmpty(keyword)) {
            mListInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Resetting page first makes the success handler clear mData rather than
                    // append. Restoring BOTH brings load-more back if an earlier last page had
                    // switched it off.
                    page = 1;
                    mListInfo.setMode(PullToRefreshBase.Mode.BOTH);
                    fetchInfoList();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    fetchInfoList();
                }
            });
            doShowLoadingDialog();
            fetchInfoList();
        } else {
            mListInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    page = 1;
                    mListInfo.setMode(PullToRefreshBase.Mode.BOTH);
                    fetchInfoListByKey(keyword);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    fetchInfoListByKey(keyword);
                }
            });
            doShowLoadingDialog();
            fetchInfoListByKey(keyword);
        }
        mListInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(InfomationListActivity.this, InfomationDetailActivity.class);
                // Subtracts 1 to turn the clicked list position into an mData index, treating
                // position 1 as the first item. The id is sent as a String extra.
                intent.putExtra("id", mData.get(position - 1).id + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the current page of the unfiltered feed. Each of the three outcomes ends the
     * refresh indicator and hides the loading dialog, so neither is left showing after an error.
     */
    private void fetchInfoList() {
        APIUtil.getUtil().fetchInfoList(page, new WDNetServiceCallback<ResponseData<Information>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListInfo.onRefreshComplete();
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData<Information>> call, Response<ResponseData<Information>> response, ResponseData<Information> result) {
                mListInfo.onRefreshComplete();
                doHideLoadingDialog();
                // The server's cur_page, not the local page, decides the end. For example,
                // cur_page 3 with total_page 3 switches to PULL_FROM_START, and pull-up stays off
                // until a pull-down restores BOTH.
                if (result.data.cur_page >= result.data.total_page){
                    mListInfo.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // page still holds the number just requested, so page 1 means a reload and the old
                // items are dropped. page++ comes last, so the next pull-up asks for the following
                // page.
                if (page == 1){
                    mData.clear();
                }
                mData.addAll(result.data.content);
                mAdapter.notifyDataSetChanged();
                page ++;
            }

            @Override
            protected void onFailure(Call<ResponseData<Information>> call, NetworkFailure t) {
                mListInfo.onRefreshComplete();
                doHideLoadingDialog();
            }
        });
    }

    /**
     * Same flow as fetchInfoList, but key is passed along with page to the search request. Because
     * it shares page and mData, its paging and its replace-or-append steps behave the same way.
     */
    private void fetchInfoListByKey(String key) {
        APIUtil.getUtil().fetchInfoListByKey(page, key, new WDNetServiceCallback<ResponseData<Information>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListInfo.onRefreshComplete();
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData<Information>> call, Response<ResponseData<Information>> response, ResponseData<Information> result) {
                mListInfo.onRefreshComplete();
                doHideLoadingDialog();
                if (result.data.cur_page >= result.data.total_page){
                    mListInfo.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                if (page == 1){
                    mData.clear();
                }
                mData.addAll(result.data.content);
                mAdapter.notifyDataSetChanged();
                page ++;
            }

            @Override
            protected void onFailure(Call<ResponseData<Information>> call, NetworkFailure t) {
                mListInfo.onRefreshComplete();
                doHideLoadingDialog();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header title is set on every start, not only when the activity is created.
        setupCommonHeadTitle("资讯频道");
    }

    /**
     * Adapter over the activity's mData. Each item's list_type serves both as the view type and as
     * the selector for its row layout.
     */
    public class InfoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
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
         * Android's ListView expects getItemViewType to return values from 0 to this count minus
         * 1, so list_type values must fall in 0 to 3.
         */
        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            return mData.get(position).list_type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            int listType = getItemViewType(position);
            // A new row is inflated for its type and its ViewHolder is stored as the tag. A
            // recycled row is matched to this position's view type by ListView, so its holder is
            // reused as is.
            if (convertView == null){
                if (listType == 1){
                    convertView = LayoutInflater.from(InfomationListActivity.this).inflate(R.layout.item_news_img_small, null);
                }else if (listType == 2){
                    convertView = LayoutInflater.from(InfomationListActivity.this).inflate(R.layout.item_news_imgs, null);
                }else if (listType == 3){
                    convertView = LayoutInflater.from(InfomationListActivity.this).inflate(R.layout.item_news_img_big, null);
                }else if (listType == 0){
                    convertView = LayoutInflater.from(InfomationListActivity.this).inflate(R.layout.item_news_text, null);
                }
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            Information.Info info = mData.get(position);
            holder.mTitle.setText(info.title);
            // is_top takes precedence over is_hot. With neither set the tag is hidden with GONE,
            // which also resets recycled rows that showed a tag before.
            if (info.is_top == 1){
                holder.mTag.setText("置顶");
                holder.mTag.setVisibility(View.VISIBLE);
            }else if (info.is_hot == 1){
                holder.mTag.setText("热点");
                holder.mTag.setVisibility(View.VISIBLE);
            }else {
                holder.mTag.setVisibility(View.GONE);
            }
            holder.mTime.setText(info.publish_time);
            // albums is split on commas. Any non-zero type loads the first entry into imgNews, and
            // type 2 also loads the second and third entries into imgNews2 and imgNews3.
            if (listType != 0){
                String[] imgs = info.albums.split(",");
                Glide.with(HflApplication.getAppCtx()).load(imgs[0]).into(holder.imgNews);
                if (listType == 2){
                    Glide.with(HflApplication.getAppCtx()).load(imgs[1]).into(holder.imgNews2);
                    Glide.with(HflApplication.getAppCtx()).load(imgs[2]).into(holder.imgNews3);
                }
            }
            return convertView;
        }

        /**
         * Holds one row's views. The image fields are nullable because a row layout without them
         * still binds.
         */
        public class ViewHolder {

            @BindView(R.id.img_news)
            @Nullable
            ImageView imgNews;
            @BindView(R.id.img_news_2)
            @Nullable
            ImageView imgNews2;
            @BindView(R.id.img_news_3)
            @Nullable
            ImageView imgNews3;

            @BindView(R.id.title)
            TextView mTitle;
            @BindView(R.id.tag)
            TextView mTag;
            @BindView(R.id.time)
            TextView mTime;

            ViewHolder(View view){
                ButterKnife.bind(this, view);
            }
        }
    }
}
