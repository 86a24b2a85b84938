/*
 * Declares the screen callbacks UpdatePresenter calls: a permission check, the loading dialog and
 * error toasts, the update dialogs, and download progress, failure and success notices. If
 * checkPermission returns false, downloadApkFile does nothing. startDownloadApk receives whether
 * the update is forced.
 */
package com.bralevex.edu.module.base.view.widget.dialog.update;

import com.bralevex.edu.core.net.model.AppUpdateResult;

public interface UpdateView {
    boolean checkPermission();

    void showLoadingDialog();

    void showDataErrorToast();

    void showNetErrorToast();

    void dismissLoadingDialog();

    void onDownloadProgress(int progress);

    void onDownloadFailure();

    void onDownloadSuccess();

    void onShowNoExternalStorageError();

    void showDelayDialog(AppUpdateResult appUpdateResult);

    void showForcedDialog(String message);

    void showUpdateDialog(AppUpdateResult appUpdateResult);

    void showUpdateDialogManually(AppUpdateResult appUpdateResult);

    void onForcedDownloadSuccess();

    void startDownloadApk(boolean forced);

    void showNoNeedUpdateDialog();

}
