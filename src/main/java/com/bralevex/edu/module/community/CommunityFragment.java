/*
 * Builds the community home screen: a header bar, a pull-to-refresh list of posts whose first rows
 * are an inflated header, and a layout_menu_2 view shown once the list scrolls past the banner
 * area. onCreateView inflates, binds and loads only on its first call per instance. It requests
 * the community info, which initUI turns into a banner, two category menus and a hot list, and it
 * requests the first page of posts. fetchCommunityList shares page, mSignType and mListRequest
 * with the refresh listener and the menu taps. Only the newest list request's success changes
 * mData. Row taps open detail screens by id.
 */
package com.bralevex.edu.module.community;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.adapter.CommunityAdapter;
import com.bralevex.edu.base.BaseFragment;
import com.bralevex.edu.base.HflApplication;
import com.bralevex.edu.module.personal.MyDynamicSettingsActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.CommunityInfo;
import com.bralevex.edu.net.model.CommunityList;
import com.bralevex.edu.net.model.PreSellResult;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.utils.ScreenSizeUtil;
import com.bralevex.edu.widget.BannerImageViewPagerAdapter;
import com.bralevex.edu.widget.BannerViewPager;
import com.bralevex.edu.widget.HflListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 社区一层的引导页面
 */

public class CommunityFragment extends BaseFragment {
    @BindView(R.id.list_menu1)
    RecyclerView mListMenu1;
    @BindView(R.id.common_head)
    public ViewGroup mCommonHead;
    @BindView(R.id.common_head_content)
    protected ViewGroup commonHeadContent;
    @BindView(R.id.common_head_left)
    protected ViewGroup mCommonHeadLeft;
    @BindView(R.id.common_head_title)
    protected TextView mCommonHeadTitle;
    @BindView(R.id.common_head_right)
    protected ImageView mCommonHeadRight;
    @BindView(R.id.common_head_right_img)
    protected ImageView mCommonHeadRightImg;
    @BindView(R.id.list_community)
    public PullToRefreshListView mListCommunity;
    /**
     * Shown while the list is scrolled past the banner threshold and hidden at the very top; the
     * scroll listener below decides.
     */
    @BindView(R.id.layout_menu_2)
    LinearLayout mLayoutMenu2;
    TextView mIsUpdate;
    TextView mToutiao;
    private BannerViewPager mViewPager;


    /**
     * Kept across onCreateView calls, so inflation, binding and the first loads happen only while
     * it is still null; later calls return the same view.
     */
    private View mView;
    FrameLayout mPagerContainer;
    RecyclerView mListMenu;
    HflListView mListHot;

    /**
     * Next page to request, starting at 1; the list success handler advances it, and pull-down and
     * category taps reset it to 1.
     */
    int page = 1;
    /**
     * Category type of the most recent list request, reused by pull-up so further pages stay in
     * the same category; pull-down sets it back to 0.
     */
    private int mSignType = 0;
    /**
     * Counter stamped on each list request; a success whose stamp is no longer the latest is
     * ignored, so a slow reply for an earlier category cannot overwrite newer posts.
     */
    private int mListRequest = 0;
    /**
     * Backing list handed to CommunityAdapter; this class only clears and appends to it, so the
     * adapter keeps seeing its contents after notifyDataSetChanged.
     */
    List<CommunityList.CommunityDetail> mData = new ArrayList<>();

    private CommunityAdapter mAdapter;
    /**
     * Set by initUI from each info reply.
     */
    public List<CommunityInfo.CommunityHot.HotDetail> mHotList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // On later calls the existing view is returned without repeating setup or loads, while the
        // listeners below are attached again each time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_community, container, false);

            // Must run before the field accesses below, which read the bound views.
            ButterKnife.bind(this, mView);

