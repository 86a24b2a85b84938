/*
 * Shows a school's market home screen: a title bar over a scrolling list whose header holds a top
 * image, school details, a banner pager and a message list, followed by one row per mall. onCreate
 * binds the views, sizes the header parts from the screen width, wires the listeners and starts
 * two requests. The home request fills mData and calls initUI, after which MallAdapter reads its
 * rows from mData. Scrolling the list fades in the title bar background and collapses the sector
 * menu, and onStop and onStart stop and restart the banner animation once initUI has created the
 * banner.
 */
package com.bralevex.edu.module.market.deprecated;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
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

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.TopLineResult;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.deprecated.HflBaseActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.widget.MarketSectorMenu;
import com.bralevex.edu.module.base.view.widget.banner.BannerImageViewPagerAdapter;
import com.bralevex.edu.module.base.view.widget.banner.BannerViewPager;
import com.bralevex.edu.module.market.view.activity.MarketActivity;
import com.bralevex.edu.module.base.view.widget.scroll.HflListView;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class MarketMainActivity extends HflBaseActivity {

    /**
     * Null until initUI finds banners; onStart and onStop check for that.
     */
    private BannerViewPager mViewPager;

    @Nullable
    @BindView(R.id.common_head_content)
    ViewGroup mCommonHeadContent;

    @Nullable
    @BindView(R.id.common_head)
    ViewGroup mCommonHead;

    @BindView(R.id.common_head_title)
    TextView mTitle;

    @BindView(R.id.list_mall)
    ListView mListMall;

    @BindView(R.id.common_head_left)
    RelativeLayout mHeadLeft;

    @BindView(R.id.head_bg)
    View mHeadBg;

    ImageView mSchoolLogo;
    TextView mSchoolName;
    ImageView mImgTop;
    TextView mAnnounce;

    FrameLayout mPagerContainer;

    HflListView mListMessage;

    /**
     * Shared by the home request callback and MallAdapter. It is null until the first successful
     * response, and until then the adapter reports zero rows.
     */
    PreSellResult mData;

    MessageAdapter mMessageAdapter;

    MallAdapter mMallAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_main);
        ButterKnife.bind(this);
        // The head content height from the layout is the base for the title bar height. On KitKat
        // and later the status bar height is added: for example, 48px of content plus a 24px
        // status bar gives a 72px head with the content pushed down 24px.
        int commonHeadHeight = mCommonHeadContent.getLayoutParams().height;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = ScreenSizeUtil.getStatusBarHeight(this);
            RelativeLayout.LayoutParams layoutParamsMessage = (RelativeLayout.LayoutParams) mCommonHeadContent.getLayoutParams();
            layoutParamsMessage.topMargin = statusHeight;
            mCommonHeadContent.setLayoutParams(layoutParamsMessage);
            commonHeadHeight = commonHeadHeight + statusHeight;
            RelativeLayout.LayoutParams layoutHead = (RelativeLayout.LayoutParams) mCommonHead.getLayoutParams();
            layoutHead.height = commonHeadHeight;
            mCommonHead.setLayoutParams(layoutHead);
        }

        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The header is inflated on its own and added with addHeaderView, so it scrolls with the
        // mall rows and sits at list position 0, which the scroll listener relies on.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(MarketMainActivity.this).inflate(R.layout.layout_market_head, null);
        mImgTop = (ImageView) viewGroup.findViewById(R.id.img_top);
        mSchoolLogo = (ImageView) viewGroup.findViewById(R.id.school_logo);
        mSchoolName = (TextView) viewGroup.findViewById(R.id.school_name);
        mAnnounce = (TextView) viewGroup.findViewById(R.id.announce);
        mPagerContainer = (FrameLayout) viewGroup.findViewById(R.id.pagerContainer);
        mListMessage = (HflListView) viewGroup.findViewById(R.id.list_message);
        mListMall.addHeaderView(viewGroup);
        mListMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Any message tap opens HostActivity with position 2, whichever row was tapped.
                Intent intent = new Intent(MarketMainActivity.this, HostActivity.class);
                intent.putExtra("position", 2);
                startActivity(intent);
            }
        });
        mSchoolLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Declared final so the anonymous listeners below can call it.
        final MarketSectorMenu sectorMenuButton = (MarketSectorMenu) findViewById(R.id.market_sector_menu);
        sectorMenuButton.setMenuClickedListener(new MarketSectorMenu.OnMenuClickListener() {
            @Override
            public void onMenuClicked() {
                sectorMenuButton.changeExpandStatus();
            }

            @Override
            public void onMineClicked() {
                Intent intent = new Intent(MarketMainActivity.this, MyOrdersActivity.class);
                startActivity(intent);
            }

            @Override
            public void onCustomClicked() {
                IntentCenter.toChat(MarketMainActivity.this);
            }

            @Override
            public void onXiaofuClicked() {
                sectorMenuButton.changeExpandStatus();
            }
        });

        // A final copy is needed because commonHeadHeight was reassigned, and the anonymous scroll
        // listener can only capture a local that never changes.
        final int commonHeadH = commonHeadHeight;
        mListMall.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // fade in the header background while the top image scrolls away
                int height = mImgTop.getMeasuredHeight() - commonHeadH;
                // t is how far the first visible child has moved above the list top; while
                // firstVisibleItem is 0 that child is the header. getTop turns negative as the
                // child scrolls up, so the sign is flipped.
                int t = absListView.getChildAt(0) == null ? 0 : -absListView.getChildAt(0).getTop();
                // The fade runs over the part of the top image that the title bar does not cover.
                // For example, with a 414px image, a 72px head and t of 171, height is 342 and
                // alpha is 0.5. Once the header is gone or t reaches height, the background is
                // fully opaque.
                if (t < height && firstVisibleItem == 0) {
                    if (t <= 0) {
                        mHeadBg.setAlpha(0);
                    } else {
                        float alf = (float) t / (float) height;
                        mHeadBg.setAlpha(alf);
                    }
                } else {
                    mHeadBg.setAlpha(1);
                }

                // Every scroll callback collapses the sector menu, so an expanded menu closes as
                // soon as the list moves.
                sectorMenuButton.collaspe();
            }
        });

        // The banner container keeps a 176:688 ratio on the screen width minus 30dp. For example,
        // 1050px of width gives 1050*176/688 = 268px with integer division.
        int width = ScreenSizeUtil.getFullScreenAppWidth() - ScreenSizeUtil.dip2px(30);
        int height = width * 176 / 688;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mPagerContainer.getLayoutParams();
        lp.height = height;
        mPagerContainer.setLayoutParams(lp);
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) mImgTop.getLayoutParams();
        // The top image keeps a 288:750 ratio to the screen width, so a 1080px wide screen gives
        // 414px.
        layoutParam.height = ScreenSizeUtil.getFullScreenAppWidth() * 288 / 750;
        mImgTop.setLayoutParams(layoutParam);
        // The head starts fully transparent; the scroll listener changes mHeadBg's alpha, not this
        // color.
        mCommonHead.setBackgroundColor(Color.argb(0, 71, 210, 183));
        mMallAdapter = new MallAdapter();
        mListMall.setAdapter(mMallAdapter);

        // mData is set before initUI and notifyDataSetChanged because MallAdapter's getCount and
        // getView read it directly. Failures and client errors leave the screen as it was.
        APIUtil.getUtil().fetchHome(new WDNetServiceCallback<ResponseData<PreSellResult>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<PreSellResult>> call, Response<ResponseData<PreSellResult>> response, ResponseData<PreSellResult> result) {
                mData = result.data;
                initUI(result.data);
                mMallAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(Call<ResponseData<PreSellResult>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }
        });

        // A new MessageAdapter is built from result.data.content on each success and replaces the
        // list's adapter.
        APIUtil.getUtil().fetchTopLineList(202, new WDNetServiceCallback<ResponseData<TopLineResult>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<TopLineResult>> call, Response<ResponseData<TopLineResult>> response, ResponseData<TopLineResult> result) {
                mMessageAdapter = new MessageAdapter(MarketMainActivity.this, result.data.content);
                mListMessage.setAdapter(mMessageAdapter);
            }

            @Override
            protected void onFailure(Call<ResponseData<TopLineResult>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 在项目运行时，点击Home键或其他地方时
     */
    @Override
    public void onStop() {
        super.onStop();
        // The banner animation follows the activity's visibility. Before initUI has created a
        // pager there is nothing to stop or start.
        if (mViewPager != null) {
            mViewPager.stopAnimation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mViewPager != null) {
            mViewPager.startAnimation();
        }
    }

    /**
     * Fills the header from the home result; a null result leaves every view untouched.
     */
    private void initUI(PreSellResult result) {
        if (result != null) {
            mTitle.setText(result.getSchool_info().navbar_title);
            Glide.with(HflApplication.getAppCtx()).load(result.getSchool_info().fileurl).into(mSchoolLogo);
            Glide.with(HflApplication.getAppCtx()).load(result.background.fileurl).into(mImgTop);
            mSchoolName.setText(result.getSchool_info().name);
            mAnnounce.setText(result.getSchool_info().notice_content);
            // An empty container is made visible. A container that already has children is emptied
            // and hidden before any new pager is added.
            if (mPagerContainer.getChildCount() > 0) {
                mPagerContainer.removeAllViews();
                mPagerContainer.setVisibility(View.GONE);
            } else {
                mPagerContainer.setVisibility(View.VISIBLE);
            }
            // The pager is created only when at least one banner exists. It becomes mViewPager so
            // that onStart and onStop can reach it, and its animation starts at once.
            if (result.banner != null && result.banner.length > 0) {
                BannerViewPager pager = new BannerViewPager(MarketMainActivity.this);
                mPagerContainer.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                BannerImageViewPagerAdapter adapter = new BannerImageViewPagerAdapter(this, result.banner, PreSellResult.Banner.class, true);
                pager.setAdapter(adapter);
                mViewPager = pager;
                mViewPager.startAnimation();
            }
        }
    }

    /**
     * Supplies one row per entry of mData.mall_list. getItem and getItemId return fixed
     * placeholders, so row data must be read from mall_list by position.
     */
    public class MallAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData != null && mData.mall_list != null ? mData.mall_list.size() : 0;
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are recycled: a new view gets a ViewHolder stored as its tag, and a reused view
            // returns that holder, which avoids repeated view lookups.
            if (view == null) {
                view = LayoutInflater.from(MarketMainActivity.this).inflate(R.layout.item_mall, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // link_type 1 picks one image pair and any other value picks the other. The same test
            // in the click listener chooses between MarketActivity and MarketSingleActivity.
            if (mData.mall_list.get(position).link_type == 1) {
                holder.mImageMall.setImageResource(R.drawable.bg_yushou);
                holder.mImageMallLogo.setImageResource(R.drawable.foreground_yushou);
            } else {
                holder.mImageMall.setImageResource(R.drawable.bg_lingshou);
                holder.mImageMallLogo.setImageResource(R.drawable.foreground_lingshou);
            }
            holder.mSubTitle.setText(mData.mall_list.get(position).sub_title);
            holder.mTitle.setText(mData.mall_list.get(position).title);
            // The listener is replaced on every bind, so a recycled row opens the mall at its
            // current position. It reads mData at click time.
            holder.mImageMall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mData.mall_list.get(position).link_type == 1) {
                        Intent intent = new Intent(MarketMainActivity.this, MarketActivity.class);
                        intent.putExtra("link_id", mData.mall_list.get(position).link_id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MarketMainActivity.this, MarketSingleActivity.class);
                        intent.putExtra("link_id", mData.mall_list.get(position).link_id);
                        startActivity(intent);
                    }
                }
            });

            // Only the last row gets a 19dp bottom margin. Other rows get back the margin they were
            // inflated with, since rows are recycled across positions.
            LinearLayout.LayoutParams mLayoutParam = (LinearLayout.LayoutParams) holder.mLayout.getLayoutParams();
            // For example, with four malls, position 3 gets 19dp while positions 0 to 2 get the
            // margin recorded in their holder.
            mLayoutParam.bottomMargin = position == mData.mall_list.size() - 1 ? ScreenSizeUtil.dip2px(19) : holder.mDefaultBottomMargin;
            holder.mLayout.setLayoutParams(mLayoutParam);
            return view;
        }

        public class ViewHolder {

            @BindView(R.id.img_mall)
            ImageView mImageMall;

            @BindView(R.id.img_mall_logo)
            ImageView mImageMallLogo;

            @BindView(R.id.title)
            TextView mTitle;

            @BindView(R.id.sub_title)
            TextView mSubTitle;

            @BindView(R.id.layout)
            RelativeLayout mLayout;

            int mDefaultBottomMargin;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
                // Read right after binding, before getView ever changes the margin, so it holds
                // the layout's own value to restore on recycled rows.
                mDefaultBottomMargin = ((LinearLayout.LayoutParams) mLayout.getLayoutParams()).bottomMargin;
            }

        }
    }
}
