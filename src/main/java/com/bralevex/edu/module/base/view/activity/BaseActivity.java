package com.bralevex.edu.module.base.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.widget.dialog.LoadingDialog;
import com.lanvedex.client.kernel.listener.FragmentCallBack;

import butterknife.ButterKnife;

/**
 * Base screen: sets the layout of getLayoutId, binds its views, then runs initParams, initView and
 * initData. Also the toolbar (a Toolbar @id/fragment_toolbar holding a TextView @id/toolbar_title),
 * the loading dialog, the login checks and the callbacks of its fragments.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity, FragmentCallBack {

    private LoadingDialog mLoadingDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase, LocalUtils.getAppLocale()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initParams();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        addChartListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        removeChartListener();
    }

    /**
     * Hooks for screens that listen to the chat service while they are in front.
     */
    protected void addChartListener() {
    }

    protected void removeChartListener() {
    }

    /**
     * Screens are held in portrait unless they return false.
     */
    protected boolean isPortrait() {
        return true;
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    @Override
    public boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public boolean lowKitKat() {
        return !hasKitKat();
    }

    @Override
    public Toolbar initToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        return toolbar;
    }

    /**
     * The toolbar with a back arrow, keeping the title the layout has.
     */
    public Toolbar initToolbar() {
        return initToolbar(null, true);
    }

    public Toolbar initToolbar(int title) {
        return initToolbar(getString(title), true);
    }

    @Override
    public Toolbar initToolbar(CharSequence title) {
        return initToolbar(title, true);
    }

    /**
     * Makes the layout's toolbar the action bar (so options menus show in it), sets its title when
     * one is given and, with back, a back arrow that acts as the back key.
     */
    public Toolbar initToolbar(CharSequence title, boolean back) {
        Toolbar toolbar = initToolbar((Toolbar) findViewById(R.id.fragment_toolbar));
        if (title != null) {
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(back);
        if (back) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
        return toolbar;
    }

    /**
     * An empty color makes the status bar transparent with the content drawn under it.
     */
    public void setStatusColor(String color) {
        if (StringUtil.isEmpty(color)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setStatusBarColor(Color.parseColor(color));
        }
    }

    public void doShowLoadingDialog() {
        doShowLoadingDialog("加载中");
    }

    public void doShowLoadingDialog(int text) {
        doShowLoadingDialog(getString(text));
    }

    public void doShowLoadingDialog(String text) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setText(text);
        mLoadingDialog.show();
    }

    public void doHideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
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
        startActivity(new Intent(this, LoginCodeActivity.class));
    }

    /**
     * True when the camera may be used; otherwise explains what it is for (getPermissionTitle),
     * asks for it and returns false.
     */
    public boolean checkCameraPermission() {
        String[] camera = new String[]{Manifest.permission.CAMERA};
        if (ActivityCompat.checkSelfPermission(this, camera[0]) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        new AlertDialog.Builder(this)
                .setTitle("权限说明")
                .setMessage(String.format(getString(R.string.permission_before_tip), getPermissionTitle(), StringUtil.getPermissionStr(camera)))
                .setPositiveButton("申请", (dialog, which) -> ActivityCompat.requestPermissions(this, camera, 1))
                .show();
        return false;
    }

    /**
     * The feature a permission is asked for, named in the explanation.
     */
    public String getPermissionTitle() {
        return getString(R.string.app_name);
    }

    /**
     * Called once every permission asked for has been granted.
     */
    public void requestPermissions() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        requestPermissions();
    }

    @Override
    public void callbackFun1(Bundle arg) {
    }

    @Override
    public void callbackFun2(Bundle arg) {
    }
}
