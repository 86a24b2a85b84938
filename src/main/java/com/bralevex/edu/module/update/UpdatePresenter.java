/*
 * Runs the update flow between an UpdateModel and an UpdateView. checkUpdates asks the model for
 * the latest release, stores it, and picks a forced prompt, a normal or manual prompt, or a
 * no-update notice; loading and error feedback appear only when the user started the check.
 * downloadApkFile must come after a successful checkUpdates, because it reads the stored result to
 * name the file and to choose forced or normal handling, and it installs the package on success.
 * downloadApkFileMine runs its own check and downloads any URL the server returns, under a
 * timestamped name.
 */
package com.bralevex.edu.module.update;

import android.content.Context;
import android.text.TextUtils;

import com.bralevex.edu.net.model.AppUpdateResult;

public class UpdatePresenter {

    private UpdateView mUpdateView;
    private UpdateModel mUpdateModel;
    private AppUpdateResult mAppUpdateResult;
    private Context mContext;

    /**
     * The server sends the update and forced flags as strings, and they are compared with equals
     * against these values.
     */
    public static final String NEED_UPDATE_APK = "1";
    public static final String NO_NEED_UPDATE_APK = "0";

    public static final String IS_FORCED_UPDATE = "1";
    public static final String IS_NOT_FORCED_UPDATE = "0";


    public UpdatePresenter(Context context, UpdateModel updateModel, UpdateView updateView) {
        this.mUpdateView = updateView;
        this.mUpdateModel = updateModel;
        this.mContext = context;
    }

    public void checkUpdates(boolean isCheckedByHand) {

        if (isCheckedByHand) {
            mUpdateView.showLoadingDialog();
        }

        mUpdateModel.checkUpdatesFromNetwork(mContext, new UpdateModel.CheckUpdatesCallBack() {
            @Override
            public void checkUpdatesSuccess(AppUpdateResult result) {
                mAppUpdateResult = result;
                if (isCheckedByHand) {
                    mUpdateView.dismissLoadingDialog();
                }
                // A forced prompt needs both flags to be "1", and it ignores the no-remind
                // setting. A forced result with isUpdate "0" falls through, fails needUpdate and
                // counts as no update.
                if (result.getIsForced().equals(IS_FORCED_UPDATE) && result.getIsUpdate().equals(NEED_UPDATE_APK)) {
                    //显示强制更新的更新提示提示窗口
                    mUpdateView.showForcedDialog(result.getMessage());
                } else if (needUpdate(result, isCheckedByHand)) {
                    if (isCheckedByHand) {
                        mUpdateView.showUpdateDialogManually(result);
                    } else {
                        mUpdateView.showUpdateDialog(result);
                    }
                } else {  //无需更新
                    if (isCheckedByHand) {
                        mUpdateView.showNoNeedUpdateDialog();
                    }
                }
            }

            @Override
            public void checkUpdatesFail() {
                if (isCheckedByHand) {
                    mUpdateView.dismissLoadingDialog();
                    mUpdateView.showDataErrorToast();
                }
            }

            @Override
            public void checkUpdatesNetFail() {
                if (isCheckedByHand) {
                    mUpdateView.dismissLoadingDialog();
                    mUpdateView.showNetErrorToast();
                }
            }
        });
    }

    private boolean needUpdate(AppUpdateResult result, boolean isCheckedByHand) {
        // With isUpdate "1" and version "2.0" marked no-remind, an automatic check returns false
        // but a manual check returns true.
        return result.getIsUpdate().equals(NEED_UPDATE_APK) && (!mUpdateModel.isNoMoreRemindThisVersion(result.getVersion()) || isCheckedByHand);
    }

    public void downloadApkFile() {
        // Every dot is replaced, so version "1.2.0" becomes the file name "1_2_0.apk".
        final String version = mAppUpdateResult.getVersion();
        String newVersion = version.replace(".", "_");  //替换点为 "_"
        String filaName = newVersion + ".apk";
        final String filePath = mUpdateModel.getDownloadFilePath(filaName);
        // With no storage, the view is told and no download starts.
        if (filePath == null) {
            mUpdateView.onShowNoExternalStorageError();
            return;
        }
        if (mAppUpdateResult.getIsForced().equals(IS_FORCED_UPDATE)) {
            mUpdateView.startDownloadApk(true);
        } else {
            mUpdateView.startDownloadApk(false);
        }
        mUpdateModel.downloadApkFile(mAppUpdateResult.getUrl(), filePath, new UpdateModel.OnDownloadProgressListener() {
            @Override
            public void onSuccess() {
                // The package is handed to the installer before the view is notified.
                mUpdateModel.installApk(filePath);
                if (mAppUpdateResult.getIsForced().equals(IS_FORCED_UPDATE)) {
                    mUpdateView.onForcedDownloadSuccess();
                } else {
                    mUpdateView.onDownloadSuccess();
                }
            }

            @Override
            public void onProgress(int percent) {
                mUpdateView.onDownloadProgress(percent);
            }

            @Override
            public void onFailure() {
                mUpdateView.onDownloadFailure();
                // After a forced download fails, the forced prompt is shown again with the stored
                // message.
                if (mAppUpdateResult.getIsForced().equals(IS_FORCED_UPDATE)) {
                    mUpdateView.showForcedDialog(mAppUpdateResult.getMessage());
                }
            }
        });
    }

    /**
     * Does not store the result in mAppUpdateResult and ignores both flags. It downloads only when
     * the returned URL is not empty; an empty URL ends quietly with no view callback.
     */
    public void downloadApkFileMine() {

        mUpdateModel.checkUpdatesFromNetwork(mContext, new UpdateModel.CheckUpdatesCallBack() {
            @Override
            public void checkUpdatesSuccess(AppUpdateResult result) {
                if (!TextUtils.isEmpty(result.getUrl())) {
                    long time = System.currentTimeMillis();
                    // The name is the current time in milliseconds followed by "_mine", with no
                    // .apk extension.
                    String newVersion = time + "_mine";
                    final String filePath = mUpdateModel.getDownloadFilePath(newVersion);
                    if (filePath == null) {
                        mUpdateView.onShowNoExternalStorageError();
                        return;
                    }
                    mUpdateView.startDownloadApk(false);

                    mUpdateModel.downloadApkFile(result.getUrl(), filePath, new UpdateModel.OnDownloadProgressListener() {
                        @Override
                        public void onSuccess() {
                            mUpdateModel.installApk(filePath);
                            mUpdateView.onDownloadSuccess();
                        }

                        @Override
                        public void onProgress(int percent) {
                            mUpdateView.onDownloadProgress(percent);
                        }

                        @Override
                        public void onFailure() {
                            mUpdateView.onDownloadFailure();
                        }
                    });

                }

            }

            @Override
            public void checkUpdatesFail() {
                // Unlike checkUpdates, errors here always dismiss the loading dialog and show a
                // toast.
                mUpdateView.dismissLoadingDialog();
                mUpdateView.showDataErrorToast();
            }

            @Override
            public void checkUpdatesNetFail() {
                mUpdateView.dismissLoadingDialog();
                mUpdateView.showNetErrorToast();
            }
        });
    }

    /**
     * Marks the version as no-remind, which suppresses later automatic prompts but not manual
     * checks or forced prompts.
     */
    public void setDoNotRemindVersion(AppUpdateResult result) {
        mUpdateModel.setDoNotRemindVersion(result.getVersion());
    }

}
