/*
 * Defines how the update presenter talks to its data side: checking the server for a newer
 * version, downloading the package with progress, building the save path, installing it, and
 * remembering per-version "do not remind" choices. The check callback separates a usable result, a
 * client error and a network failure.
 */
package com.bralevex.edu.module.update;

import android.content.Context;

import com.bralevex.edu.net.model.AppUpdateResult;

public interface UpdateModel {

    interface OnDownloadProgressListener {
        void onSuccess();

        void onProgress(int percent);

        void onFailure();
    }

    interface CheckUpdatesCallBack {
        void checkUpdatesSuccess(AppUpdateResult result);

        void checkUpdatesFail();

        void checkUpdatesNetFail();
    }


    void checkUpdatesFromNetwork(Context context, UpdateModel.CheckUpdatesCallBack callBack);

    void  downloadApkFile(String downloadUrl, String saveFilePath, UpdateModel.OnDownloadProgressListener listener);

    /**
     * Returns null when no storage directory is available, and callers must check for this before
     * downloading.
     */
    String getDownloadFilePath(String filePath);

    void installApk(String path);

    boolean isNoMoreRemindThisVersion(String newVersion);

    void setDoNotRemindVersion(String newVersion);

}
