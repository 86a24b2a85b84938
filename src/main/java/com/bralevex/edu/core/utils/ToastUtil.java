/*
 * Shows toasts with a custom layout from any thread by posting the work to the main looper. One
 * lazily created singleton owns a single Toast that every call reuses, replacing its view, text
 * and duration each time. The text overloads choose the duration from the message length. Only the
 * string form picks a success or warning icon.
 */
package com.bralevex.edu.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevex.edu.R;
import com.bralevex.edu.module.HflApplication;

public class ToastUtil {

	private Handler handler ;
	/**
	 * volatile lets the double-checked creation in getInstance publish a fully built object to
	 * other threads.
	 */
	private static volatile ToastUtil mToastUtil;
	private Toast mToast = null;

	public ToastUtil() {
		handler = new Handler(Looper.getMainLooper());
	}

	public static ToastUtil getInstance() {
		if (mToastUtil == null) {
			synchronized (ToastUtil.class) {
				if (mToastUtil == null) {
					mToastUtil = new ToastUtil();
				}
			}
		}
		return mToastUtil;

	}
	public void showToast(final Context context, final String tips) {
		// Messages of 24 or more characters stay up longer: a 30-character text gets LENGTH_LONG,
		// while a 10-character one gets LENGTH_SHORT.
		if(tips.length()>=24){
			showToast(context,tips, Toast.LENGTH_LONG);
		}else{
			showToast(context,tips, Toast.LENGTH_SHORT);
		}
	}

	public void showToast(final Context context, final int tips) {
		// The resource string is read here only to measure its length; the id itself is passed on.
		String temp = context.getResources().getString(tips);
		if(temp.length()>=24){
			showToast(context,tips, Toast.LENGTH_LONG);
		}else{
			showToast(context,tips, Toast.LENGTH_SHORT);
		}
	}

	public void showToast(final Context context, final String tips, final int duration) {
		handler.post(() -> {
			if (mToast == null) {
				mToast = new Toast(HflApplication.getAppCtx());
			}
			View view = LayoutInflater.from(context).inflate(R.layout.toast, null);
			TextView text = (TextView) view.findViewById(R.id.tips);
			ImageView toast_tip_icon_view = (ImageView) view.findViewById(R.id.toast_tip_icon);
			// The success icon is used only when the text contains "成功"; any other text shows the
			// warning icon.
			if(!tips.contains("成功")) {
				toast_tip_icon_view.setImageResource(R.drawable.toast_warning);
			}else{
				toast_tip_icon_view.setImageResource(R.drawable.toast_success);
			}
			text.setText(tips);
			mToast.setView(view);
			mToast.setDuration(duration);
			mToast.setView(view);
			mToast.show();
		});
	}

	public void showToast(final Context context, final int tips, final int duration) {
		// No icon is set here, so the image from the layout stays.
		handler.post(() -> {
			if (mToast == null) {
				mToast = new Toast(HflApplication.getAppCtx());
			}
			View view = LayoutInflater.from(context).inflate(R.layout.toast, null);
			TextView text = (TextView) view.findViewById(R.id.tips);
			text.setText(tips);
			mToast.setView(view);
			mToast.setDuration(duration);
			mToast.setView(view);
			mToast.show();
		});
	}
}
