/*
 * Base fragment that owns one loading dialog, built in onCreate against the host activity and
 * shown or dismissed by subclasses through the protected methods.
 */
package com.bralevex.edu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bralevex.edu.widget.LoadingDialog;

public class BaseFragment extends Fragment {
    private LoadingDialog mLoadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoadingDialog();
    }

    //初始化Loading框
    private void initLoadingDialog() {
        if (mLoadingDialog == null) {
            // getActivity() is non-null here because a fragment is attached to its activity before
            // onCreate runs.
            mLoadingDialog = new LoadingDialog(getActivity());
        }
    }

    //展示Loading框
    protected void doShowLoadingDialog() {
        doShowLoadingDialog("加载中");
    }

    //展示Loading框
    protected void doShowLoadingDialog(String msg) {
        if (mLoadingDialog == null) { //保证了无论什么情况LoadingDialog实例都不为null
            initLoadingDialog();
        }
        // The message is set before show, so each call shows its own text in the same dialog.
        mLoadingDialog.setText(msg);
        mLoadingDialog.show();
    }

    //关闭Loading框
    protected void doHideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
