/*
 * Shows a paged news list in a pull-to-refresh list: the general feed, or search results when a
 * non-empty keyword extra is given. Both modes share the page counter, the mData list and one
 * adapter. Pulling down resets to page 1 and reloads; pulling up fetches the next page. Each
 * success appends content, advances the page and turns off pull-up once the last page arrives. The
 * adapter picks one of four row layouts from each item's list_type, and tapping a row opens the
 * detail screen with that item's id.
 */
package com.bralevex.edu.module.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.base.HflApplication;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.Information;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

// 资讯列表界面
public class InfomationListActivity extends BaseActivity {
    @BindView(R.id.list_information)
    PullToRefreshListView mListInfo;
    InfoAdapter mAdapter;
    List<Information.Info> mData;

    /**
     * Next page to request, starting at 1. It rises only after a successful load, so after page 1
     * arrives it holds 2.
     */
    int page = 1;
    /**
     * Null or empty selects the general feed; any other value selects search mode for the whole
     * life of the activity.
     */
    String keyword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomation_list);
        ButterKnife.bind(this);
        keyword = getIntent().getStringExtra("keyword");
        mData = new ArrayList<>();
        // BOTH allows pull-down refresh and pull-up for more. A success callback narrows it to
        // PULL_FROM_START after the last page.
        mListInfo.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new InfoAdapter();
        mListInfo.setAdapter(mAdapter);
        if(TextUtils.isEmpty(keyword)) {
            mListInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Going back to page 1 makes the next success clear mData. Restoring BOTH
                    // re-enables pull-up after an earlier last-page switch.
                    page = 1;
                    mListInfo.setMode(PullToRefreshBase.Mode.BOTH);
                    fetchInfoList();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    fetchInfoList();
                }
            });
            // The first load shows the loading dialog, and every callback of the request hides it
            // again.
            doShowLoadingDialog();
            fetchInfoList();
        }else //搜索
        {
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(InfomationListActivity.this,InfomationDetailActivity.class);
                // The click position runs one ahead of the data index because of the list's
                // leading header row: a tap on the first item arrives with i = 1 and reads
                // mData.get(0).
                intent.putExtra("id",""+mData.get(i-1).id);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the current page. Every callback ends the refresh animation and hides the dialog,
     * so neither stays on screen after an error.
     */
    private void fetchInfoList()
    {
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
                // Once cur_page reaches total_page, for example page 3 of 3, pull-up is switched
                // off so no request goes past the last page.
                if(result.data.cur_page>=result.data.total_page)
                {
                    mListInfo.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

                // page still holds the number just requested, so a page-1 result replaces the list
                // instead of adding to old rows.
                if(page == 1)
                {
                    mData.clear();
                }
                mData.addAll(result.data.content);
                mAdapter.notifyDataSetChanged();
                // Raised only on success, so a failed pull-up asks for the same page again.
                page++;
            }

            @Override
            protected void onFailure(Call<ResponseData<Information>> call, NetworkFailure t) {
                mListInfo.onRefreshComplete();
                doHideLoadingDialog();
            }
        });
    }

    /**
     * Follows the same paging flow as fetchInfoList, but sends the search key along with the page.
     */
    private void fetchInfoListByKey(String key)
    {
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
                if(result.data.cur_page>=result.data.total_page)
                {
                    mListInfo.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

                if(page == 1)
                {
                    mData.clear();
                }
                mData.addAll(result.data.content);
                mAdapter.notifyDataSetChanged();
                page++;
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
        // Sets the fixed channel title each time the screen becomes visible.
        setupCommonHeadTitle("资讯频道");
    }
    /**
     * Reads the activity's mData directly, so notifyDataSetChanged after each load is enough to
     * refresh it.
     */
    public class InfoAdapter extends BaseAdapter
    {

        @Override
        public int getCount() {
            return mData==null?0:mData.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Four view types match list_type values 0 to 3, so rows are recycled only among rows of
         * the same layout.
         */
        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            // list_type is used directly as the view type, so it must lie in 0 to 3.
            return mData.get(position).list_type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            int type = getItemViewType(position);
            ViewHolder holder;
            // A null convertView means there is no recycled row of this type. The layout for the
            // type is inflated and its holder is stored in the tag, and recycled rows reuse that
            // tag's holder.
            if(convertView==null)
            {
                if(type == 1)
                {
                    convertView = LayoutInflater.from(InfomationListActivity.this).inflate(R.layout.item_news_img_small,null);
                }else if(type == 2)
                {
                    convertView = LayoutInflater.from(InfomationListActivity.this).inflate(R.layout.item_news_imgs,null);

                }else if(type == 3)
                {
                    convertView = LayoutInflater.from(InfomationListActivity.this).inflate(R.layout.item_news_img_big,null);
                }else if(type == 0)
                {
                    convertView = LayoutInflater.from(InfomationListActivity.this).inflate(R.layout.item_news_text,null);
                }
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            Information.Info item = mData.get(position);

            holder.mTitle.setText(item.title);
            // is_top wins over is_hot, so an item with both set to 1 shows 置顶. With neither set
            // the tag is hidden, which also clears a label left on a recycled row.
            if(item.is_top == 1)
            {
                holder.mTag.setText("置顶");
                holder.mTag.setVisibility(View.VISIBLE);
            }else if(item.is_hot == 1)
            {
                holder.mTag.setText("热点");
                holder.mTag.setVisibility(View.VISIBLE);
            }else
            {
                holder.mTag.setVisibility(View.GONE);
            }
            holder.mTime.setText(item.publish_time);
            // Image rows read comma-separated URLs from albums. Types 1 and 3 use the first URL,
            // and type 2 uses the first three: "a,b,c" sends a, b and c to the three images.
            if(type!=0)
            {
                String[] imgs = item.albums.split(",");
                // Loads go through the application context, so Glide does not tie them to this
                // activity's lifecycle.
                Glide.with(HflApplication.getAppCtx()).load(imgs[0]).into(holder.imgNews);
                if(type == 2)
                {
                    Glide.with(HflApplication.getAppCtx()).load(imgs[1]).into(holder.imgNews2);
                    Glide.with(HflApplication.getAppCtx()).load(imgs[2]).into(holder.imgNews3);
                }
            }

            return convertView;
        }

       /**
        * The image fields are nullable because not every row layout has them. Title, tag and time
        * are required by every layout this holder binds.
        */
       public class ViewHolder
        {
            @Nullable @BindView(R.id.img_news)
            ImageView imgNews;
            @Nullable @BindView(R.id.img_news_2)
            ImageView imgNews2;
            @Nullable @BindView(R.id.img_news_3)
            ImageView imgNews3;
            @BindView(R.id.title)
            TextView mTitle;
            @BindView(R.id.tag)
            TextView mTag;
            @BindView(R.id.time)
            TextView mTime;
            ViewHolder(View view)
            {
                ButterKnife.bind(this,view);
            }
        }
    }
}
