package com.bralevex.edu.module.base.view.fragment;

import android.content.Intent;

import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;

/**
 * Fragment that loads its data (initData) only when its view is ready and it is visible to the
 * user, once per view; also the login checks of the tab pages.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean isPrepared;
    private boolean isLoaded;

    @Override
    void onPrepared() {
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isPrepared) {
            onFragmentVisibleChange(isVisibleToUser);
        }
        lazyLoad();
    }

    /**
     * Called when the page is shown or hidden after its view is ready.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        isPrepared = false;
        isLoaded = false;
    }

    private void lazyLoad() {
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            initData();
        }
    }

    public boolean isLogin() {
        return UserStore.isUserLogin();
    }

    /**
     * A logged-in user with a bound student (status type 1).
     */
    public boolean isStudent() {
        return isLogin() && UserStore.getUserStatusType() == 1;
    }

    public void jumpLogin() {
        jump();
    }

    /**
     * Opens the login screen; pages override it to tell the login where it came from.
     */
    public void jump() {
        startActivity(new Intent(getActivity(), LoginCodeActivity.class));
    }
}