            // On KitKat and later, the header grows by the status bar height and its content moves
            // down by the same amount, keeping a 48dp title row below the status bar. For example,
            // a 72px status bar at a density where 48dp is 144px gives a 216px header with a 72px
            // top margin. The casts require both views to sit in a RelativeLayout.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mCommonHead != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCommonHead.getLayoutParams();
                int statusHeight = ScreenSizeUtil.getStatusBarHeight(getContext());
                layoutParams.height = ScreenSizeUtil.dip2px(48) + statusHeight;
                mCommonHead.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParamsMessage = (RelativeLayout.LayoutParams) commonHeadContent.getLayoutParams();
                layoutParamsMessage.topMargin = statusHeight;
                commonHeadContent.setLayoutParams(layoutParamsMessage);
            }
            // INVISIBLE keeps the left slot's space in the layout, which GONE would not.
            mCommonHeadLeft.setVisibility(View.INVISIBLE);
            mCommonHeadTitle.setText("社区首页");

            mCommonHeadRightImg.setImageResource(R.drawable.icon_settings_white);
            mCommonHeadRightImg.setVisibility(View.VISIBLE);

            mCommonHeadRightImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), MyDynamicSettingsActivity.class));
                }
            });

            // Inflated without a parent because addHeaderView attaches it. Its views are looked up
            // through mHead, since ButterKnife only bound mView.
            ViewGroup mHead = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.layout_communtiy_head, null);

            // Added before the adapter is set. This header, together with the row the
            // pull-to-refresh list places ahead of it, explains the offset of 2 in the item click
            // handler.
            mListCommunity.getRefreshableView().addHeaderView(mHead);

            mHead.findViewById(R.id.layout_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), InfomationListActivity.class));
                }
            });

            mPagerContainer = (FrameLayout) mHead.findViewById(R.id.pagerContainer);

            mListMenu = (RecyclerView) mHead.findViewById(R.id.list_menu);

            // The two horizontal category menus each need their own layout manager instance.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


            mListMenu.setLayoutManager(layoutManager);

            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
            layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);


            mListMenu1.setLayoutManager(layoutManager1);

            mListHot = (HflListView) mHead.findViewById(R.id.list_hot);
            mIsUpdate = (TextView) mHead.findViewById(R.id.is_update);
            mToutiao = (TextView) mHead.findViewById(R.id.toutiao_tag);

            // BOTH lets pull-down reload and pull-up load the next page; the list success handler
            // switches to DISABLED once the last page has arrived.
            mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);

            // The adapter starts with the still-empty mData; rows appear after fetchCommunityList
            // fills it.
            mAdapter = new CommunityAdapter(getActivity(), mData);
            mListCommunity.setAdapter(mAdapter);

            // Client errors and network failures do nothing here, so a failed info load leaves the
            // banner, menus and hot list empty until a pull-down.
            APIUtil.getUtil().fetchCommunityInfo(new WDNetServiceCallback<ResponseData<CommunityInfo>>(getActivity()) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }

                @Override
                protected void onSuccess(Call<ResponseData<CommunityInfo>> call, Response<ResponseData<CommunityInfo>> response, ResponseData<CommunityInfo> result) {

                    initUI(result.data);

                }

                @Override
                protected void onFailure(Call<ResponseData<CommunityInfo>> call, NetworkFailure t) {

                }
            });
            // Type 0 is also what pull-down uses; a menu tap loads with the tapped category's
            // signtype instead.
            fetchCommunityList(0);
        }
        // Set on every onCreateView call, replacing the listener from an earlier call.
        mListCommunity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is reset first, because fetchCommunityList sends the current value and its
                // success handler clears mData only when page is 1.
                page = 1;
                fetchCommunityList(0);
                APIUtil.getUtil().fetchCommunityInfo(new WDNetServiceCallback<ResponseData<CommunityInfo>>(getActivity()) {
                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(Call<ResponseData<CommunityInfo>> call, Response<ResponseData<CommunityInfo>> response, ResponseData<CommunityInfo> result) {

                        initUI(result.data);

                    }

                    @Override
                    protected void onFailure(Call<ResponseData<CommunityInfo>> call, NetworkFailure t) {

                    }
                });
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Uses the saved type and the page left by the last success, so pulling up after a
                // category tap loads more of that category.
                fetchCommunityList(mSignType);
            }
        });


        mListCommunity.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Threshold is the banner container height plus 32dp, minus the status bar height
                // on KitKat and later.
                int height = mPagerContainer.getHeight() + ScreenSizeUtil.dip2px(32);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    height -= ScreenSizeUtil.getStatusBarHeight(getContext());
                }
                // Example: with a 400px threshold, a first child top of -450 gives l = 450 and
                // shows the layout, and a top of 0 hides it. In between, it is shown only when the
                // first visible row is position 2 or later, meaning both header rows have scrolled
                // out.
                if (view.getChildCount() > 0) {
                    // How far the first visible child has scrolled above the list's top edge; 0
                    // while it is fully in view.
                    int l = -view.getChildAt(0).getTop();
                    if (l >= height) {
                        mLayoutMenu2.setVisibility(View.VISIBLE);
                    } else if (l <= 0) {
                        mLayoutMenu2.setVisibility(View.GONE);
                    } else {
                        if (firstVisibleItem >= 2) {
                            mLayoutMenu2.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutMenu2.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        mListCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);
                // Subtracts the two rows ahead of the posts so a list position maps onto mData;
                // for example, position 2 opens the first post.
                int index = position - 2;
                // Taps on the header rows and the loading footer open nothing.
                if (index < 0 || index >= mData.size()) {
                    return;
                }
                intent.putExtra("id", mData.get(index).id);
                startActivity(intent);
            }
        });


        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The view binder calls this through a debouncing listener on common_head_right.
     */
    @OnClick(R.id.common_head_right)
    public void onSeachClicked() {

        startActivity(new Intent(getActivity(), SearchActivity.class));

    }

    /**
     * Loads one page of posts for signType using the current page value. On the latest request's
     * success, it ends the refresh, hides the loading dialog and sets the pull mode. It clears
     * mData when page 1 was loaded, then appends the posts and advances page. Example: with
     * total_page 3, a success for page 3 sets DISABLED and leaves page at 4.
     */
    private void fetchCommunityList(int signType) {
        mSignType = signType;
        // Pre-increment gives each request a larger token than the previous one; the callback
        // compares its own token with the field at reply time.
        final int request = ++mListRequest;
        APIUtil.getUtil().fetchCommunityList(page, signType, new WDNetServiceCallback<ResponseData<CommunityList>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                // Error paths end the refresh and hide the dialog without changing page or mData,
                // so a retry asks for the same page again.
                mListCommunity.onRefreshComplete();
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData<CommunityList>> call, Response<ResponseData<CommunityList>> response, ResponseData<CommunityList> result) {
                // A stale reply returns before onRefreshComplete and doHideLoadingDialog; those
                // calls are left to the newer request's callback.
                if (request != mListRequest) {
                    return;
                }
                mListCommunity.onRefreshComplete();
                doHideLoadingDialog();
                // Checked before page++, so the comparison uses the page just loaded; a later
                // success with more pages left turns pulling back on.
                if (page >= result.data.total_page) {
                    mListCommunity.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // Page 1 means a fresh load (first load, pull-down or category tap), so the old
                // posts are replaced instead of appended to.
                if (page == 1) {
                    mData.clear();
                }
                page++;
                mData.addAll(result.data.content);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityList>> call, NetworkFailure t) {
                mListCommunity.onRefreshComplete();
                doHideLoadingDialog();
            }
        });
    }

    /**
     * Adapter for a horizontal category menu. Each item shows a name and an icon. A tap either
     * opens the information list or reloads the posts for that item's signtype. initUI gives each
     * of the two menus its own instance over the same category list.
     */
    public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

        List<CommunityInfo.Category> results;

        int selection = 0;

        public MenuAdapter(List<CommunityInfo.Category> result) {
            // Each item takes a fifth of the screen width, minus 6dp when there are more than five
            // categories. For example, a 1080px screen gives 216px, or 198px at a density where
            // 6dp is 18px.
            width = ScreenSizeUtil.getFullScreenAppWidth() / 5;
            if (result.size() > 5) {
                width -= ScreenSizeUtil.dip2px(6);
            }
            mInflater = LayoutInflater.from(getContext());
            this.results = result;
        }

        private LayoutInflater mInflater;

        /**
         * This form leaves results null and width 0 until setResults is called; getItemCount
         * treats null as empty.
         */
        public MenuAdapter() {
            mInflater = LayoutInflater.from(getContext());
        }

        public void setResults(List<CommunityInfo.Category> results) {
            this.results = results;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_community_menu, parent,
                    false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.mName.setText(results.get(position).name);
            Glide.with(HflApplication.getAppCtx()).load(results.get(position).thumb).into(holder.mIcon);
            // The cast requires the item layout's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mLaytouItem.getLayoutParams();
            params.width = width;
            holder.mLaytouItem.setLayoutParams(params);
            holder.mLaytouItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chosen by displayed name. The item whose name equals this literal opens
                    // InfomationListActivity. Any other item resets to page 1, shows the loading
                    // dialog and fetches posts of its signtype.
                    if (results.get(position).name.equals("资讯")) {
                        startActivity(new Intent(getActivity(), InfomationListActivity.class));
                    } else {
                        page = 1;
                        doShowLoadingDialog();
                        fetchCommunityList(results.get(position).signtype);
                    }
                }
            });
        }

        public void setSelection(int selection) {
            this.selection = selection;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return results == null ? 0 : results.size();
        }

        int width;

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.menu_name)
            TextView mName;
            @BindView(R.id.menu_icon)
            ImageView mIcon;
            @BindView(R.id.layout_item_menu)
            LinearLayout mLaytouItem;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * Rebuilds the header from an info reply. It replaces any previous banner, sets both category
     * menus, fills the hot list and its click handler, and shows the update label only when
     * title_label is non-empty. It runs on the first load and on every pull-down, so each step
     * replaces what the previous run set.
     */
    private void initUI(CommunityInfo result) {
        // Cleared first because pull-down calls this again; otherwise a second banner pager would
        // stack inside the container.
        if (mPagerContainer.getChildCount() > 0) {
            mPagerContainer.removeAllViews();
        }
        BannerViewPager iViewpager = null;
        // With no banners, the container stays empty and mViewPager keeps whatever pager it held
        // before.
        if (result != null && result.banner.length > 0) {
            iViewpager = new BannerViewPager(getActivity());
            mPagerContainer.addView(iViewpager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // This local mAdapter shadows the fragment's post list adapter field; only the banner
            // pager uses it.
            BannerImageViewPagerAdapter mAdapter = new BannerImageViewPagerAdapter(getActivity(), result.banner, PreSellResult.Banner.class, false);
            iViewpager.setAdapter(mAdapter);
            mViewPager = iViewpager;
            mViewPager.startAnimation();
        }

        // Separate adapter instances are needed because one adapter is attached to each
        // RecyclerView.
        mListMenu.setAdapter(new MenuAdapter(result.category));
        mListMenu1.setAdapter(new MenuAdapter(result.category));

        mHotList = result.hot.hotlist;
        mListHot.setAdapter(new HotAdapter(result.hot.hotlist));
        mListHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), InfomationDetailActivity.class);
                // The id is sent as a string here, while the post list passes mData's id value
                // unchanged.
                intent.putExtra("id", result.hot.hotlist.get(position).id + "");
                startActivity(intent);
            }
        });
        // TextUtils.isEmpty counts both null and "" as empty, hiding the label in either case.
        if (TextUtils.isEmpty(result.hot.title_label)) {
            mIsUpdate.setVisibility(View.GONE);
        } else {
            mIsUpdate.setVisibility(View.VISIBLE);
        }
        mToutiao.setText(result.hot.title);

    }

    /**
     * ListView adapter for hot items. Rows are recycled through a holder stored in each row's tag.
     * Each row shows an image, a time, a label, and one text that joins title and brief with
     * different colours and sizes.
     */
    public class HotAdapter extends BaseAdapter {
        List<CommunityInfo.CommunityHot.HotDetail> hots;

        public HotAdapter(List<CommunityInfo.CommunityHot.HotDetail> hotlist) {
            this.hots = hotlist;
        }

        @Override
        public int getCount() {
            return hots == null ? 0 : hots.size();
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
            // A new row is inflated and bound once; a recycled row reuses the holder kept in its
            // tag and skips the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hot, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Glide.with(HflApplication.getAppCtx()).load(hots.get(position).thumb).into(holder.mImgHot);
            holder.mTime.setText(hots.get(position).sendtime);
            holder.mHotTag.setText(hots.get(position).label);
            // The title is padded with leading spaces and styled over its whole padded length,
            // with the brief following directly. If the padded title has n characters, [0, n) gets
            // text_color_1 at 12dp and [n, end) gets text_color_3 at 10dp.
            String title = "            " + hots.get(position).title;
            String content = title + hots.get(position).brief;
            SpannableStringBuilder sb = new SpannableStringBuilder(content);
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.text_color_1)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.text_color_3)), title.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The true argument makes the size density-independent instead of raw pixels.
            sb.setSpan(new AbsoluteSizeSpan(12, true), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new AbsoluteSizeSpan(10, true), title.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mContent.setText(sb);
            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.time)
            TextView mTime;
            @BindView(R.id.content)
            TextView mContent;
            @BindView(R.id.hot_tag)
            TextView mHotTag;
            @BindView(R.id.img_hot)
            ImageView mImgHot;

            /**
             * Binds against the row view passed in, since this holder is a plain object rather
             * than a RecyclerView holder.
             */
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * The binder wires this to img_report, which has no field of its own.
     */
    @OnClick(R.id.img_report)
    public void onReportImgClicked() {
        startActivity(new Intent(getActivity(), CommunityReportActivity.class));
    }
}
