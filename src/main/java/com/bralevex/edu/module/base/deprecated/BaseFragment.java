/*
 * A base fragment that creates one loading dialog, bound to its host activity, in onCreate, and
 * shows it with a default or given text, or hides it, on request.
 */
package com.bralevex.edu.module.base.deprecated;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bralevex.edu.module.base.view.widget.dialog.LoadingDialog;

public class BaseFragment extends Fragment {

	private LoadingDialog mLoadingDialog;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLoadingDialog();
	}

	/**
	 * 初始化加载提示框
	 * 
	 */
	private void initLoadingDialog() {
		if (mLoadingDialog == null) {
			// getActivity is read in onCreate, when the fragment is attached, so the dialog uses
			// the host activity as its context.
			mLoadingDialog = new LoadingDialog(getActivity());
		}
	}

	/**
	 * 显示进度对话框
	 * 
	 */
	protected void doShowLoadingDialog() {
		doShowLoadingDialog("加载中");
	}

	/**
	 * 显示进度对话框，设置文本内容
	 * 
	 * @param text
	 *            进度框文本内容
	 */
	protected void doShowLoadingDialog(String text) {
		// This re-creates the dialog if a show call comes before onCreate.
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
		if (mLoadingDialog == null) {
			return;
		}
		mLoadingDialog.dismiss();
	}
}
