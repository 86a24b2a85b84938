/*
 * Hosts the trolley screen: a fallback TrolleyFragment built from an empty BannerDetail always
 * sits in R.id.content, and students also get one TrolleyFragment per banner from getBanner,
 * placed in up to ten fixed containers. initData depends on initView having created the trolleys
 * and bannerDetails lists, and the loading dialog shown in initView is hidden by initData's
 * request callbacks or at once for non-students. Broadcasts on the children and market actions
 * remove every child page and rerun initData, while the notice action pushes the application's
 * message count to the menu's action provider. The receivers are registered in onActivityCreated
 * and unregistered in onDestroy.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.NoticeActionProvider;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.fragment.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TrolleyMainFragment extends BaseLazyFragment {

    /**
     * Read only by subNoticeReceiver, which skips the unread update while this is null.
     */
    NoticeActionProvider mActionProvider;

    /**
     * Container ids for banner pages: insert puts banner i into ids[i], so only the first ten
     * banners are shown; an eleventh still gets a fragment in trolleys but is never attached.
     */
    int[] ids = new int[]{R.id.temp1, R.id.temp2, R.id.temp3, R.id.temp4, R.id.temp5, R.id.temp6, R.id.temp7
            , R.id.temp8, R.id.temp9, R.id.temp10};
    /**
     * Banner pages kept in the same order as bannerDetails; insert reuses an entry by index across
     * reloads until subReceiver clears the list.
     */
    List<TrolleyFragment> trolleys;
    List<BannerDetail> bannerDetails;
    /**
     * Fallback page for R.id.content; when null, initData builds a new one.
     */
    TrolleyFragment fragment1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same receiver object handles both the children and market actions, so either
        // broadcast triggers a full rebuild.
        getActivity().registerReceiver(subReceiver, new IntentFilter("com.bralevex.edu.children"));
        getActivity().registerReceiver(subReceiver, new IntentFilter("com.bralevex.edu.market"));
        getActivity().registerReceiver(subNoticeReceiver, new IntentFilter("com.bralevex.edu.notice"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(subReceiver);
        getActivity().unregisterReceiver(subNoticeReceiver);
    }

    /**
     * Each page is removed in its own transaction with commitAllowingStateLoss, so the removal is
     * not refused when the broadcast arrives after the fragment's state was saved.
     */
    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Drop all child fragments and rebuild them
            getChildFragmentManager().beginTransaction().remove(fragment1).commitAllowingStateLoss();
            for (int i = 0; i < trolleys.size(); i++) {
                getChildFragmentManager().beginTransaction().remove(trolleys.get(i)).commitAllowingStateLoss();
            }
            // Clearing the list makes insert create new fragments from the fresh banner data
            // instead of reusing the removed ones.
            trolleys.clear();
            // fragment1 must be null before initData runs, or initData would put back the fragment
            // that was just removed.
            fragment1 = null;
            initData();
        }
    };

    BroadcastReceiver subNoticeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The count comes from the application object, not from the broadcast's extras.
            if (mActionProvider != null)
                mActionProvider.setUnread(HflApplication.getAppCtx().getMessageCount());
        }
    };

    /**
     * Walks bannerDetails by index and reuses the fragment at the same index of trolleys; detail
     * is used only when a new fragment is created. Example: with 2 stored fragments and 3 banners,
     * indexes 0 and 1 reuse the old fragments and index 2 gets
     * TrolleyFragment.getInstance(bannerDetails[2]).
     */
    void insert() {
        for (int i = 0; i < bannerDetails.size(); i++) {
            BannerDetail detail = bannerDetails.get(i);
            TrolleyFragment fragment = null;
            // trolleys only grows by appending, so a missing index means the list is shorter than
            // the banner list.
            if (trolleys.size() > i) {
                fragment = trolleys.get(i);
            }
            if (fragment == null) {
                fragment = TrolleyFragment.getInstance(detail);
                trolleys.add(fragment);
            }
            // Keeps the index inside the ten containers; banners past that are kept but not shown.
            if (i < ids.length) {
                getChildFragmentManager().beginTransaction().replace(ids[i], fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment would never get onCreateOptionsMenu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so only menu_notice2's items remain.
        menu.clear();
        inflater.inflate(R.menu.menu_notice2, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void initView() {
        initToolbar(R.string.trolley_title);
        ((BaseActivity) getActivity()).doShowLoadingDialog();
        trolleys = new ArrayList<>();
        bannerDetails = new ArrayList<>();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trolley_list;
    }

    @Override
    public void initData() {
        // An existing fallback is reused, so a plain reload does not create a second one.
        if (fragment1 == null) {
            fragment1 = TrolleyFragment.getInstance(new BannerDetail());
        }
        // The fallback is placed for every user, before the student check.
        getChildFragmentManager().beginTransaction().replace(R.id.content, fragment1).commitAllowingStateLoss();
        // Non-students only get the fallback page; the loading dialog shown in initView is then
        // hidden right away.
        if (isStudent()) {
            // Each outcome hides the loading dialog, but only while the fragment still has an
            // activity.
            APINewUtil.getUtil().getBanner(new WDNewNetServiceCallback<ResponseData<BannerDetail[]>>(getActivity()) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).doHideLoadingDialog();
                    }
                }

                @Override
                protected void onSuccess(Call<ResponseData<BannerDetail[]>> call, Response<ResponseData<BannerDetail[]>> response, ResponseData<BannerDetail[]> result) {
                    // A reply after the screen was left has no pages to fill.
                    if (getActivity() == null) {
                        return;
                    }
                    // Cleared so a reload does not append to the banners from the last response;
                    // insert then reuses trolleys by index.
                    bannerDetails.clear();
                    for (BannerDetail detail : result.data) {
                        bannerDetails.add(detail);
                    }
                    insert();
                    ((BaseActivity) getActivity()).doHideLoadingDialog();
                }

                @Override
                protected void onFailure(Call<ResponseData<BannerDetail[]>> call, NetworkFailure t) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).doHideLoadingDialog();
                    }
                }
            });
        } else {
            ((BaseActivity) getActivity()).doHideLoadingDialog();
        }
    }

}
