/*
 * Title-bar base for FragmentActivity subclasses, using the same record-then-apply scheme as the
 * plain activity base. Setup methods store their choice in fields and apply it at once if the
 * views are found. Every onStart looks the views up again, replays the stored state and grows the
 * bar by the status-bar height. It sets no window flags and has no loading dialog.
 */
package com.bralevex.edu.base;

import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.utils.ScreenSizeUtil;

public class BaseFragmentActivity extends FragmentActivity {
    /**
     * Found by id on every onStart; null when the current layout has no such id.
     */
    @Nullable
    protected ViewGroup mCommonHead, mCommonHeadLeft, commonHeadContent;
    @Nullable
    protected TextView mCommonHeadTitle, mCommonHeadRight;
    @Nullable
    protected ImageView mCommonHeadRightImg;
    /**
     * State replayed by initCommonHead; by default the left control shows and both right controls
     * stay hidden.
     */
    private View.OnClickListener mLeftOnClickListener = null, mRightOnClickListener = null, mRightImgOnClickListener = null;
    private String mTitle = "", mRightTitle = "";
    private boolean mIsVisiableLeft = true, mIsVisiableRight = false, mIsVisiableRightImg = false;
    private int mDrawableId;

    /**
     * Only calls the superclass; the framework invokes this form only for activities with
     * persistableMode set to persistAcrossReboots.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onStart() {
        // Repeats on every start; the height and top margin are assigned, not increased, so the
        // bar does not keep growing.
        super.onStart();
        initView();
        initCommonHead();
        //标题栏加高一个状态栏的高度，内容下移到状态栏下方
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mCommonHead != null) {
            ViewGroup.LayoutParams layoutParams = mCommonHead.getLayoutParams();
            // Requires common_head's parent to be a LinearLayout and common_head_content's parent
            // a RelativeLayout, or the casts throw ClassCastException.
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) layoutParams;
            int statusBarHeight = ScreenSizeUtil.getStatusBarHeight(this);
            // For example, a 60 px status bar plus 128 from dip2px(48) gives a 188 px bar, and the
            // content margin below is then 60 px.
            layoutParams1.height = statusBarHeight + ScreenSizeUtil.dip2px(48);
            mCommonHead.setLayoutParams(layoutParams);

            if (commonHeadContent != null) {
                ViewGroup.LayoutParams layoutParamsMessage = commonHeadContent.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParamsMessage;
                layoutParams2.topMargin = statusBarHeight;
                commonHeadContent.setLayoutParams(layoutParams2);
            }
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
        // Applies stored state to freshly found views; without a custom listener the left control
        // calls finish().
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

        // With no title set, mTitle is empty and the title text is cleared.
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
            // Hides the text button, when present, but keeps its space in the layout.
            if (mCommonHeadRight != null) {
                // initCommonHead does not repeat this step, so on the next start the text button
                // follows mIsVisiableRight again.
                mCommonHeadRight.setVisibility(View.INVISIBLE);
            }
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
        // Only visibility changes here; a stored listener is set on the view by initCommonHead or
        // setupCommonHeadLeft.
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
}
