/*
 * Base activity that gives subclasses a shared title bar and a loading dialog. Setup and
 * visibility methods store their choice in fields and apply it at once when the bar views have
 * already been found. On every onStart the views are looked up again by id, initCommonHead replays
 * the stored state onto them, and the bar grows by the status-bar height. From Lollipop on, the
 * window also draws under a transparent status bar.
 */
package com.bralevex.edu.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.utils.ScreenSizeUtil;
import com.bralevex.edu.widget.LoadingDialog;

public class BaseActivity extends Activity {
    /**
     * Filled by initView on each start; each stays null when the current layout lacks that id, so
     * every use checks for null.
     */
    @Nullable
    protected ViewGroup mCommonHead, mCommonHeadLeft, commonHeadContent;
    @Nullable
    protected TextView mCommonHeadTitle, mCommonHeadRight;
    @Nullable
    protected ImageView mCommonHeadRightImg;
    /**
     * One dialog reused by every show and hide; doShowLoadingDialog creates it if it is still
     * null.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Stored header state that initCommonHead replays; by default the left control shows and both
     * right controls stay hidden.
     */
    private View.OnClickListener mLeftOnClickListener = null, mRightOnClickListener = null, mRightImgOnClickListener = null;
    private String mTitle = "", mRightTitle = "";
    private boolean mIsVisiableLeft = true, mIsVisiableRight = false, mIsVisiableRightImg = false;
    private int mDrawableId;

