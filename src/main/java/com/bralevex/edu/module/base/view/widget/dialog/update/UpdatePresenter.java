/*
 * Runs the update flow between an UpdateModel and an UpdateView. checkUpdates asks the model for
 * update info, caches it in mAppUpdateResult and picks the dialog the view shows. downloadApkFile
 * reads that cached result, so a successful check must come first. A manual check differs from an
 * automatic one: it shows and dismisses a loading dialog, reports errors, ignores the no-remind
 * flag and says when no update exists. downloadApkFileMine runs its own check and downloads any
 * URL returned, under a timestamped file name.
 */
package com.bralevex.edu.module.base.view.widget.dialog.update;

import android.content.Context;
import android.text.TextUtils;

import com.bralevex.edu.core.net.model.AppUpdateResult;

/**
 * description: 自动更新business类
 */
public class UpdatePresenter {
    /**
     * Flags arrive from the server as strings and are compared against these values with equals.
     */
    public static final String NEED_UPDATE_APK = "1";
    public static final String NO_NEED_UPDATE_APK = "0";
    public static final String IS_FORCED_UPDATE = "1";
    public static final String IS_NOT_FORCED_UPDATE = "0";

    private UpdateView mUpdateView;
    private UpdateModel mUpdateModel;
    /**
     * Holds the last successful check result; it stays null until checkUpdatesSuccess runs.
     */
    private AppUpdateResult mAppUpdateResult;
    private Context mContext;

    public UpdatePresenter(Context context, UpdateModel updateModel, UpdateView updateView) {
        mUpdateView = updateView;
        mUpdateModel = updateModel;
        mContext = context;
    }

    public void checkUpdates(final boolean isCheckedByHand) {
        if (isCheckedByHand) {
            mUpdateView.showLoadingDialog();
        }
        mUpdateModel.checkUpdatesFromNetwork(mContext, new UpdateModel.CheckUpdatesCallBack() {

            @Override
            public void checkUpdatesSuccess(AppUpdateResult appUpdateResult) {
                mAppUpdateResult = appUpdateResult;
                if (isCheckedByHand) {
                    mUpdateView.dismissLoadingDialog();
                }
                // The order of checks matters. A delay result wins even over a forced update. A
                // needed forced update is shown whatever the no-remind flag says and whether or
                // not the check was manual.
                if (appUpdateResult.isDelay()) {
                    mUpdateView.showDelayDialog(appUpdateResult);
                } else if (appUpdateResult.getIsForced().equals(IS_FORCED_UPDATE) && appUpdateResult.getIsUpdate().equals(NEED_UPDATE_APK)) {
                    mUpdateView.showForcedDialog(appUpdateResult.getMessage());
                } else {
                    // For example, take isUpdate "1", not forced, with the version marked
                    // no-remind: an automatic check shows nothing and a manual one shows the
                    // manual update dialog. With isUpdate "0", only a manual check shows the
                    // no-update dialog.
                    if (needUpdate(appUpdateResult, isCheckedByHand)) {
                        if (isCheckedByHand) {
                            mUpdateView.showUpdateDialogManually(appUpdateResult);
                        } else {
                            mUpdateView.showUpdateDialog(appUpdateResult);
                        }
                    } else if (isCheckedByHand) {
                        mUpdateView.showNoNeedUpdateDialog();
                    }
                }
            }

            @Override
            public void checkUpdatesFail() {
                // Automatic checks fail silently; only manual checks dismiss the loading dialog
                // and show a toast.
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

    /**
     * True only when the server says an update is needed and either the version is not marked
     * no-remind or the user started the check.
     */
    private boolean needUpdate(AppUpdateResult appUpdateResult, boolean isCheckedByHand) {
        return (appUpdateResult.getIsUpdate().equals(NEED_UPDATE_APK)
                && (!mUpdateModel.isNoMoreRemindThisVersion(appUpdateResult.getVersion()) || isCheckedByHand));
    }

    public void downloadApkFile() {
        // Nothing happens when the view reports that permission is missing.
        if (mUpdateView.checkPermission()) {
            // The file name is the version with dots replaced, so "2.3.1" becomes "2_3_1.apk".
            final String filePath = mUpdateModel.getDownloadFilePath(mAppUpdateResult.getVersion().replace(".", "_") + ".apk");
            if (filePath == null) {
                mUpdateView.onShowNoExternalStorageError();
            } else {
                // The view learns whether the update is forced before the download starts; on
                // success the matching forced or normal callback follows.
                if (mAppUpdateResult.getIsForced().equals(IS_FORCED_UPDATE)) {
                    mUpdateView.startDownloadApk(true);
                } else {
                    mUpdateView.startDownloadApk(false);
                }
                mUpdateModel.downloadApkFile(mAppUpdateResult.getUrl(),
                        filePath, new UpdateModel.OnDownloadProgressListener() {
                            @Override
                            public void onSuccess() {
                                // installApk is called before the view is told of the success.
                                mUpdateModel.installApk(filePath);
                                if (mAppUpdateResult.getIsForced().equals(IS_FORCED_UPDATE)) {
                                    mUpdateView.onForcedDownloadSuccess();
                                } else {
                                    mUpdateView.onDownloadSuccess();
                                }
                            }

                            @Override
                            public void onProgress(int progress) {
                                mUpdateView.onDownloadProgress(progress);
                            }

                            @Override
                            public void onFailure() {
                                mUpdateView.onDownloadFailure();
                            }
                        });
            }
        }
    }

    public void downloadApkFileMine() {
        mUpdateModel.checkUpdatesFromNetwork(mContext, new UpdateModel.CheckUpdatesCallBack() {

            @Override
            public void checkUpdatesSuccess(AppUpdateResult appUpdateResult) {
                // An empty or null URL ends the flow without any view callback.
                if (TextUtils.isEmpty(appUpdateResult.getUrl())) {
                    return;
                }
                // The name is the current time in milliseconds followed by "_mine", so downloads
                // started at different times get different names.
                final String filePath = mUpdateModel.getDownloadFilePath(System.currentTimeMillis() + "_mine");
                if (filePath == null) {
                    mUpdateView.onShowNoExternalStorageError();
                } else {
                    // This download is always reported as not forced, and its success always goes
                    // to onDownloadSuccess.
                    mUpdateView.startDownloadApk(false);
                    mUpdateModel.downloadApkFile(appUpdateResult.getUrl(),
                            filePath, new UpdateModel.OnDownloadProgressListener() {
                                @Override
                                public void onSuccess() {
                                    mUpdateModel.installApk(filePath);
                                    mUpdateView.onDownloadSuccess();
                                }

                                @Override
                                public void onProgress(int progress) {
                                    mUpdateView.onDownloadProgress(progress);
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
                // Unlike checkUpdates, failures here always dismiss the loading dialog and show a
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
     * Marks the result's version so later automatic checks skip it through needUpdate, while
     * manual checks still offer it.
     */
    public void setDoNotRemindVersion(AppUpdateResult result) {
        mUpdateModel.setDoNotRemindVersion(result.getVersion());
    }
}
