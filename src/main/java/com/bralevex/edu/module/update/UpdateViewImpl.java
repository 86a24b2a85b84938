/*
 * Shows the Android side of an app update. It offers update prompts, then shows a progress dialog
 * and an ongoing notification while a presenter downloads the APK. Button presses in the prompts
 * call back into the presenter set through setPresenter. The presenter's download callbacks then
 * update or remove the dialog and notification. startDownloadApk must run before any progress,
 * success or failure callback, because it creates the progress dialog, notification manager and
 * builder those callbacks use without null checks.
 */
package com.bralevex.edu.module.update;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.view.KeyEvent;

import com.bralevex.edu.R;
import com.bralevex.edu.configs.Constants;
import com.bralevex.edu.net.model.AppUpdateResult;
import com.bralevex.edu.utils.FunctionIntentUtil;
import com.bralevex.edu.utils.ToastUtil;

import java.lang.ref.WeakReference;

public class UpdateViewImpl implements UpdateView {

  /**
   * Held weakly so this view does not keep a finished Activity alive. The dialog and toast methods
   * and the download failure and progress callbacks check get() for null.
   */
  private WeakReference<Activity> mActivity;
  /**
   * Optional. When it is null, showLoadingDialog and dismissLoadingDialog do nothing.
   */
  private LoadingDialogShowDismissCallback loadingDialogShowOrDismissCallback;
  /**
   * Must be set before a prompt's positive button is pressed, because the click lambdas call it
   * directly.
   */
  private UpdatePresenter mPresenter;
  /**
   * Created, along with the two notification fields, only in initNotificationAndProgressDialog.
   */
  private ProgressDialog mProgressDialog;
  private NotificationCompat.Builder mBuilder;
  private NotificationManager mNotificationManager;

  public UpdateViewImpl(Activity activity) {
    mActivity = new WeakReference<>(activity);
  }

  public void setPresenter(UpdatePresenter presenter) {
    this.mPresenter = presenter;
  }

  public void setLoadingDialogShowDismissCallbacl(
      LoadingDialogShowDismissCallback dismissCallback) {
    this.loadingDialogShowOrDismissCallback = dismissCallback;
  }

  @Override
  public void showUpdateDialog(final AppUpdateResult resultBean) {
    // If the Activity is gone, no prompt is shown and the presenter is never asked to download.
    if (mActivity.get() != null) {
      final UpdateDialog dialog =
          new UpdateDialog(mActivity.get(), resultBean.getMessage());
      dialog.setCanceledOnTouchOutside(false);
      dialog.setOnPositiveClickListener(() -> {
        dialog.dismiss();
        mPresenter.downloadApkFile();
      });
      // The presenter records this result through setDoNotRemindVersion only when the checkbox is
      // ticked. Otherwise the dialog just closes.
      dialog.setOnNagetiveClickListener((isCheck) -> {
        if (isCheck) {
          mPresenter.setDoNotRemindVersion(resultBean);
        }
        dialog.dismiss();
      });
      dialog.show();
    }
  }

  @Override
  public void showNoNeedUpdateDialog() {

  }

  @Override
  public void showUpdateDialogManually(final AppUpdateResult resultBean) {
    if (mActivity.get() != null) {
      final UpdateDialog dialog =
          new UpdateDialog(mActivity.get(), resultBean.getMessage());
      dialog.setCanceledOnTouchOutside(false);
      dialog.setOnPositiveClickListener(() -> {
        dialog.dismiss();
        mPresenter.downloadApkFile();
      });
      // This variant hides the checkbox, so its negative button only dismisses the dialog.
      dialog.setNoRemindCheckboxGone();
      dialog.setOnNagetiveClickListener((isCheck) -> {
        dialog.dismiss();
      });
      dialog.show();
    }
  }

