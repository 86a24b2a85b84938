/*
 * Shows the signed-in user's profile page. initView builds the grids and the student carousel.
 * initData fills the name and avatar from the stored login and starts getUserInfo, which sends two
 * independent requests, one for the user's settings and one for the student list. The carousel and
 * its dot indicator read the same mStudents list, so a change to it is followed by notifying both
 * adapters. initShow uses the hideMeAd flag of the model field to switch pull-to-load and the
 * recommendation section; a receiver registered in onActivityCreated reruns getUserInfo when
 * information or children change.
 */
package com.bralevex.edu.module.personal.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.CommunityList;
import com.bralevex.edu.core.net.model.LoginResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.UserSettingsInfo;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.ShowBigImagActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseLazyFragment;
import com.bralevex.edu.module.base.view.widget.decoration.CenterScrollListener;
import com.bralevex.edu.module.base.view.widget.decoration.ScrollZoomLayoutManager;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.view.activity.AddressListPriActivity;
import com.bralevex.edu.module.message.view.activity.MessageActivity;
import com.bralevex.edu.module.order.model.ORDER_TYPE;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;
import com.bralevex.edu.module.personal.model.MINE_TYPE;
import com.bralevex.edu.module.personal.model.StudentModel;
import com.bralevex.edu.module.personal.view.activity.MineSettingsActivity;
import com.bralevex.edu.module.personal.view.activity.MyChildrenActivity;
import com.bralevex.edu.module.personal.view.adapter.RecyclerDotAdapter;
import com.bralevex.edu.module.personal.view.adapter.RecyclerOrderAdapter;
import com.bralevex.edu.module.personal.view.adapter.RecyclerToolAdapter;
import com.bralevex.edu.module.personal.view.adapter.StudentAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class UserCenterPureFragment extends BaseLazyFragment implements View.OnClickListener {

    public PullToRefreshScrollView mSvContent;
    RecyclerView mRecyclerView;
    RecyclerView mRecyclerToolView;
    TextView mTvMobile;
    TextView mTvName;
    ImageView mIvAvatar;
    RecyclerView mRecyclerStudent;
    RecyclerView mRecyclerDot;
    RecyclerOrderAdapter mRecAdapter;
    RecyclerToolAdapter mToolAdapter;

    /**
     * The page's login data, replaced by each successful settings or student response and read by
     * the avatar click and initShow.
     */
    LoginResult model;

    StudentAdapter mStudentAdapter;

    /**
     * Handed to both mStudentAdapter and mDotAdapter, so a clear or addAll here changes what both
     * display.
     */
    List<StudentModel> mStudents;

    RecyclerDotAdapter mDotAdapter;

    ScrollZoomLayoutManager scrollZoomLayoutManager;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated, so the receiver stays registered until
        // the fragment itself is destroyed.
        getActivity().unregisterReceiver(subReceiver);
    }

    /**
     * Created as a field initializer, so it exists before onActivityCreated registers it.
     */
    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With another tab shown the page has no view; it reloads when shown again.
            if (rootView == null) return;
            getUserInfo();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Either of these two app-defined actions triggers a reload through subReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bralevex.edu.information");
        filter.addAction("com.bralevex.edu.children");
        getActivity().registerReceiver(subReceiver, filter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                // An empty picture address opens nothing; otherwise the one URL is wrapped as a
                // single-item gallery under the "bigUrl" key.
                if (StringUtil.isNotEmpty(model.getPic())) {
                    List<CommunityList.CommunityDetail.Pic> gallery = new ArrayList<>();
                    CommunityList.CommunityDetail.Pic pic = new CommunityList.CommunityDetail.Pic();
                    pic.big_url = model.getPic();
                    gallery.add(pic);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bigUrl", (Serializable) gallery);
                    ActivityUtils.startActivity(getActivity(), ShowBigImagActivity.class, bundle);
                }
                break;
            case R.id.lyt_information:
                ActivityUtils.startActivity(getActivity(), MineSettingsActivity.class);
                break;
            case R.id.tv_more:
                ActivityUtils.startActivity(getActivity(), MyChildrenActivity.class);
                break;
        }
    }

    public void getUserInfo() {
        // initShow runs first with the model already held, so the layout follows its hideMeAd flag
        // before either request returns.
        initShow();
        // 先获取自己的信息
        APINewUtil.getUtil().fetchUserSettingsInfo(new WDNewNetServiceCallback<ResponseData<UserSettingsInfo>>(getActivity()) {

            @Override
            protected void onSuccess(Call<ResponseData<UserSettingsInfo>> call, Response<ResponseData<UserSettingsInfo>> response, ResponseData<UserSettingsInfo> result) {

                UserSettingsInfo userinfo = result.data;
                // 更新本地LoginResult
                model = HflApplication.getAppCtx().fillData(userinfo);
                // Name and mobile take the refreshed model's values, replacing what initData
                // showed from the stored login.
                mTvName.setText(model.getMainName());
                mTvMobile.setText(model.username);
                Glide.with(HflApplication.getAppCtx()).load(model.getPic()).
                        placeholder(R.mipmap.universal_head_nor_).into(mIvAvatar);
            }

            @Override
            protected void onFailure(Call<ResponseData<UserSettingsInfo>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }
        });
        // This request runs alongside the settings request and does not wait for it, so the two
        // success handlers may finish in either order and each may replace model.
        APINewUtil.getUtil().getStudentList(new WDNewNetServiceCallback<ResponseData<StudentModel[]>>(getActivity()) {

            @Override
            protected void onSuccess(Call<ResponseData<StudentModel[]>> call, Response<ResponseData<StudentModel[]>> response, ResponseData<StudentModel[]> result) {

                StudentModel[] studentList = result.data;
                // The list is cleared before the size check, so an empty or null response leaves
                // no students and hides the children section. Both adapters are notified in either
                // case, so they are told when the list shrinks.
                mStudents.clear();
                List<StudentModel> data = new ArrayList<>();
                if (studentList != null && studentList.length > 0) {
                    for (int i = 0; i < studentList.length; i++) {
                        data.add(studentList[i]);
                    }
                }
                if (data.size() > 0) {
                    // StudentModel's natural order decides which student comes first; that student
                    // becomes the first card, the checked dot and the input to fillHideTab.
                    Collections.sort(data);
                    mStudents.addAll(data);
                    mDotAdapter.notifyDataSetChanged();
                    mStudentAdapter.notifyDataSetChanged();
                    // Scrolls the carousel back to card 0 and checks dot 0. For example, three
                    // students give three dots with the first one checked.
                    scrollZoomLayoutManager.smoothScrollToPosition(mRecyclerStudent, null, 0);
                    mDotAdapter.setItemChecked(0, true);
                } else {
                    mDotAdapter.notifyDataSetChanged();
                    mStudentAdapter.notifyDataSetChanged();
                }
                // lyt_children is shown only when at least one student is present. An empty
                // response therefore also hides the placeholder card that initData adds for a
                // student account.
                if (mStudents.size() > 0) {
                    findViewById(R.id.lyt_children).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.lyt_children).setVisibility(View.GONE);
                }
                if (data.size() > 0) {
                    StudentModel temp = data.get(0);
                    // model is replaced with what fillHideTab returns for the first student, and
                    // initShow reruns so the hideMeAd choice follows it.
                    model = HflApplication.getAppCtx().fillHideTab(temp);
                    initShow();
                }
            }

            @Override
            protected void onFailure(Call<ResponseData<StudentModel[]>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_center_pure;
    }

    @Override
    public void initView() {
        mRecAdapter = new RecyclerOrderAdapter(getActivity());
        // Order entries and tool entries both sit in four-column grids, and their clicks open
        // other screens without changing this page's data.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.setAdapter(mRecAdapter);
        mRecAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<ORDER_TYPE>() {
            @Override
            public void onItemClick(View view, int position, ORDER_TYPE data) {
                Bundle bundle = new Bundle();
                // The clicked ORDER_TYPE goes to MyOrdersActivity under the "tag" key.
                bundle.putSerializable("tag", data);
                ActivityUtils.startActivity(getActivity(), MyOrdersActivity.class, bundle);
            }
        });
        mToolAdapter = new RecyclerToolAdapter(getActivity());
        mRecyclerToolView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerToolView.setAdapter(mToolAdapter);
        mToolAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<MINE_TYPE>() {
            @Override
            public void onItemClick(View view, int position, MINE_TYPE data) {
                // Only the four listed types open something; any other value falls through and
                // does nothing.
                switch (data) {
                    case MESSAGE:
                        ActivityUtils.startActivity(getContext(), MessageActivity.class);
                        break;
                    case ADDRESS:
                        ActivityUtils.startActivity(getActivity(), AddressListPriActivity.class);
                        break;
                    case SETTING:
                        ActivityUtils.startActivity(getActivity(), MineSettingsActivity.class);
                        break;
                    case CUSTOMER:
                        IntentCenter.toChat(getActivity());
                        break;
                }
            }
        });
        // The list must exist before either adapter is built, because both are given this same
        // instance.
        mStudents = new ArrayList<>();
        mStudentAdapter = new StudentAdapter(getActivity(), mStudents);
        // The spacing is dip2px of 10, like the dot spacing below. A max
        // scale of 1 means the centred item is never enlarged.
        scrollZoomLayoutManager = new ScrollZoomLayoutManager(getActivity(),
                SystemUtil.dip2px(getActivity(), 10));
        scrollZoomLayoutManager.setMaxScale(1);
        mRecyclerStudent.addOnScrollListener(new CenterScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each time the carousel stops, the dot at the layout manager's current position
                // is checked, so the indicator follows swipes.
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    mDotAdapter.setItemChecked(scrollZoomLayoutManager.getCurrentPosition(),true);
                }
            }
        });
        mRecyclerStudent.setLayoutManager(scrollZoomLayoutManager);
        mRecyclerStudent.setAdapter(mStudentAdapter);
        // The scroll listener above reads this field only when scrolling stops, and by then it has
        // been assigned.
        mDotAdapter = new RecyclerDotAdapter(getActivity(), mStudents);
        mRecyclerDot.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        // The same 6-dip value is passed as both spacing arguments of the decoration.
        mRecyclerDot.addItemDecoration(new SpaceItemDecoration(
                SystemUtil.dip2px(getActivity(), 6),
                SystemUtil.dip2px(getActivity(), 6)));
        mRecyclerDot.setAdapter(mDotAdapter);
    }

    @Override
    public void initData() {
        // The stored login supplies a name and avatar at once, before the network refresh
        // completes.
        model = UserStore.getUserLoginInfo();
        mTvName.setText(model.getMainName());
        // For a student account, the user appears as the only carousel card until the student list
        // arrives.
        if (isStudent()){
            mStudents.add(new StudentModel(model));
            mStudentAdapter.notifyDataSetChanged();
        }
        getUserInfo();
        // This avatar comes from the stored login; the settings response loads its own picture
        // into the same view when it arrives.
        Glide.with(HflApplication.getAppCtx()).load(model.getPic()).
                placeholder(R.mipmap.universal_head_nor_).into(mIvAvatar);
    }

    void initShow() {
        if (model != null) {
            // hideMeAd sets three things together: pulling is disabled or allowed from the end,
            // and the content and recommendation title are hidden or shown. Nothing changes while
            // model is null.
            mSvContent.setMode(model.hideMeAd() ? PullToRefreshBase.Mode.DISABLED : PullToRefreshBase.Mode.PULL_FROM_END);
            findViewById(R.id.content).setVisibility(model.hideMeAd() ? View.GONE : View.VISIBLE);
            findViewById(R.id.lyt_recommend_title).setVisibility(model.hideMeAd() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        // Pulling starts disabled; only initShow turns on PULL_FROM_END, when the model allows it.
        mSvContent.setMode(PullToRefreshBase.Mode.DISABLED);
        //上拉刷新下拉加载
        mSvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((BaseActivity) getActivity()).doShowLoadingDialog();
                // Both refresh directions show the loading dialog and end the refresh at once, so
                // the dialog is hidden with it; no data is reloaded.
                mSvContent.onRefreshComplete();
                ((BaseActivity) getActivity()).doHideLoadingDialog();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((BaseActivity) getActivity()).doShowLoadingDialog();
                mSvContent.onRefreshComplete();
                ((BaseActivity) getActivity()).doHideLoadingDialog();
            }
        });
    }
}
