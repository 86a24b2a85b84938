/*
 * Lists the screen actions the presenter drives: loading and error feedback, the update prompts,
 * and download start, progress in percent from 1 to 100, success and failure. Forced downloads end
 * through onForcedDownloadSuccess instead of onDownloadSuccess.
 */
package com.bralevex.edu.module.update;

import com.bralevex.edu.net.model.AppUpdateResult;

public interface UpdateView {

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showNetErrorToast();

    void showDataErrorToast();

    void startDownloadApk(boolean  isForced);

    void onShowNoExternalStorageError();

    void showUpdateDialog(AppUpdateResult result);
    void showUpdateDialogManually(AppUpdateResult result);
    void showForcedDialog(String message);
    void showNoNeedUpdateDialog();

    void onDownloadSuccess();
    void onForcedDownloadSuccess();     //强制更新应用的返回处理

    void onDownloadProgress(int progress);

    void onDownloadFailure();

}
