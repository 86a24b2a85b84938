/*
 * Runs the full-screen splash and decides where the app starts. On first use a privacy popup is
 * shown; accepting it records START_AD_RESULT and initialises the SDKs. Then four runtime
 * permissions are checked. Once all are granted, mMainHandler waits two seconds and routes the
 * user. A changed app version opens the guide, whose result re-sends the message; otherwise the
 * login state picks the host, the entry-type chooser or the login screen.
 */
package com.bralevex.edu.module.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;

import com.bralevex.edu.R;
import com.bralevex.edu.core.pref.PrefKeys;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.deprecated.ChooseEnterTypeActivity;
import com.bralevex.edu.module.base.deprecated.StartupActivity;
import com.bralevex.edu.module.base.view.activity.GuideActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.widget.popup.PrivatePopwindow;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.core.utils.WDMiscUtil;

import java.util.ArrayList;
import java.util.List;

public class Startup2Activity extends Activity {
	/**
	 * Delay in milliseconds before routing: 2 * 1000 = 2000.
	 */
	private static final int SPLASH_TIME = 2 * 1000; // 2s
	Runnable runnable = () -> goToMain(null);

	private final Handler mMainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// The "default" fallback means a fresh install never matches the version name, so the
			// guide shows. The key is updated before the guide opens, so when onActivityResult
			// re-sends the message the names match and routing goes on.
			String lastLoginVersion = PreferenceManager.getInst().getKeyString("user_login_record", "default");
            String versionName = WDMiscUtil.getInst().getPackageVersionName();
            if (!versionName.equals(lastLoginVersion)) {
                PreferenceManager.getInst().setKey("user_login_record", versionName);
                // The splash is not finished here, because onActivityResult needs it alive to
                // re-send the message.
                startActivityForResult(new Intent(Startup2Activity.this, GuideActivity.class), 1);
            } else {
                if (UserStore.isUserLogin()) {
                    // Status 1 is the value StartupActivity stores for a fully logged-in user; any
                    // other stored status goes to the entry-type chooser.
                    if (UserStore.getUserStatusType() == 1) {
                        startActivity(new Intent(Startup2Activity.this, HostActivity.class));
                    } else {
                        Intent intent = new Intent(Startup2Activity.this, ChooseEnterTypeActivity.class);
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(Startup2Activity.this, StartupActivity.class));
                }
                // Finishing removes the splash from the back stack on every non-guide branch.
                finish();
            }
		}
	};

	/**
	 * 跳转到主页面
	 */
	private void goToMain(String url) {
		Intent intent = new Intent(this, HostActivity.class);
		// Clearing the task leaves HostActivity as the only screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_startup2);
		// Once the policy has been accepted, the popup and SDK initialisation are skipped here.
		if (PreferenceManager.getInst().getKeyBoolean(PrefKeys.START_AD_RESULT, false)) {
			checkPermissions();
			return;
		}
		// 隐私政策: 同意后才初始化各 SDK
		View content = findViewById(android.R.id.content);
		PrivatePopwindow privatePopwindow = new PrivatePopwindow(this, v -> {
			PreferenceManager.getInst().setKey(PrefKeys.START_AD_RESULT, true);
			HflApplication.getAppCtx().initUM();
			HflApplication.getAppCtx().initEM();
			HflApplication.getAppCtx().initGT();
			checkPermissions();
		});
		privatePopwindow.setAnchorView(content);
		// Posting waits until the content view has been laid out before the popup is shown against
		// its anchor.
		content.post(privatePopwindow::showPopWindow);
	}

	private void checkPermissions() {
		String[] permissions = new String[]{
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA,
				Manifest.permission.RECORD_AUDIO,
		};
		List<String> mPermissionList = new ArrayList<>();
		for (String permission : permissions) {
			if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				mPermissionList.add(permission);
			}
		}
		if (mPermissionList.size() == 0) {
			// With nothing missing, routing starts after the splash delay.
			mMainHandler.sendEmptyMessageDelayed(0, SPLASH_TIME);
		} else {
			// All four permissions are requested, not only the missing ones, under request code 1.
			ActivityCompat.requestPermissions(this, permissions, 1);
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Any denial finishes the splash. An empty result array skips the loop and proceeds to
		// routing.
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				finish();
				return;
			}
		}
		mMainHandler.sendEmptyMessageDelayed(0, SPLASH_TIME);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// the guide has been seen: go on as on a later start
		mMainHandler.sendEmptyMessage(0);
	}

	/**
	 * Super is not called, so Back does nothing while the splash is up.
	 */
	@Override
	public void onBackPressed() {
		//华丽地无视返回键
	}
}
