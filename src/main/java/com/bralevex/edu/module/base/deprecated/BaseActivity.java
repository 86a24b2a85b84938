/*
 * A base activity that wraps its context in the app locale, creates a loading dialog and reads
 * statistics extras when created, and on every start finds the shared header views and applies the
 * stored header state. The setup methods store the title, button text, image and listeners in
 * fields, and also update the views if they have already been found. So calls made before onStart
 * still take effect when initCommonHead replays the stored state. On newer platforms the header
 * grows by the status bar height and the status bar turns transparent, so the header draws beneath
 * it. Permission checks request the given set when any is missing; if any result is denied, a
 * dialog offers to open the app's settings page.
 */
package com.bralevex.edu.module.base.deprecated;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.activity.MyContextWrapper;
import com.bralevex.edu.module.base.view.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends HflBaseActivity {

	/**
	 * Header views found by id in initView on each onStart; they are null before the first start
	 * and when the layout lacks that id.
	 */
	protected ViewGroup mCommonHead;
	protected ViewGroup commonHeadContent;
	protected ViewGroup mCommonHeadLeft;
	protected TextView mCommonHeadTitle;
	protected TextView mCommonHeadRight;
	protected ImageView mCommonHeadRightImg;

	/**
	 * Image resource for the right image button, kept so initCommonHead can set it again on each
	 * start.
	 */
	private int mDrawableId;

	private LoadingDialog mLoadingDialog;

	/**
	 * Stored listeners that initCommonHead reinstalls; a null left listener makes the left button
	 * finish the activity instead.
	 */
	private View.OnClickListener mLeftOnClickListener = null;
	private View.OnClickListener mRightOnClickListener = null;
	private View.OnClickListener mRightImgOnClickListener = null;

	private String mTitle = "";
	private String mRightTitle = "";

	/**
	 * Defaults: the left button is shown, and both the right text and the right image start hidden
	 * until a setup call turns them on.
	 */
	private boolean mIsVisiableLeft = true;
	private boolean mIsVisiableRight = false;
	private boolean mIsVisiableRightImg = false;

	/**
	 * Filled from the launching intent by initTalkingData and read through isStatistics and
	 * getStatisticsName.
	 */
	boolean statistics;
	String statisticsSchema;

	@Override
	protected void attachBaseContext(Context newBase) {
		// The wrap happens before super so that resources in this activity resolve with the app's
		// chosen locale rather than the system one.
		String language = LocalUtils.getAppLocale();
		Context context = MyContextWrapper.wrap(newBase, language);
		super.attachBaseContext(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both onCreate overloads run the same setup, so the dialog and the statistics fields
		// exist whichever one the platform calls.
		initLoadingDialog();
		initTalkingData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
		initLoadingDialog();
		initTalkingData();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// initView must run before initCommonHead, because initCommonHead reads the view fields it
		// fills; running on every start picks up views set by setContentView in onCreate.
		initView();
		initCommonHead();

		if (Build.VERSION.SDK_INT >= 19) {
			if (mCommonHead != null) {
				// The casts assume the header sits in a LinearLayout and its content in a
				// RelativeLayout; with a 24 px status bar and dip2px(48) giving 96, the header
				// becomes 120 px and the content is pushed 24 px down.
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCommonHead.getLayoutParams();
				int statusBarHeight = ScreenSizeUtil.getStatusBarHeight(this);
				layoutParams.height = statusBarHeight + ScreenSizeUtil.dip2px(48);
				mCommonHead.setLayoutParams(layoutParams);

				RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) commonHeadContent
						.getLayoutParams();
				layoutParams1.topMargin = statusBarHeight;
				commonHeadContent.setLayoutParams(layoutParams1);
			}
		}
		// Layout-fullscreen lets content draw under the status bar, and the system-bar-backgrounds
		// flag is needed for setStatusBarColor to take effect.
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow()
					.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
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
	 * Replays stored state onto the found views; each view is skipped when its id is absent from
	 * the layout.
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
				// The text button and the image button each keep their own right listener.
				if (mRightImgOnClickListener != null) {
					mCommonHeadRightImg.setOnClickListener(mRightImgOnClickListener);
				}
			} else {
				mCommonHeadRightImg.setVisibility(View.GONE);
			}
		}

		// 设置头部标题
		if (mCommonHeadTitle != null) {
			// A null title leaves whatever text the view already shows.
			if (mTitle != null) {
				mCommonHeadTitle.setText(mTitle);
			}
		}
	}

	/**
	 * Stores the text, listener and visibility for replay, then applies them at once if the view
	 * is found; a null listener keeps the view's current one.
	 */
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

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Same pattern for the image button: state is stored first so a call made before onStart is
	 * applied on the next start.
	 */
	public void setupCommonHeadRight(int drawableId, View.OnClickListener l) {
		mIsVisiableRightImg = true;
		mRightImgOnClickListener = l;
		mDrawableId = drawableId;
		if (mCommonHeadRightImg != null) {
			mCommonHeadRightImg.setVisibility(View.VISIBLE);
			mCommonHeadRightImg.setImageResource(drawableId);
			if (l != null) {
				mCommonHeadRightImg.setOnClickListener(l);
			}
		}

	}

	/**
	 * Passing null stores null, so the next onStart installs the default listener that finishes
	 * the activity.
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
	 * The resource is resolved to a string now so initCommonHead can reapply it as text later.
	 */
	public void setupCommonHeadTitle(int title) {
		mTitle = getResources().getString(title);
		if (mCommonHeadTitle != null) {
			mCommonHeadTitle.setText(title);
		}
	}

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
		// The flag is stored too, so the next onStart keeps the chosen visibility.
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
		// Only the container view changes; nothing is stored, and initCommonHead never touches the
		// container, so the view itself keeps this state.
		if (mCommonHead != null) {
			mCommonHead.setVisibility(v);
		}
	}

	/**
	 * 初始化加载提示框
	 * 
	 */
	private void initLoadingDialog() {
		// Created at most once and reused by every show and hide call.
		if (mLoadingDialog == null) {
			mLoadingDialog = new LoadingDialog(this);
		}
	}

	/**
	 * 显示进度对话框
	 * 
	 */
	protected void doShowLoadingDialog() {
		// Shows the dialog with a fixed default text.
		doShowLoadingDialog("加载中");
	}

	/**
	 * 显示进度对话框，设置文本内容
	 * 
	 * @param text
	 *            进度框文本内容
	 */
	protected void doShowLoadingDialog(String text) {
		if (mLoadingDialog == null) {
			initLoadingDialog();
		}
		mLoadingDialog.setText(text);
		mLoadingDialog.show();
	}

	/**
	 * 隐藏进度对话框
	 */
	protected void doHideLoadingDialog() {
		// Does nothing when no dialog was ever created.
		if (mLoadingDialog == null) {
			return;
		}
		mLoadingDialog.dismiss();
	}

	protected void initTalkingData() {
		// Missing extras give false and null, which makes isStatistics return false.
		statistics = getIntent().getBooleanExtra("talking_switch", false);
		statisticsSchema = getIntent().getStringExtra("talking_schema");
	}

	public String getStatisticsName() {
		return statisticsSchema;
	}

	public boolean isStatistics() {
		// True only when a schema name is present and the switch is on; for example,
		// talking_switch true with no talking_schema gives false.
		if (StringUtil.isEmpty(getStatisticsName()))
			return false;
		return statistics;
	}

	/**
	 * Called by onRequestPermissionsResult when every result is granted; it does nothing here
	 * unless overridden.
	 */
	public void requestPermissions() {
	}

	public boolean checkFilePermission() {
		return checkPermission(new String[] { Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE });
	}

	public boolean checkCameraPermission() {
		return checkPermission(new String[] { Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA });
	}

	public boolean checkAudioPermission() {
		return checkPermission(new String[] { Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.RECORD_AUDIO });
	}

	/**
	 * Returns true at once when every permission is granted. Otherwise it asks for the whole given
	 * array with request code 1 and returns false, and the answer comes later in
	 * onRequestPermissionsResult. Example: if only CAMERA is granted, checkCameraPermission
	 * returns false and asks for all three.
	 */
	public boolean checkPermission(String[] permissions) {
		List<String> mPermissionList = new ArrayList<>();
		for (String permission : permissions) {
			if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				mPermissionList.add(permission);
			}
		}
		if (mPermissionList.size() == 0) {
			return true;
		}
		String[] list = mPermissionList.toArray(new String[mPermissionList.size()]);
		ActivityCompat.requestPermissions(this, permissions, 1);
		return false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result array means the request was cancelled, so nothing follows.
		if (grantResults.length == 0) {
			return;
		}
		boolean hasPermissionDismiss = false;
		// If any result is denied, the user is sent to the app settings screen.
		for (int grantResult : grantResults) {
			if (grantResult != PackageManager.PERMISSION_GRANTED) {
				hasPermissionDismiss = true;
				break;
			}
		}
		// The request code is not checked, so every permission result in this activity goes
		// through this branch.
		if (!hasPermissionDismiss) {
			requestPermissions();
		} else {
			openAppDetails();
		}
	}

	/**
	 * 打开 APP 的详情设置
	 */
	private void openAppDetails() {
		// The positive button opens this app's system settings page; the negative button only
		// closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.permission_tip);
		builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setData(Uri.parse("package:" + getPackageName()));
				// New task, no history and exclusion from recents keep the settings page out of
				// this app's back stack and recent-apps list.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				startActivity(intent);
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

}
