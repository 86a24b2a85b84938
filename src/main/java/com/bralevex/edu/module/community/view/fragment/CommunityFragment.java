/*
 * Shows the community home screen: a pull-to-refresh feed of posts whose list header holds a
 * banner pager, a horizontal category menu, a hot-news list and a message entry, plus a second
 * category menu outside the list. The root view is inflated and bound once and kept in mView.
 * fetchCommunityInfo fills the header through initUI, and fetchCommunityList pages the feed into
 * mData, which CommunityAdapter displays. The shared fields page and signType drive paging and the
 * current category. Category taps, pull-down and a successful report reset page to 1 before
 * fetching, and each successful list response advances page.
 */
package com.bralevex.edu.module.community.view.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.CommunityInfo;
import com.bralevex.edu.core.net.model.CommunityList;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.deprecated.BaseFragment;
import com.bralevex.edu.module.base.view.widget.banner.BannerImageViewPagerAdapter;
import com.bralevex.edu.module.base.view.widget.banner.BannerViewPager;
import com.bralevex.edu.module.base.view.widget.scroll.HflListView;
import com.bralevex.edu.module.community.view.activity.CommunityDetailActivity;
import com.bralevex.edu.module.community.view.activity.CommunityReportActivity;
import com.bralevex.edu.module.community.view.activity.InfomationDetailActivity;
import com.bralevex.edu.module.community.view.activity.InfomationListActivity;
import com.bralevex.edu.module.community.view.activity.MyDynamicSettingsActivity;
import com.bralevex.edu.module.community.view.activity.SearchActivity;
import com.bralevex.edu.module.community.view.adapter.CommunityAdapter;
import com.bralevex.edu.module.message.view.activity.MessageActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class CommunityFragment extends BaseFragment {


    /**
     * The category menu outside the list header; initUI gives it an adapter over the same
     * categories as mListMenu.
     */
    @BindView(R.id.list_menu1)
    RecyclerView mListMenu1;
    private CommunityAdapter mAdapter;
    /**
     * Holds the inflated root so that a later onCreateView returns the same view instead of
     * inflating and binding again.
     */
    private View mView;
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

    @BindView(R.id.layout_menu_2)
    LinearLayout mLayoutMenu2;
    /**
     * The banner pager shown now; it is replaced whenever initUI receives banners.
     */
    private BannerViewPager mViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call builds and binds the view and starts the first loads; the listeners
        // after this block are set again on every call.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_community, container, false);
            // Fills the @BindView fields and wires the @OnClick methods; this must come before any
            // of those fields are read below.
            ButterKnife.bind(this, mView);

            // From KitKat the title bar is made taller by the status bar height, and its content
            // gets a matching top margin. For example, 48dp at 3px per dp is 144px; with a 72px
            // status bar the bar becomes 216px and the content starts 72px down. The casts assume
            // both views sit in a RelativeLayout.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (mCommonHead != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCommonHead.getLayoutParams();
                    int statusBarHeight = ScreenSizeUtil.getStatusBarHeight(getContext());
                    layoutParams.height = ScreenSizeUtil.dip2px(48) + statusBarHeight;
                    mCommonHead.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) commonHeadContent.getLayoutParams();
                    topParams.topMargin = statusBarHeight;
                    commonHeadContent.setLayoutParams(topParams);
                }
            }

            // INVISIBLE rather than GONE keeps the left area's space, so the title stays in place.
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

            // Inflated without a parent because addHeaderView attaches it to the ListView.
            ViewGroup head = (ViewGroup)LayoutInflater.from(getActivity()).inflate(R.layout.layout_communtiy_head,null);
            // The header is added before setAdapter below, since older ListView versions accept
            // headers only before an adapter is set.
            mListCommunity.getRefreshableView().addHeaderView(head);
            head.findViewById(R.id.layout_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), InfomationListActivity.class));
                }
            });
            mLayoutMore = (ViewGroup)head.findViewById(R.id.layout_more);
            pagerContainer = (FrameLayout)head.findViewById(R.id.pagerContainer);
            // The banner height keeps a 750:288 width-to-height ratio. On a 1080px-wide screen
            // that is 1080 * 288 / 750 = 414.72, rounded up to 415px.
            float height = ((float) ScreenSizeUtil.getFullScreenAppWidth() * 288 / 750);
            pagerContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Math.ceil(height)));
            mListMenu = (RecyclerView)head.findViewById(R.id.list_menu);
            // Each RecyclerView needs its own LayoutManager, so a second one is created for
            // mListMenu1.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mListMenu.setLayoutManager(linearLayoutManager);
            linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mListMenu1.setLayoutManager(linearLayoutManager);
            mListHot = (HflListView)head.findViewById(R.id.list_hot);
            mIsUpdate = (TextView)head.findViewById(R.id.is_update);
            mToutiao = (TextView)head.findViewById(R.id.toutiao_tag);
            mLytMessage = head.findViewById(R.id.lyt_message);
            mTvUnRead = (TextView)head.findViewById(R.id.tv_count);
            mIvHead = (ImageView)head.findViewById(R.id.iv_head);

            // BOTH allows pull-down to refresh and pull-up to load the next page;
            // fetchCommunityList narrows this to pull-down only after the last page.
            mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
            mAdapter = new CommunityAdapter(getActivity(), mData);
            mListCommunity.setAdapter(mAdapter);
            // Loads header data for signType 0. Client errors and failures are ignored, which
            // leaves the header as inflated.
            APIUtil.getUtil().fetchCommunityInfo(signType, new WDNetServiceCallback<ResponseData<CommunityInfo>>(getActivity()) {
                @Override
                protected void onSuccess(Call<ResponseData<CommunityInfo>> call,
                                         Response<ResponseData<CommunityInfo>> response,
                                         ResponseData<CommunityInfo> result) {
                    CommunityFragment.this.initUI(result.data);
                }

                @Override
                protected void onClientError(int clientErrorCode, String message) {
                    
                }
                @Override
                protected void onFailure(Call<ResponseData<CommunityInfo>> call, NetworkFailure t) {
                    
                }
            });
            // First feed load; page is still 1 here, and sign type 0 matches the initial signType
            // field.
            fetchCommunityList(0);
        }

        mListCommunity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes the success handler clear mData before adding. Mode
                // BOTH restores pull-up in case the last page had turned it off.
                page = 1;
                mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
                fetchCommunityList(signType);
                APIUtil.getUtil().fetchCommunityInfo(signType, new WDNetServiceCallback<ResponseData<CommunityInfo>>(getActivity()) {
                    @Override
                    protected void onSuccess(Call<ResponseData<CommunityInfo>> call,
                                             Response<ResponseData<CommunityInfo>> response,
                                             ResponseData<CommunityInfo> result) {
                        CommunityFragment.this.initUI(result.data);
                    }

                    @Override
                    protected void onClientError(int clientErrorCode, String message) {

                    }
                    @Override
                    protected void onFailure(Call<ResponseData<CommunityInfo>> call, NetworkFailure t) {

                    }
                });
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the page the previous successful response already advanced to.
                fetchCommunityList(signType);
            }
        });

        mListCommunity.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The threshold for showing mLayoutMenu2 is the banner height plus 32dp, less the
                // status bar height from KitKat. For example, with a 415px banner, 32dp = 96px and
                // a 72px status bar, the threshold is 439px.
                int scrllHeight = pagerContainer.getHeight() + ScreenSizeUtil.dip2px(32);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    scrllHeight = scrllHeight - ScreenSizeUtil.getStatusBarHeight(getContext());
                }
                if (view.getChildCount() > 0) {
                    // This is how far the first visible child has moved above the list top. Past
                    // the threshold the menu shows, at 0 or less it hides, and in between it shows
                    // only once firstVisibleItem is 2 or more.
                    int scrollY = -view.getChildAt(0).getTop();
                    if (scrollY >= scrllHeight) {
                        mLayoutMenu2.setVisibility(View.VISIBLE);
                    } else if (scrollY <= 0) {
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
                // positions 0 and 1 are the refresh header and the community head
                int index = position - 2;
                // For example, position 5 opens mData entry 3, while header positions give a
                // negative index and are ignored, as are positions past the loaded data.
                if (index < 0 || index >= mData.size()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);
                // The post id is passed to the detail screen under the key "id".
                intent.putExtra("id", mData.get(index).id);
                startActivity(intent);
            }
        });

        mLytMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(getActivity(), MessageActivity.class);
            }
        });
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Called through the debounced listener set up by the binder, not through a listener set in
     * this class.
     */
    @OnClick({R.id.common_head_right})
    public void onSeachClicked() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    //====社区====================

    int page = 1;
    /**
     * CommunityAdapter is built over this same list, so changes here appear after
     * notifyDataSetChanged.
     */
    List<CommunityList.CommunityDetail> mData = new ArrayList<>();
    /**
     * The category currently shown; list responses requested for any other sign type are dropped.
     */
    int signType = 0;
    @SuppressWarnings("unchecked")
    private void fetchCommunityList(final int signType) {
        APIUtil.getUtil().fetchCommunityList(page, signType, new WDNetServiceCallback<ResponseData<CommunityList>>(getActivity()) {
            @Override
            protected void onClientError(int clientErrorCode, String message) {
                mListCommunity.onRefreshComplete();
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData<CommunityList>> call,
                                     Response<ResponseData<CommunityList>> response,
                                     ResponseData<CommunityList> result) {
                // Drops a response for a category that is no longer selected. For example, a
                // request for sign type 2 that returns after a tap on sign type 3 is ignored, and
                // the newer request completes the refresh.
                if (signType != CommunityFragment.this.signType) {
                    return;
                }
                mListCommunity.onRefreshComplete();
                doHideLoadingDialog();
                // When the current page reaches total_page, pull-up is turned off, also when
                // total_page is 0.
                if (page >= result.data.total_page) {
                    mListCommunity.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // Page 1 replaces the list and later pages append. With total_page 3, loading page
                // 3 turns pull-up off and leaves page at 4.
                if (page == 1) {
                    mData.clear();
                }
                // page is advanced here, so the next pull-up asks for the following page.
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

    @OnClick(R.id.img_report)
    public void onReportImgClicked() {
        // The result comes back to onActivityResult under this same request code.
        startActivityForResult(new Intent(getActivity(), CommunityReportActivity.class), 0X4C8);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The 0X4C8 request code pairs this result with onReportImgClicked. A successful report
        // reloads the feed from page 1 with sign type 0, and the signType field and title follow
        // it.
        if (requestCode == 0X4C8 && resultCode == getActivity().RESULT_OK) {
            page = 1;
            signType = 0;
            mCommonHeadTitle.setText("社区首页");
            mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
            fetchCommunityList(0);
        }
    }

    /**
     * Rebuilds the header from one CommunityInfo: the banner pager, both category menus and the
     * hot-news section.
     */
    private void initUI(CommunityInfo result) {
        // A missing result leaves the header as it is; the banner is added only when present.
        if (result == null) {
            return;
        }
        // Any earlier banner is removed first, so repeated calls after pull-downs and category
        // taps leave at most one pager.
        if(pagerContainer.getChildCount() > 0){
            pagerContainer.removeAllViews();
        }
        if (result != null && result.banner.length > 0) {
            BannerViewPager adViewPager = new BannerViewPager(getActivity());
            pagerContainer.addView(adViewPager, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            BannerImageViewPagerAdapter adapter = new BannerImageViewPagerAdapter(getActivity(), result.banner, PreSellResult.Banner.class,false);
            adViewPager.setAdapter(adapter);
            mViewPager = adViewPager;
            mViewPager.startAnimation();
        }

        // Each menu gets its own adapter over the same category list; the MenuAdapter constructor
        // reads the list size, so category must be non-null.
        mListMenu.setAdapter(new MenuAdapter(result.category));
        mListMenu1.setAdapter(new MenuAdapter(result.category));

        // With no hot data, both the hot list and its "more" row are hidden.
        if (result.hot != null) {
            mListHot.setVisibility(View.VISIBLE);
            mLayoutMore.setVisibility(View.VISIBLE);
            mListHot.setAdapter(new HotAdapter(result.hot.hotlist));

            mListHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), InfomationDetailActivity.class);
                    // The hot item id is passed as a string under the key "id".
                    intent.putExtra("id", "" + result.hot.hotlist.get(position).id);
                    startActivity(intent);
                }
            });
            // The label's text is not set here; only its visibility follows whether title_label is
            // empty.
            if (TextUtils.isEmpty(result.hot.title_label)) {
                mIsUpdate.setVisibility(View.GONE);
            } else {
                mIsUpdate.setVisibility(View.VISIBLE);
            }
            mToutiao.setText(result.hot.title);


        } else {
            mListHot.setVisibility(View.GONE);
            mLayoutMore.setVisibility(View.GONE);
        }
    }

    /**
     * Row adapter for the hot-news list in the header; a null list shows no rows.
     */
    public class HotAdapter extends BaseAdapter {
        List<CommunityInfo.CommunityHot.HotDetail> hots;

        public HotAdapter(List<CommunityInfo.CommunityHot.HotDetail> hotlist) {
            super();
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
            ViewHolder viewHolder = null;
            // A recycled row reuses the holder stored in its tag, so view lookup runs once per row
            // view.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hot, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            Glide.with(HflApplication.getAppCtx()).load(hots.get(position).thumb).into(viewHolder.mImgHot);
            viewHolder.mTime.setText(hots.get(position).sendtime);
            viewHolder.mHotTag.setText(hots.get(position).label);

            String tab = "            ";
            // temp is the leading spaces plus the title, and its length splits the text into two
            // styled ranges. For example, with title "Ab" and brief "cd", temp has length 14 and
            // content has length 16, so the title range is [0,14) and the brief range is [14,16).
            String temp = tab + hots.get(position).title;
            String content = temp + hots.get(position).brief;
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.text_color_1)), 0, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.text_color_3)), temp.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The title range is 12dp in text_color_1, and the brief is 10dp in text_color_3; true
            // means the sizes are in dip.
            style.setSpan(new AbsoluteSizeSpan(12, true), 0, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new AbsoluteSizeSpan(10, true), temp.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.mContent.setText(style);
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

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Adapter for both horizontal category menus; tapping a cell switches the feed and header to
     * that category's sign type.
     */
    public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        List<CommunityInfo.Category> results;
        int selection = 0;
        int width;


        /**
         * This constructor leaves results null and width 0, so the menu shows no items until
         * setResults is called.
         */
        public MenuAdapter() {
            mInflater = LayoutInflater.from(getContext());
        }

        public MenuAdapter(List<CommunityInfo.Category> result) {
            // Each cell is one fifth of the screen width, less 6dp when there are more than five
            // categories. For example, at 1080px and 3px per dp, cells are 216px wide, or 198px
            // with six or more categories.
            width = ScreenSizeUtil.getFullScreenAppWidth() / 5;
            if (result.size() > 5) {
                width = width - ScreenSizeUtil.dip2px(6);
            }
            mInflater = LayoutInflater.from(getContext());
            results = result;
        }

        public void setResults(List<CommunityInfo.Category> results) {
            this.results = results;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_community_menu, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.mName.setText(results.get(position).name);
            Glide.with(HflApplication.getAppCtx()).load(results.get(position).thumb).into(holder.mIcon);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mLaytouItem.getLayoutParams();
            layoutParams.width = width;
            holder.mLaytouItem.setLayoutParams(layoutParams);


            // The listener uses the position it was bound with. One fixed category name opens the
            // information list and returns; another resets the title to the home title; any other
            // category shows its own name as the title.
            holder.mLaytouItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (results.get(position).name.equals("资讯")) {
                        startActivity(new Intent(getActivity(), InfomationListActivity.class));
                        return;
                    } else if (results.get(position).name.equals("全部")) {
                        mCommonHeadTitle.setText("社区首页");
                    } else {
                        mCommonHeadTitle.setText(results.get(position).name);
                    }
                    // As with pull-down, page resets to 1 and pull-up is restored. The loading
                    // dialog shown here is hidden by fetchCommunityList's callbacks.
                    page = 1;
                    mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
                    doShowLoadingDialog();
                    // The list request starts before the field changes. Its success check reads
                    // the field only when the response arrives, by which time the field holds this
                    // sign type.
                    fetchCommunityList(results.get(position).signtype);
                    signType = results.get(position).signtype;
                    APIUtil.getUtil().fetchCommunityInfo(signType, new WDNetServiceCallback<ResponseData<CommunityInfo>>(getActivity()) {
                        @Override
                        protected void onSuccess(Call<ResponseData<CommunityInfo>> call,
                                                 Response<ResponseData<CommunityInfo>> response,
                                                 ResponseData<CommunityInfo> result) {
                            CommunityFragment.this.initUI(result.data);
                        }

                        @Override
                        protected void onClientError(int clientErrorCode, String message) {

                        }
                        @Override
                        protected void onFailure(Call<ResponseData<CommunityInfo>> call, NetworkFailure t) {

                        }
                    });
                }
            });
        }

        public void setSelection(int selection) {
            this.selection = selection;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return results == null ? 0 : results.size();
        }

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
     * Header views found by id in onCreateView; they live in the list header rather than the
     * fragment layout, so they are not field-bound.
     */
    FrameLayout pagerContainer;
    RecyclerView mListMenu;
    HflListView mListHot;
    TextView mIsUpdate;
    TextView mToutiao;
    ViewGroup mLayoutMore;
    View mLytMessage;
    TextView mTvUnRead;
    ImageView mIvHead;
}
