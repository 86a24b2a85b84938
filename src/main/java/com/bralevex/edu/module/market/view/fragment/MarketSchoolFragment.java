/*
 * Shows a shop landing screen with a school-uniform banner, a five-column category grid and a
 * horizontal row of selected creations, all filled from one shopIndex request. initView creates
 * the adapters over list fields that later refreshes clear and refill in place, so initData's
 * callbacks and initListener need initView to have run first. initData shows a loading dialog, and
 * each outcome of the request ends in complateLoaded, which hides it. Taps on the banner,
 * categories and creations open other activities. A receiver registered on the host activity keeps
 * the toolbar's unread badge current.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.Notice2ActionProvider;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.InputSchoolCodeActivity;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseLazyFragment;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.scroll.FlingRecyclerView;
import com.bralevex.edu.module.creation.model.CreationInfoModel;
import com.bralevex.edu.module.creation.view.activity.CreationHostActivity;
import com.bralevex.edu.module.market.model.ExternalMainEntity;
import com.bralevex.edu.module.market.model.MarketSchoolResult;
import com.bralevex.edu.module.market.view.activity.ExternalListActivity;
import com.bralevex.edu.module.market.view.activity.MarketSchoolActivity;
import com.bralevex.edu.module.market.view.adapter.MarketCreationAdapter;
import com.bralevex.edu.module.market.view.adapter.MarketTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class MarketSchoolFragment extends BaseLazyFragment implements View.OnClickListener {

    @BindView(R.id.iv_school)
    ImageView mIvTop;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.tv_top_title_en)
    TextView mTvTopTitleEn;
    @BindView(R.id.tv_top_desc)
    TextView mTvTopDesc;
    @BindView(R.id.tv_creation_desc)
    TextView mTvCreationDesc;
    @BindView(R.id.recycler_top)
    RecyclerView mRecyclerViewTop;
    @BindView(R.id.recycler_creation)
    FlingRecyclerView mRecyclerCreation;

    MarketTypeAdapter mAdapter;
    MarketCreationAdapter creationAdapter;

    Notice2ActionProvider mActionProvider;

    List<ExternalMainEntity.Tag> mTagList;
    List<CreationInfoModel> mCreationDatas;

    String flag = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked, mActionProvider stays null, and
        // the receiver never updates the badge.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This balances the registration in onActivityCreated, so the activity stops delivering
        // notice broadcasts to a destroyed fragment.
        getActivity().unregisterReceiver(subReceiver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.bralevex.edu.notice");
        // The receiver is registered on the host activity, so a broadcast can arrive before the
        // menu exists; that is why the receiver checks mActionProvider for null.
        getActivity().registerReceiver(subReceiver, intentFilter);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so only the entries from
        // menu_notice2 remain.
        menu.clear();
        inflater.inflate(R.menu.menu_notice2, menu);
        MenuItem mNoticeItem = menu.findItem(R.id.action_custom);
        // The provider is kept in a field so the broadcast receiver can later push the unread
        // count into it.
        mActionProvider = (Notice2ActionProvider) MenuItemCompat.getActionProvider(mNoticeItem);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Refreshes the unread badge from the application's message count on every
     * "com.bralevex.edu.notice" broadcast.
     */
    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(mActionProvider != null)
                mActionProvider.setUnread(HflApplication.getAppCtx().getMessageCount());
        }
    };


    /**
     * No arguments are put into the bundle, so every instance starts the same.
     */
    public static MarketSchoolFragment getInstance() {
        MarketSchoolFragment fragment = new MarketSchoolFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_school:
                // A guest is sent to login with flag set to "school". jump later passes this value
                // on to LoginCodeActivity under the "flag" key.
                if (!isLogin()) {
                    flag = "school";
                    jumpLogin();
                    return;
                }
                // A logged-in user who is not a student must enter a school code first, while a
                // student goes straight to the school shop.
                if(!isStudent())
                    ActivityUtils.startActivity(getActivity(), InputSchoolCodeActivity.class);
                else
                    ActivityUtils.startActivity(getActivity(), MarketSchoolActivity.class);
                break;
            // The login button opens the login screen without any flag bundle.
            case R.id.tv_login:
                ActivityUtils.startActivity(getActivity(), LoginCodeActivity.class);
                break;
        }
    }

    /**
     * flag is set only by the school-image branch and is never reset here, so any later jump
     * reuses the last value set.
     */
    @Override
    public void jump() {
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        ActivityUtils.startActivity(getActivity(), LoginCodeActivity.class, bundle);
    }

    /**
     * 校服
     *
     * @param data
     */
    void showUniformsGate(PreSellResult.Banner data) {
        // The image loads through the application context and shows a solid color placeholder
        // until it arrives.
        Glide.with(HflApplication.getAppCtx()).load(data.adimg).placeholder(R.color.universal_text_black).into(mIvTop);
        mTvTopTitle.setText(data.image_name_cn);
        mTvTopTitleEn.setText(data.image_name_en);
        mTvTopDesc.setText(data.ad_desc);
    }

    /**
     * 商城首页,上面的分类
     * @param datas
     */
    void showTop(List<ExternalMainEntity.Tag> datas) {
        // The list is cleared and refilled in place because the adapter was built over this same
        // instance in initView. Assigning a new list would leave the adapter showing the old
        // items.
        mTagList.clear();
        List<ExternalMainEntity.Tag> data = new ArrayList<>();
        // A null datas leaves the category grid empty.
        if (datas != null) {
            for (ExternalMainEntity.Tag tag : datas) {
                data.add(tag);
            }
        }
        mTagList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 精选
     *
     * @param data
     */
    void showCreation(MarketSchoolResult.Article data) {
        if (data == null) return;
        mTvCreationDesc.setText(data.desc);
        List<CreationInfoModel> receive = data.list;
        // Same in-place refresh as showTop. A null data is skipped and a null data.list leaves
        // the row empty.
        mCreationDatas.clear();
        List<CreationInfoModel> info = new ArrayList<>();
        if (receive != null) {
            for (CreationInfoModel item : receive) {
                info.add(item);
            }
        }
        mCreationDatas.addAll(info);
        creationAdapter.notifyDataSetChanged();
    }


    /**
     * getActivity returns null once the fragment is detached, so a late network callback returns
     * here instead of dereferencing null.
     */
    public void complateLoaded() {
        if(getActivity() == null) {
            return;
        }
        ((BaseActivity)getActivity()).doHideLoadingDialog();

    }

    @Override
    public void initView() {

        super.initToolbar();

        mTagList = new ArrayList<>();
        mAdapter = new MarketTypeAdapter(getActivity(), mTagList);
        // The grid has five columns. For example, 12 tags fill three rows of 5, 5 and 2.
        mRecyclerViewTop.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mRecyclerViewTop.setAdapter(mAdapter);

        mCreationDatas = new ArrayList<>();
        creationAdapter = new MarketCreationAdapter(getActivity(), mCreationDatas);
        // Cards are spaced by 4 dp, converted to pixels for the device's density.
        mRecyclerCreation.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 4)));
        mRecyclerCreation.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerCreation.setAdapter(creationAdapter);
        mRecyclerCreation.setflingScale(2);

        // The login prompt is visible only to guests. This is decided once when the view is set
        // up, not again after a later login.
        if(isLogin()) {
            findViewById(R.id.lyt_login).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lyt_login).setVisibility(View.VISIBLE);
        }

        mIvTop.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void initData() {
        ((BaseActivity)getActivity()).doShowLoadingDialog();
        APIUtil.getUtil().shopIndex(new WDNetServiceCallback<ResponseData <MarketSchoolResult>>(getActivity()) {
            // A client error or network failure only hides the dialog, so the screen keeps
            // whatever initView left in it.
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                complateLoaded();
            }

            @Override
            protected void onSuccess(Call<ResponseData <MarketSchoolResult>> call, Response<ResponseData <MarketSchoolResult>> rep, ResponseData <MarketSchoolResult> response) {
                // A reply with no data still hides the dialog, and every section stays empty.
                if (response.data == null) {
                    complateLoaded();
                    return;
                }
                showTop(response.data.getProduct_tag());
                List<PreSellResult.Banner> list = response.data.getSchool_uniform();
                // Only the first uniform banner is shown. A null or empty list leaves the banner
                // image and its texts unset.
                if (list != null && list.size() > 0) showUniformsGate(list.get(0));
                showCreation(response.data.getSelected_products());
                complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData <MarketSchoolResult>> call, NetworkFailure t) {
                complateLoaded();
            }
        });
    }


    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<ExternalMainEntity.Tag>() {
            @Override
            public void onItemClick(View view, int position, ExternalMainEntity.Tag data) {
                Bundle bundle = new Bundle();
                // The whole tag object is passed to the list screen as a Serializable under the
                // "tag" key.
                bundle.putSerializable("tag", data);
                ActivityUtils.startActivity(getActivity(), ExternalListActivity.class, bundle);
            }
        });

        creationAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<CreationInfoModel>() {
            @Override
            public void onItemClick(View view, int position, CreationInfoModel data) {
                Bundle bundle = new Bundle();
                // The creation is identified to the host screen only by its user_id.
                bundle.putString("user_id", data.getUser_id());
                ActivityUtils.startActivity(getActivity(), CreationHostActivity.class, bundle);
            }
        });

        // Tapping an image takes the same path as tapping the item, opening the author's page by
        // user_id.
        creationAdapter.setImageClickListener(new MarketCreationAdapter.ImageClickListener() {
            @Override
            public void onClick(CreationInfoModel data) {
                Bundle bundle = new Bundle();
                bundle.putString("user_id", data.getUser_id());
                ActivityUtils.startActivity(getActivity(), CreationHostActivity.class, bundle);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_school;
    }

}
