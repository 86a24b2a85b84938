/*
 * Hosts a chat in a single fragment container. It first tints the status and navigation bars with
 * a color chosen from the current skin name. The launch intent's extras must carry the user id,
 * and they are also handed to a new ChartFragment as its arguments. On recreation the fragment
 * restored by the fragment manager is reused instead of a new one being added.
 */
package com.bralevex.edu.module.chart;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.bralevex.edu.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import skin.support.SkinCompatManager;

/**
 * 聊天页面
 */
public class ChatActivity extends FragmentActivity{
	/**
	 * Static pointer to the latest instance; it is set in onCreate and cleared in onDestroy when it
	 * still points to that instance.
	 */
	public static ChatActivity activityInstance;

	private ChartFragment chatFragment;
	String toChatUsername;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setNavigationBarTintEnabled(true);


		// The names style1 to style4 each map to their own main color. Any other name falls back
		// to main_color.
		String skinName =  SkinCompatManager.getInstance().getCurSkinName();
		if(skinName.equals("style1")){
			tintManager.setTintColor(ContextCompat.getColor(this,R.color.main_color_style1));
		}else if(skinName.equals("style2")) {
			tintManager.setTintColor(ContextCompat.getColor(this, R.color.main_color_style2));
		}else if(skinName.equals("style3")) {
			tintManager.setTintColor(ContextCompat.getColor(this, R.color.main_color_style3));
		}else if(skinName.equals("style4")) {
			tintManager.setTintColor(ContextCompat.getColor(this, R.color.main_color_style4));
		}else{
			tintManager.setTintColor(ContextCompat.getColor(this, R.color.main_color));
		}

		activityInstance = this;

		// getExtras() is dereferenced without a check, so the launching intent must carry extras.
		toChatUsername = getIntent().getExtras().getString(EaseConstant.EXTRA_USER_ID);

		// When the activity is recreated, the fragment manager has already restored the fragment
		// in the container. Adding another one here would stack a duplicate.
		if (savedInstanceState == null) {
			//new conversation
			chatFragment = new ChartFragment();
			chatFragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
		} else {
			chatFragment = (ChartFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the pointer only if it still refers to this instance, so a newer instance created
		// before this one is destroyed keeps its reference.
		if (activityInstance == this) {
			activityInstance = null;
		}
	}
}