  @Override
  public void showForcedDialog(String message) {
    if (mActivity.get() != null) {
      final UpdateDialog dialog =
          new UpdateDialog(mActivity.get(), message);
      dialog.setCanceledOnTouchOutside(false);
      dialog.setOnPositiveClickListener(() -> {
        dialog.dismiss();
        mPresenter.downloadApkFile();
      });
      // A forced prompt has no close button and no checkbox, so the positive button is the only
      // way forward.
      dialog.setCloseButtonGone();
      dialog.setNoRemindCheckboxGone();
      dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
        boolean isConsume = false;
        // Back moves the Activity to the background instead of closing the dialog. Checking repeat
        // count 0 makes a held key act once, and returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
          FunctionIntentUtil.setActivityToBackground(mActivity.get());
          isConsume = true;
        }
        return isConsume;
      });
      dialog.show();
    }
  }

  /**
   * isForced only changes how the back key is handled. The notification is built before the dialog
   * because setUpNotification needs mNotificationManager, which is assigned first.
   */
  private void initNotificationAndProgressDialog(final boolean isForced) {
    mNotificationManager = (NotificationManager) mActivity.get().getSystemService(
        Context.NOTIFICATION_SERVICE);
    setUpNotification();
    mProgressDialog = new ProgressDialog(mActivity.get());
    mProgressDialog.setIcon(R.mipmap.ic_launcher);
    mProgressDialog.setTitle(
        mActivity.get().getString(R.string.update_download_dialog_progress_title));
    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // 设置风格为长形
    mProgressDialog.setCanceledOnTouchOutside(false);
    mProgressDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
      boolean isConsume = false;
      // When the download is not forced, this returns false and the dialog's default back handling
      // applies.
      if (isForced && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
        FunctionIntentUtil.setActivityToBackground(mActivity.get());
        isConsume = true;
      }
      return isConsume;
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
    if (mActivity.get() != null) {
      ToastUtil.getInstance().showToast(mActivity.get(),
          mActivity.get().getString(R.string.toast_net_error));
    }
  }

  @Override
  public void showDataErrorToast() {
    if (mActivity.get() != null) {
      ToastUtil.getInstance().showToast(mActivity.get(),
          mActivity.get().getString(R.string.toast_data_error));
    }
  }

  @Override
  public void onDownloadSuccess() {
    // Both the dialog and the notification are removed. The notification uses the same ID as
    // setUpNotification, so this cancels that exact entry.
    mProgressDialog.dismiss();
    mNotificationManager.cancel(Constants.UPDATE_NOTIFICATION_ID);
  }

  @Override
  public void onForcedDownloadSuccess() {
    // Unlike onDownloadSuccess, this leaves the progress dialog on screen and only removes the
    // notification.
    mNotificationManager.cancel(Constants.UPDATE_NOTIFICATION_ID);
  }

  @Override
  public void onDownloadFailure() {
    mProgressDialog.dismiss();
    mNotificationManager.cancel(Constants.UPDATE_NOTIFICATION_ID);
    if (mActivity.get() != null) {
      ToastUtil.getInstance().showToast(mActivity.get(),
          mActivity.get().getString(R.string.toast_download_app_faild));
    }
  }

  @Override
  public void onDownloadProgress(int progress) {
    // Returns before touching the builder or dialog if the Activity is gone, because getString
    // needs it.
    if (mActivity.get() == null) {
      return;
    }
    // The maximum is fixed at 100, so progress is read as a percentage. For example, 45 sets the
    // bar to 45 of 100 and formats "45" into the text. Reusing the same ID replaces the
    // notification instead of adding a new one.
    mBuilder.setContentText(
        mActivity.get().getString(R.string.update_notification_context, Integer.toString(progress)))
        .setProgress(100, progress, false);
    mNotificationManager.notify(Constants.UPDATE_NOTIFICATION_ID, mBuilder.build());
    mProgressDialog.setProgress(progress);
  }

  @Override
  public void onShowNoExternalStorageError() {
    ToastUtil.getInstance().showToast(mActivity.get(),
        mActivity.get().getString(R.string.toast_sdcard_not_exist));
  }

  @Override
  public void startDownloadApk(boolean isForced) {
    initNotificationAndProgressDialog(isForced);
  }

  /**
   * The first notification starts at 0 of 100. It is ongoing and not auto-cancelled, so it stays
   * until a success or failure callback cancels it.
   */
  private void setUpNotification() {
    int icon = R.mipmap.ic_launcher;
    CharSequence tickerText = mActivity.get().getString(R.string.update_notification_ticker);
    mBuilder = new NotificationCompat.Builder(mActivity.get())
        .setSmallIcon(icon)
        .setTicker(tickerText)
        .setContentTitle(tickerText)
        .setContentText(
            mActivity.get().getString(R.string.update_notification_context, Integer.toString(0)))
        .setProgress(100, 0, false)
        .setAutoCancel(false)
        .setOngoing(true);
    mNotificationManager.notify(Constants.UPDATE_NOTIFICATION_ID, mBuilder.build());
  }

  public interface LoadingDialogShowDismissCallback {

    void onShowLoadingDialog();

    void onDismissLoadingDialog();
  }
}
