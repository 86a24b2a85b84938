/*
 * Shows the market home screen: a grid of product tags, a school uniform entry, a list of
 * instruction banners and a looping school video. initView builds both adapters over lists the
 * fragment owns. initData then requests one payload that refills those lists and starts the video,
 * and initListener uses those adapters, so initView must come first. A receiver registered in
 * onActivityCreated and removed in onDestroy updates the unread badge and re-reads the user to
 * toggle the tag grid.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.LoginResult;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.Notice2ActionProvider;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.InputSchoolCodeActivity;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.base.view.activity.WebViewActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseLazyFragment;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.model.ExternalMainEntity;
import com.bralevex.edu.module.market.model.MarketPureResult;
import com.bralevex.edu.module.market.view.activity.ExternalListActivity;
import com.bralevex.edu.module.market.view.activity.MarketSchoolActivity;
import com.bralevex.edu.module.market.view.adapter.MarketTypeAdapter;
import com.bralevex.edu.module.market.view.play.IMPlayListener;
import com.bralevex.edu.module.market.view.play.IMPlayer;
import com.bralevex.edu.module.market.view.play.MPlayer;
import com.bralevex.edu.module.market.view.play.MPlayerException;
import com.bralevex.edu.module.market.view.play.MinimalDisplay;
import com.bralevex.edu.module.message.view.activity.AdviseActivity;
import com.bralevex.edu.module.personal.view.adapter.RecyclerPureAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MarketPureFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Backing list for mAdapter. It is cleared and refilled in place so that the adapter keeps
     * seeing the same instance.
     */
    List<MarketPureResult.Banner> mDatas;
    RecyclerPureAdapter mAdapter;

    ImageView mIvTop;
    TextView mTvTopTitle;
    TextView mTvTopTitleEn;
    TextView mTvTopDesc;

    /**
     * Shared with mTopAdapter in the same way; showTop replaces its contents, never the reference.
     */
    List<ExternalMainEntity.Tag> mTagList;
    MarketTypeAdapter mTopAdapter;
    RecyclerView mRecycler;
    RecyclerView mRecyclerViewTop;

    SurfaceView surfaceView;

    FrameLayout cardView;

    /**
     * Created at the end of initData and null before that, which is why onResume, onPause and
     * onDestroy check it.
     */
    MPlayer player;
    LoginResult loginResult;

    Notice2ActionProvider mActionProvider;

    /**
     * Set to "school" when a guest taps the school entry and handed to the login screen by jump;
     * otherwise it stays empty.
     */
    String flag = "";


    /**
     * Handles the activity-level broadcasts. The notice action refreshes the badge count, and the
     * children action re-reads the user to show or hide the tag grid.
     */
    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if ("com.bralevex.edu.notice".equals(action)) {
                // The action provider exists only after the options menu is created, so a notice
                // that arrives earlier updates nothing.
                if (mActionProvider != null) {
                    mActionProvider.setUnread(HflApplication.getAppCtx().getMessageCount());
                }
            } else if ("com.bralevex.edu.children".equals(action)) {
                initShow();
            }

        }
    };

    @Override
    public void onDestroy() {
        // Balances the registration in onActivityCreated, then releases the player before the base
        // teardown.
        getActivity().unregisterReceiver(subReceiver);
        if (player != null) {
            player.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        /**
         * 注册消息
         */
        intentFilter.addAction("com.bralevex.edu.notice");
        intentFilter.addAction("com.bralevex.edu.children");
        getActivity().registerReceiver(subReceiver, intentFilter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so only the entries from
        // menu_notice2 remain.
        menu.clear();
        inflater.inflate(R.menu.menu_notice2, menu);
        MenuItem weatherItem = menu.findItem(R.id.action_custom);
        // Kept so that the receiver can push unread counts into this toolbar action.
        mActionProvider = (Notice2ActionProvider) MenuItemCompat.getActionProvider(weatherItem);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Arguments are set to an empty bundle; nothing is read from them in this class.
     */
    public static MarketPureFragment getInstance() {
        MarketPureFragment fragment = new MarketPureFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_banner:
            case R.id.iv_school:
                // The login check comes before the student check, so a guest never reaches
                // school-code entry.
                if (!isLogin()) {
                    flag = "school";
                    jumpLogin();
                    return;
                }
                if (!isStudent()) {
                    ActivityUtils.startActivity(getActivity(), InputSchoolCodeActivity.class);
                    return;
                }
                ActivityUtils.startActivity(getActivity(), MarketSchoolActivity.class);
                break;
            // Unlike the guest path above, this opens login directly with no flag bundle.
            case R.id.tv_login:
                ActivityUtils.startActivity(getActivity(), LoginCodeActivity.class);
                break;
        }
    }

    @Override
    public void jump() {
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        ActivityUtils.startActivity(getActivity(), LoginCodeActivity.class, bundle);
    }

    /**
     * Fills the three entry texts from a single banner; initData passes only the first uniform
     * banner.
     */
    void showUniformsGate(PreSellResult.Banner banner) {
        mTvTopTitle.setText(banner.image_name_cn);
        mTvTopTitleEn.setText(banner.image_name_en);
        mTvTopDesc.setText(banner.ad_desc);
    }

    /**
     * Copies into mTagList so that the adapter's list is updated in place. A null list empties the
     * grid. Seven tags fill one row of five and two cells of a second row.
     */
    void showTop(List<ExternalMainEntity.Tag> datas) {
        mTagList.clear();
        List<ExternalMainEntity.Tag> collect = new ArrayList<>();
        if (datas != null) {
            for (ExternalMainEntity.Tag tag : datas) {
                collect.add(tag);
            }
        }
        mTagList.addAll(collect);
        mTopAdapter.notifyDataSetChanged();
    }


    public void complateLoaded() {
        // The network callback can arrive after the fragment has left its activity, so there may
        // be no dialog host to hide.
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).doHideLoadingDialog();
    }

    @Override
    public void initView() {
        initToolbar();
        if (isLogin()) {
            findViewById(R.id.lyt_login).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lyt_login).setVisibility(View.VISIBLE);
        }
        mTagList = new ArrayList<>();
        mTopAdapter = new MarketTypeAdapter(getActivity(), mTagList);
        // Five tag cells per row.
        mRecyclerViewTop.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mRecyclerViewTop.setAdapter(mTopAdapter);

        mDatas = new ArrayList<>();
        mAdapter = new RecyclerPureAdapter(getActivity(), mDatas);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // A 6dp gap, converted to pixels for the current screen, separates the list items.
        mRecycler.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 6.0F), 0));
        mRecycler.setAdapter(mAdapter);
    }

    void initShow() {
        loginResult = HflApplication.getAppCtx().getUserInfo();
        // With no stored user, the grid keeps whatever visibility it already has.
        if (loginResult != null) {
            mRecyclerViewTop.setVisibility(loginResult.hideHomeAd() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        initShow();
        ((BaseActivity) getActivity()).doShowLoadingDialog();
        // Client error, success and failure all end in complateLoaded, so the loading dialog shown
        // just before is always hidden once a response or error returns.
        APINewUtil.getUtil().shopIndexIllustration(new WDNewNetServiceCallback<ResponseData<MarketPureResult>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                complateLoaded();
            }

            @Override
            protected void onSuccess(Call<ResponseData<MarketPureResult>> call, Response<ResponseData<MarketPureResult>> response, ResponseData<MarketPureResult> result) {
                // A null payload hides the loading dialog and returns without updating the views.
                if (result.data == null) {
                    complateLoaded();
                    return;
                }
                showTop(result.data.getProduct_tag());
                List<PreSellResult.Banner> school_uniform = result.data.getSchool_uniform();
                // With a null or empty uniform list, the entry texts keep their layout values.
                if (school_uniform != null && school_uniform.size() > 0) {
                    showUniformsGate(school_uniform.get(0));
                }

                List<MarketPureResult.Banner> custom_instruction = result.data.getCustom_instruction();
                // A null instruction list leaves the list empty rather than keeping old items.
                mDatas.clear();
                if (custom_instruction != null) {
                    mDatas.addAll(custom_instruction);
                }
                // play uses player, which must already be assigned by the code after this request.
                play(result.data.getSchool_video());
                mAdapter.notifyDataSetChanged();

                complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData<MarketPureResult>> call, NetworkFailure t) {
                complateLoaded();
            }
        });
        // The player is attached to the SurfaceView here. Its start event hides the top image so
        // that the video shows through.
        player = new MPlayer();
        player.setDisplay(new MinimalDisplay(surfaceView));
        player.setPlayListener(new IMPlayListener() {
            @Override
            public void onStart(IMPlayer player) {
                // INVISIBLE keeps the image's space in the layout, so the views around it do not
                // shift.
                mIvTop.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPause(IMPlayer player) {

            }

            @Override
            public void onComplete(IMPlayer player) {

            }
        });

    }

    public void play(String url) {
        // A null or empty URL skips playback, and the top image stays visible.
        if (StringUtil.isNotEmpty(url)) {
            try {
                // The source is the proxy URL derived from the original, not the network URL
                // itself.
                String proxyUrl = HflApplication.getProxy(getContext()).getProxyUrl(url);
                player.setSource(proxyUrl);
                player.setLooper();
                player.play();

            } catch (MPlayerException e) {
                // The error is only printed, and the screen stays as it was.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded only when initData has already created the player.
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<MarketPureResult.Banner>() {
            @Override
            public void onItemClick(View view, int position, MarketPureResult.Banner data) {
                // Position decides the target. Position 1 opens chat only for a custom item; a
                // non-custom item at 1 opens its redirect URL. Position 2 always opens advice, or
                // login for a guest. Every other position opens the item's redirect URL in a web
                // view.
                if (data.isCustom() && position == 1) {
                    IntentCenter.toChat(getActivity());
                } else if (position == 2) {
                    if (!UserStore.isUserLogin()) {
                        ActivityUtils.startActivity(getActivity(), LoginCodeActivity.class);
                    } else {
                        ActivityUtils.startActivity(getActivity(), AdviseActivity.class);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", data.getRedirectUrl());
                    ActivityUtils.startActivity(getActivity(), WebViewActivity.class, bundle);
                }
            }
        });

        // The tapped tag itself is passed as a Serializable extra to the list screen.
        mTopAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<ExternalMainEntity.Tag>() {
            @Override
            public void onItemClick(View view, int position, ExternalMainEntity.Tag data) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("tag", data);
                ActivityUtils.startActivity(getActivity(), ExternalListActivity.class, bundle);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_pure;
    }


}
