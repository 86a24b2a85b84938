/*
 * Declares the data side of app updates: asking the server for update info, building the download
 * path, downloading and installing the APK, and remembering versions the user asked not to be
 * reminded about.
 */
package com.bralevex.edu.module.base.view.widget.dialog.update;

import android.content.Context;

import com.bralevex.edu.core.net.model.AppUpdateResult;

public interface UpdateModel {

    void checkUpdatesFromNetwork(Context context, CheckUpdatesCallBack callBack);

    void downloadApkFile(String url, String filePath, OnDownloadProgressListener onDownloadProgressListener);

    String getDownloadFilePath(String version);

    boolean isNoMoreRemindThisVersion(String version);

    void setDoNotRemindVersion(String version);

    void installApk(String filePath);

    /**
     * In UpdateModelImpl, onProgress receives values from 1 to 100, and onSuccess and onFailure
     * each end a download.
     */
    interface OnDownloadProgressListener {
        void onSuccess();

        void onProgress(int progress);

        void onFailure();
    }

    /**
     * In UpdateModelImpl, a client error from the server leads to checkUpdatesFail, and a failed
     * request leads to checkUpdatesNetFail.
     */
    interface CheckUpdatesCallBack {

        void checkUpdatesSuccess(AppUpdateResult appUpdateResult);

        void checkUpdatesFail();

        void checkUpdatesNetFail();
    }
}
