/*
 * Acts as the view side of an app-update flow, turning UpdatePresenter decisions into dialogs,
 * toasts, a progress dialog and a status-bar notification. The update dialogs send the user's
 * choice back to the presenter: a positive click calls downloadApkFile, and "do not remind" calls
 * setDoNotRemindVersion. The presenter then calls startDownloadApk, which must run before any
 * download callback because it creates mProgressDialog, mNotificationManager and mBuilder.
 * Progress ticks update both the notification and the dialog, and success or failure cancels the
 * notification. The activity is held weakly, and the loading indicator is handed off to an
 * optional callback.
 */
package com.bralevex.edu.module.base.view.widget.dialog.update;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.bralevex.edu.R;
import com.bralevex.edu.core.Constants;
import com.bralevex.edu.core.net.model.AppUpdateResult;
import com.bralevex.edu.core.utils.FunctionIntentUtil;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UpdateViewImpl implements UpdateView {
    /**
     * Weak so this view does not keep a destroyed activity alive; methods that check get() for
     * null become no-ops once it is gone.
     */
    private WeakReference<Activity> mActivity;
    /**
     * Must be set through setPresenter before any update dialog is clicked, since the click
     * handlers call it without a null check.
     */
    private UpdatePresenter mPresenter;
    /**
     * Created in initNotificationAndProgressDialog and reused by every later download callback.
     */
    private ProgressDialog mProgressDialog;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Saved from startDownloadApk so the key listener set on each progress tick knows whether Back
     * should background the app.
     */
    private boolean mIsForced;
    int progressStatus ;
    /**
     * Each message copies progressStatus into the progress dialog, so mProgressDialog must exist
     * before a message is sent.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mProgressDialog.setProgress(progressStatus);
        }
    };
    /**
     * Lets the host draw its own loading indicator; showLoadingDialog and dismissLoadingDialog
     * only forward to it.
     */
    public interface LoadingDialogShowDismissCallback {
        void onShowLoadingDialog();
        void onDismissLoadingDialog();
    }
    /**
     * Optional; while null, loading show and dismiss requests are ignored.
     */
    private UpdateViewImpl.LoadingDialogShowDismissCallback loadingDialogShowOrDismissCallback;

    public UpdateViewImpl(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public void setPresenter(UpdatePresenter presenter) {
        this.mPresenter = presenter;
    }

    public void setLoadingDialogShowDismissCallbacl(UpdateViewImpl.LoadingDialogShowDismissCallback loadingDialogShowOrDismissCallback) {
        this.loadingDialogShowOrDismissCallback = loadingDialogShowOrDismissCallback;
    }

    /**
     * Intentionally shows nothing when no update is available.
     */
    @Override
    public void showNoNeedUpdateDialog() {
    }

    /**
     * Optional update prompt: confirming dismisses the dialog and starts the download, and
     * declining dismisses it. Declining with the box checked first passes this result to the
     * presenter to be remembered.
     */
    @Override
    public void showUpdateDialog(final AppUpdateResult result) {
        if (mActivity.get() == null)
            return;

        UpdateDialog dialog = new UpdateDialog(mActivity.get(), result.getMessage());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnPositiveClickListener(() -> {
            dialog.dismiss();
            mPresenter.downloadApkFile();
        });
        dialog.setOnNagetiveClickListener(noRemind -> {
            if (noRemind) {
                mPresenter.setDoNotRemindVersion(result);
            }
            dialog.dismiss();
        });
        dialog.show();

    }

    /**
     * Unlike the other prompts, the positive button and the first Back press both send the
     * activity to the background without dismissing the dialog. With no close button or checkbox,
     * the dialog stays up whenever the user returns.
     */
    @Override
    public void showDelayDialog(AppUpdateResult result) {
        if (mActivity.get() == null)
            return;
        UpdateDialog dialog = new UpdateDialog(mActivity.get(), result.getMessage());
        dialog.makeDelay(result.getTitle(), result.getMessage());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnPositiveClickListener(() -> {
            FunctionIntentUtil.setActivityToBackground(mActivity.get());
        });
        dialog.setCloseButtonGone();
        dialog.setNoRemindCheckboxGone();
        // Only a Back event with repeat count 0 is consumed; other keys return false and get the
        // dialog's default handling.
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                FunctionIntentUtil.setActivityToBackground(mActivity.get());
                return true;
            }
            return false;
        });
        dialog.show();
    }

    /**
     * Same as showUpdateDialog but with the checkbox hidden, so declining only dismisses and
     * records nothing.
     */
    @Override
    public void showUpdateDialogManually(AppUpdateResult result) {
        if (mActivity.get() == null)
            return;

        UpdateDialog dialog = new UpdateDialog(mActivity.get(), result.getMessage());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnPositiveClickListener(() -> {
            dialog.dismiss();
            mPresenter.downloadApkFile();
        });
        dialog.setNoRemindCheckboxGone();
        dialog.setOnNagetiveClickListener(noRemind -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The positive click starts the download but leaves this dialog showing, so the forced prompt
     * cannot be closed. Back backgrounds the app.
     */
    @Override
    public void showForcedDialog(String message) {
        if (mActivity.get() == null)
            return;
        UpdateDialog dialog = new UpdateDialog(mActivity.get(), message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnPositiveClickListener(() -> {
            mPresenter.downloadApkFile();
        });
        dialog.setCloseButtonGone();
        dialog.setNoRemindCheckboxGone();
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                FunctionIntentUtil.setActivityToBackground(mActivity.get());
                return true;
            }
            return false;
        });
        dialog.show();
    }

    /**
     * Calls mActivity.get() without a null check, so the activity must still be alive. The manager
     * is assigned before setUpNotification, which posts through it.
     */
    private void initNotificationAndProgressDialog(final boolean isForced) {
        mIsForced = isForced;
        mNotificationManager = (NotificationManager) mActivity.get().getSystemService(Context.NOTIFICATION_SERVICE);
        setUpNotification();

        mProgressDialog = new ProgressDialog(mActivity.get());
        mProgressDialog.setIcon(R.mipmap.launcher_icon);
        mProgressDialog.setTitle(mActivity.get().getString(R.string.update_download_dialog_progress_title));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Back is intercepted only for forced downloads; otherwise the default handling may cancel
        // the progress dialog.
        mProgressDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (isForced && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                FunctionIntentUtil.setActivityToBackground(mActivity.get());
                return true;
            }
            return false;
        });
        mProgressDialog.show();
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialogShowOrDismissCallback != null) {
            loadingDialogShowOrDismissCallback.onShowLoadingDialog();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialogShowOrDismissCallback != null) {
            loadingDialogShowOrDismissCallback.onDismissLoadingDialog();
        }
    }

    @Override
    public void showNetErrorToast() {
        if (mActivity.get() != null)
            ToastUtil.getInstance().showToast(mActivity.get(), mActivity.get().getString(R.string.toast_net_error));
    }

    @Override
    public void showDataErrorToast() {
        if (mActivity.get() != null)
            ToastUtil.getInstance().showToast(mActivity.get(), mActivity.get().getString(R.string.toast_data_error));
    }

    /**
     * Closes both progress displays; the notification is ongoing and would otherwise stay.
     */
    @Override
    public void onDownloadSuccess() {
        mProgressDialog.dismiss();
        mNotificationManager.cancel(Constants.UPDATE_NOTIFICATION_ID);
    }

    /**
     * Cancels only the notification and leaves the progress dialog untouched, unlike
     * onDownloadSuccess.
     */
    @Override
    public void onForcedDownloadSuccess() {
        mNotificationManager.cancel(Constants.UPDATE_NOTIFICATION_ID);
    }

    /**
     * Clears both progress displays before the failure toast, so no stale progress is left on
     * screen.
     */
    @Override
    public void onDownloadFailure() {
        mProgressDialog.dismiss();
        mNotificationManager.cancel(Constants.UPDATE_NOTIFICATION_ID);
        if (mActivity.get() != null)
            ToastUtil.getInstance().showToast(mActivity.get(), mActivity.get().getString(R.string.toast_download_app_faild));
    }

    /**
     * Progress is on a 0 to 100 scale. For example, 42 fills in the notification text with "42",
     * sets the bar to 42 of 100, and sets the dialog to 42. Only exactly 100 dismisses the dialog.
     */
    @Override
    public void onDownloadProgress(int progress) {
        if (mActivity.get() == null)
            return;
        mBuilder.setContentText(mActivity.get().getString(R.string.update_notification_context, Integer.toString(progress)))
        .setProgress(100, progress, false);
        mNotificationManager.notify(Constants.UPDATE_NOTIFICATION_ID, mBuilder.build());
        mProgressDialog.setProgress(progress);
        if (progress == 100) {
            mProgressDialog.dismiss();
        }
        // Re-applied on every tick, together with the key listener below.
        mProgressDialog.setCanceledOnTouchOutside(false);
        // The key listener is replaced on every progress tick; Back is still swallowed only for
        // forced updates.
        mProgressDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (mIsForced && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                FunctionIntentUtil.setActivityToBackground(mActivity.get());
                return true;
            }
            return false;
        });
    }

    /**
     * Reached when the presenter finds no external storage for the APK.
     */
    @Override
    public void onShowNoExternalStorageError() {
        ToastUtil.getInstance().showToast(mActivity.get(), mActivity.get().getString(R.string.toast_sdcard_not_exist));

    }

    /**
     * Entry point the presenter calls when a download begins; builds the UI that later progress
     * and result callbacks use.
     */
    @Override
    public void startDownloadApk(boolean isForced) {
        initNotificationAndProgressDialog(isForced);
    }

    /**
     * The notification is ongoing and does not auto-cancel, so it stays until cancelled with
     * UPDATE_NOTIFICATION_ID. It is posted at once at 0 percent.
     */
    private void setUpNotification() {
        final CharSequence tickerText = mActivity.get().getString(R.string.update_notification_ticker);
        mBuilder = new NotificationCompat.Builder(mActivity.get())
                .setSmallIcon(R.mipmap.launcher_icon)
                .setTicker(tickerText)
                .setContentTitle(tickerText)
                .setContentText(mActivity.get().getString(R.string.update_notification_context, Integer.toString(0)))
                .setProgress(100, 0, false)
                .setAutoCancel(false)
                .setOngoing(true);
        mNotificationManager.notify(Constants.UPDATE_NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * Checks phone-state and audio recording together; returns true only if both are already
     * granted.
     */
    public boolean checkAudioPermission() {
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO
        };
        return checkPermission(permissions);
    }

    /**
     * Returns true at once when every listed permission is granted. Otherwise it shows the
     * explanation dialog for just the missing ones and returns false right away. The grant result
     * later reaches the activity's onRequestPermissionsResult with request code 1. A gone activity
     * also gives false.
     */
    public boolean checkPermission(String[] permissions) {
        if (mActivity.get() == null)
            return false;

        List<String> permissionsRequest = new ArrayList<>();
        for (String permission : permissions) {
            boolean isAuth = ActivityCompat.checkSelfPermission(mActivity.get(), permission)
                    == PackageManager.PERMISSION_GRANTED;
            if (!isAuth)
                permissionsRequest.add(permission);
        }

        if (permissionsRequest.size() == 0) {
            return true;
        } else {
            // Only ungranted permissions are passed on, so the dialog never names one that is
            // already held.
            showPermissionDialog(permissionsRequest.toArray(new String[permissionsRequest.size()]));
            return false;
        }
    }

    /**
     * The message fills permission_before_tip with getPermissionTitle() and the joined permission
     * names. The title and button text are fixed strings. Cancelling the dialog requests nothing.
     */
    public void showPermissionDialog(final String[] permissionsRequest) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity.get());
        builder.setMessage(String.format(mActivity.get().getResources().getString(R.string.permission_before_tip),
                getPermissionTitle(), StringUtil.getPermissionStr(permissionsRequest)));
        builder.setTitle("权限说明");
        builder.setCancelable(true);
        builder.setPositiveButton("申请", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Request code 1 is what the activity's permission-result callback will receive.
                ActivityCompat.requestPermissions(mActivity.get(), permissionsRequest, 1);
            }
        });
        builder.show();
    }

    /**
     * The update view's own check needs external-storage write access to save the APK.
     */
    @Override
    public boolean checkPermission() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        return checkPermission(permissions);
    }

    /**
     * Used as the first format argument of the permission explanation message.
     */
    public String getPermissionTitle() {
        return "更新版本";
    }
}