    /**
     * The framework calls this two-argument form only for activities with persistableMode set to
     * persistAcrossReboots, so the dialog may not exist yet when a show is requested.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        initLoadingDialog();
    }

    /**
     * Runs every time the activity becomes visible, after onCreate has set the content view.
     * Height and margin below are assigned, not added to, so repeated starts keep the same size.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initView();
        initCommonHead();
        //标题栏加高一个状态栏的高度，内容下移到状态栏下方
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mCommonHead != null) {
            // The casts require common_head to sit in a LinearLayout and common_head_content in a
            // RelativeLayout; any other parent throws ClassCastException.
            ViewGroup.LayoutParams layoutParams = mCommonHead.getLayoutParams();
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) layoutParams;
            int statusBarHeight = ScreenSizeUtil.getStatusBarHeight(this);
            // For example, a 72 px status bar plus 144 from dip2px(48) gives a bar 216 px tall,
            // and the content margin below becomes 72 px.
            layoutParams1.height = statusBarHeight + ScreenSizeUtil.dip2px(48);
            mCommonHead.setLayoutParams(layoutParams);

            if (commonHeadContent != null) {
                ViewGroup.LayoutParams layoutParamsMessage = commonHeadContent.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParamsMessage;
                // Moves the bar's content below the status bar while the bar's background fills
                // the space behind it.
                layoutParams2.topMargin = statusBarHeight;
                commonHeadContent.setLayoutParams(layoutParams2);
            }
        }
        //状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // the translucent flag cleared.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间，同时设置状态栏背景透明
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initView() {
        mCommonHead = (ViewGroup) findViewById(R.id.common_head);
        commonHeadContent = (ViewGroup) findViewById(R.id.common_head_content);
        mCommonHeadLeft = (ViewGroup) findViewById(R.id.common_head_left);
        mCommonHeadTitle = (TextView) findViewById(R.id.common_head_title);
        mCommonHeadRight = (TextView) findViewById(R.id.common_head_right);
        mCommonHeadRightImg = (ImageView) findViewById(R.id.common_head_right_img);
    }

    //初始化通用头部
    private void initCommonHead() {
        // Replays stored state, so setup calls made before the views were found still take effect;
        // without a custom listener the left control finishes the activity.
        if (mCommonHeadLeft != null) {
            if (mIsVisiableLeft) {
                mCommonHeadLeft.setVisibility(View.VISIBLE);
                if (mLeftOnClickListener != null) {
                    mCommonHeadLeft.setOnClickListener(mLeftOnClickListener);
                } else {
                    mCommonHeadLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                }
            } else {
                mCommonHeadLeft.setVisibility(View.GONE);
            }
        }

        if (mCommonHeadRight != null) {
            if (mIsVisiableRight) {
                mCommonHeadRight.setText(mRightTitle);
                mCommonHeadRight.setVisibility(View.VISIBLE);
                // A null listener leaves whatever listener the view already has.
                if (mRightOnClickListener != null) {
                    mCommonHeadRight.setOnClickListener(mRightOnClickListener);
                }
            } else {
                mCommonHeadRight.setVisibility(View.GONE);
            }
        }

        if (mCommonHeadRightImg != null) {
            if (mIsVisiableRightImg) {
                mCommonHeadRightImg.setImageResource(mDrawableId);
                mCommonHeadRightImg.setVisibility(View.VISIBLE);
                if (mRightImgOnClickListener != null) {
                    mCommonHeadRightImg.setOnClickListener(mRightImgOnClickListener);
                }
            } else {
                mCommonHeadRightImg.setVisibility(View.GONE);
            }
        }

        // mTitle starts empty, so without a setup call the title text is cleared.
        if (mCommonHeadTitle != null && mTitle != null) {
            mCommonHeadTitle.setText(mTitle);
        }
    }

    // 设置右部按钮作为普通文本按钮
    public void setupCommonHeadRight(@NonNull String txt, View.OnClickListener listener) {
        mIsVisiableRight = true;
        mRightTitle = txt;
        mRightOnClickListener = listener;
        if (mCommonHeadRight != null) {
            mCommonHeadRight.setVisibility(View.VISIBLE);
            mCommonHeadRight.setText(txt);
            if (listener != null) {
                mCommonHeadRight.setOnClickListener(listener);
            }
        }
    }

    //设置右部作为图片按钮
    public void setupCommonHeadRight(@NonNull int drawableId, View.OnClickListener listener) {
        mIsVisiableRightImg = true;
        mRightImgOnClickListener = listener;
        mDrawableId = drawableId;
        if (mCommonHeadRightImg != null) {
            mCommonHeadRightImg.setVisibility(View.VISIBLE);
            mCommonHeadRightImg.setImageResource(drawableId);
            if (listener != null) {
                mCommonHeadRightImg.setOnClickListener(listener);
            }
        }
    }

    //设置左部按钮
    public void setupCommonHeadLeft(@NonNull View.OnClickListener listener) {
        mIsVisiableLeft = true;
        mLeftOnClickListener = listener;
        if (mCommonHeadLeft != null) {
            mCommonHeadLeft.setVisibility(View.VISIBLE);
            if (listener != null) {
                mCommonHeadLeft.setOnClickListener(listener);
            }
        }
    }

    // 设置标题
    public void setupCommonHeadTitle(@NonNull String title) {
        mTitle = title;
        if (mCommonHeadTitle != null) {
            mCommonHeadTitle.setText(title);
        }
    }

    //设置左部控件是否显示
    public void setCommonHeadLeftVisiable(boolean isVisiable) {
        // Only visibility changes here; a stored listener is set on the view by initCommonHead on
        // the next start.
        mIsVisiableLeft = isVisiable;
        if (mCommonHeadLeft != null) {
            mCommonHeadLeft.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        }
    }

    //设置右部控件是否显示
    public void setCommonHeadRightVisiable(boolean isVisiable) {
        mIsVisiableRight = isVisiable;
        if (mCommonHeadRight != null) {
            mCommonHeadRight.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        }
    }

    //设置标题栏是否显示
    public void setCommonHeadVisiable(int visiable) {
        if (mCommonHead != null) {
            mCommonHead.setVisibility(visiable);
        }
    }

    private void initLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
    }

    protected void doShowLoadingDialog() {
        doShowLoadingDialog("加载中");
    }

    /**
     * The text is set before show, so each call shows its own message in the same dialog.
     */
    protected void doShowLoadingDialog(String msg) {
        if (mLoadingDialog == null) { //保证了无论什么情况LoadingDialog实例都不为null
            initLoadingDialog();
        }
        mLoadingDialog.setText(msg);
        mLoadingDialog.show();
    }

    protected void doHideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
