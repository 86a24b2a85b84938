/*
 * A FragmentActivity base with the same header handling as BaseActivity: setup calls store the
 * title, right text or image and listeners, and update the views if already found. Each onStart
 * finds the header views by id and replays that state, then grows the header by the status bar
 * height on newer platforms without changing any window flags. Finishing the only tracked activity
 * while a user is logged in first starts the host screen in a cleared task.
 */
package com.bralevex.edu.module.base.deprecated;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.HostActivity;

public class BaseFragmentActivity extends FragmentActivity {

	protected ViewGroup mCommonHead;
	protected ViewGroup commonHeadContent;
	protected ViewGroup mCommonHeadLeft;
	protected TextView mCommonHeadTitle;
	protected TextView mCommonHeadRight;
	protected ImageView mCommonHeadRightImg;

	private View.OnClickListener mLeftOnClickListener = null;
	private View.OnClickListener mRightOnClickListener = null;
	private View.OnClickListener mRightImgOnClickListener = null;

	private String mTitle = "";
	private String mRightTitle = "";

	private boolean mIsVisiableLeft = true;
	private boolean mIsVisiableRight = false;
	private boolean mIsVisiableRightImg = false;

	private int mDrawableId;

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		// Only forwards to super; unlike BaseActivity it sets up no dialog or statistics.
		super.onCreate(savedInstanceState, persistentState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// initView fills the fields that initCommonHead reads, so this order is required.
		initView();
		initCommonHead();

		if (Build.VERSION.SDK_INT >= 19) {
			if (mCommonHead != null) {
				// Assumes a LinearLayout parent; with a 24 px status bar and dip2px(48) giving 96,
				// the header becomes 120 px tall.
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCommonHead.getLayoutParams();
				int statusBarHeight = ScreenSizeUtil.getStatusBarHeight(this);
				layoutParams.height = statusBarHeight + ScreenSizeUtil.dip2px(48);
				mCommonHead.setLayoutParams(layoutParams);

				// Unlike BaseActivity, the content margin is skipped when the layout lacks the
				// content id.
				if (commonHeadContent != null) {
					RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) commonHeadContent
							.getLayoutParams();
					layoutParams1.topMargin = statusBarHeight;
					commonHeadContent.setLayoutParams(layoutParams1);
				}
			}
		}
	}

	@Override
	public void finish() {
		// Closing the last screen of a logged-in user goes back to the host screen
		if (HflApplication.getAppCtx().getActivityLifeRec().getActivityNums() == 1 && UserStore.isUserLogin()) {
			// The activity count comes from the application's lifecycle record, so 1 means this is
			// the last tracked activity; clearing the task leaves the host screen as the task's
			// only activity.
			Intent intent = new Intent(this, HostActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
		// The current activity still finishes in every case.
		super.finish();
	}

	private void initView() {
		mCommonHead = (ViewGroup) this.findViewById(R.id.common_head);
		commonHeadContent = (ViewGroup) this.findViewById(R.id.common_head_content);
		mCommonHeadLeft = (ViewGroup) this.findViewById(R.id.common_head_left);
		mCommonHeadTitle = (TextView) this.findViewById(R.id.common_head_title);
		mCommonHeadRight = (TextView) this.findViewById(R.id.common_head_right);
		mCommonHeadRightImg = (ImageView) this.findViewById(R.id.common_head_right_img);
	}

	/**
	 * Replays stored state onto the found views, skipping any id the layout lacks.
	 */
	private void initCommonHead() {
		// 设置是否显示左键
		if (mCommonHeadLeft != null) {
			if (mIsVisiableLeft) {
				mCommonHeadLeft.setVisibility(View.VISIBLE);
				// 如果没有设置左键监听器，则使用系统默认设置的监听器
				if (mLeftOnClickListener != null) {
					mCommonHeadLeft.setOnClickListener(mLeftOnClickListener);
				} else {
					mCommonHeadLeft.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							finish();
						}
					});
				}
			} else {
				mCommonHeadLeft.setVisibility(View.GONE);
			}
		}

		// 设置是否显示右键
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
					// The text button and the image button each keep their own right listener.
					mCommonHeadRightImg.setOnClickListener(mRightImgOnClickListener);
				}
			} else {
				mCommonHeadRightImg.setVisibility(View.GONE);
			}
		}

		// 设置头部标题
		if (mCommonHeadTitle != null) {
			if (mTitle != null) {
				mCommonHeadTitle.setText(mTitle);
			}
		}
	}

	public void setupCommonHeadRight(String txt, View.OnClickListener l) {
		mIsVisiableRight = true;
		mRightTitle = txt;
		mRightOnClickListener = l;
		if (mCommonHeadRight != null) {

			mCommonHeadRight.setVisibility(View.VISIBLE);
			mCommonHeadRight.setText(txt);
			if (l != null) {
				mCommonHeadRight.setOnClickListener(l);
			}
		}
	}

	/**
	 * The INVISIBLE state set below is not stored, so the next onStart shows the text again if
	 * mIsVisiableRight is true.
	 */
	public void setupCommonHeadRight(int drawableId, View.OnClickListener l) {
		mIsVisiableRightImg = true;
		mRightImgOnClickListener = l;
		mDrawableId = drawableId;
		if (mCommonHeadRightImg != null) {
			mCommonHeadRightImg.setVisibility(View.VISIBLE);
			// This hides the text button, when present, while keeping its space.
			if (mCommonHeadRight != null) {
				mCommonHeadRight.setVisibility(View.INVISIBLE);
			}
			mCommonHeadRightImg.setImageResource(drawableId);
			if (l != null) {
				mCommonHeadRightImg.setOnClickListener(l);
			}
		}

	}

	/**
	 * Passing null stores null, so the next onStart gives the left button the default finish
	 * behaviour.
	 */
	public void setupCommonHeadLeft(View.OnClickListener l) {
		mIsVisiableLeft = true;
		mLeftOnClickListener = l;
		if (mCommonHeadLeft != null) {
			mCommonHeadLeft.setVisibility(View.VISIBLE);
			if (l != null) {
				mCommonHeadLeft.setOnClickListener(l);
			}
		}
	}

	/**
	 * A null title is stored as is, and initCommonHead then leaves the view's text unchanged.
	 */
	public void setupCommonHeadTitle(String title) {
		mTitle = title;
		if (mCommonHeadTitle != null) {
			mCommonHeadTitle.setText(title);
		}
	}

	/**
	 * 设置左边键是否可见
	 * 
	 * @param v
	 */
	public void setCommonHeadLeftVisiable(boolean v) {
		// The flag is stored as well, so the choice survives the replay in onStart.
		mIsVisiableLeft = v;
		if (mCommonHeadLeft != null) {
			mCommonHeadLeft.setVisibility(v ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 设置右边键是否可见
	 * 
	 * @param v
	 */
	public void setCommonHeadRightVisiable(boolean v) {
		mIsVisiableRight = v;
		if (mCommonHeadRight != null) {
			mCommonHeadRight.setVisibility(v ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 设置头部是否可见，只隐藏最上面的一层
	 * 
	 * @param v
	 *            View.VISIABLE/View.GONE
	 */
	public void setCommonHeadVisiable(int v) {
		// Only the container view changes and nothing is stored; initCommonHead never resets the
		// container's visibility.
		if (mCommonHead != null) {
			mCommonHead.setVisibility(v);
		}
	}
}
