/*
 * An older group settings screen that edits the user's group nickname and the group chat
 * background, keeping both in the login info held by UserStore. A nickname change goes through
 * DoSettingsActivity and comes back in onActivityResult. The background popup offers album, camera
 * or no background. Album and camera start an external picker after permission checks, and their
 * result is downscaled, saved to a file and uploaded, while no background resets it on the server.
 * Each successful background change writes hx_group_bg into the stored login info and sets
 * RESULT_OK for the caller.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.LoginResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.UploadFileResult;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.BitmapUtil;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.personal.view.activity.DoSettingsActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.PathUtil;

import edu.hfl.com.kefu.utils.EaseCommonUtils;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：群设置
 *
 */
@Deprecated
public class GroupSettingsActivity extends BaseActivity {

  TextView mNickName;
  /**
   * Created once in onCreate; its photo click listener is replaced on every click of the
   * background row.
   */
  GroupBgSetPopwindow mPop;
  protected static final int REQUEST_CODE_CAMERA = 2;
  protected static final int REQUEST_CODE_LOCAL = 3;

  /**
   * Set just before the camera is launched and read back in onActivityResult, since the camera
   * writes the photo to this path.
   */
  protected File cameraFile;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_settings);
    // Binding must follow setContentView so the views exist; it fills mNickName and attaches the
    // row click handlers.
    ButterKnife.bind(this);
    mPop = new GroupBgSetPopwindow(this);
    // The stored nickname is shown only when non-empty; otherwise the layout's own text stays.
    if (!TextUtils.isEmpty(UserStore.getUserLoginInfo().hx_group_nickname)) {
      mNickName.setText(UserStore.getUserLoginInfo().hx_group_nickname);
    }
  }

  @Override protected void onStart() {
    super.onStart();
    setupCommonHeadTitle("群设置");
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.layout_nick_name:
        //群昵称
        Intent intent = new Intent(GroupSettingsActivity.this, DoSettingsActivity.class);
        intent.putExtra("type", DoSettingsActivity.TYPE_SET_GROUP_NICKNAME);
        // Only the type extra is passed; the edited name comes back under request code 983.
        startActivityForResult(intent, 983);

        break;
      case R.id.layout_group_chat_background:
        //选择群聊背景
        mPop.setAnchorView(getWindow().getDecorView());
        mPop.setOnPhotoClickListener(new GroupBgSetPopwindow.OnPhotoClickListener() {
          @Override public void onAlbumClicked() {
            selectPicFromLocal();
            mPop.dismiss();
          }

          @Override public void onTakePhotoClicked() {
            selectPicFromCamera();
            mPop.dismiss();
          }

          @Override public void onNobg() {

            // Resets the background on the server. Only success changes local state, by clearing
            // hx_group_bg in the stored login info and setting RESULT_OK.
            APIUtil.getUtil().resetGroupBg(new WDNetServiceCallback<ResponseData>(GroupSettingsActivity.this) {
              @Override protected void onSuccess(Call<ResponseData> call,
                  Response<ResponseData> response, ResponseData result) {
                ToastUtil.getInstance().showToast(GroupSettingsActivity.this, "设置成功");

                LoginResult loginResult = UserStore.getUserLoginInfo();
                loginResult.hx_group_bg = "";
                UserStore.setUserLoginInfo(loginResult);

                setResult(RESULT_OK);
              }

              @Override protected void onClientError(int errorCode, String errorMsg) {

              }

              @Override protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

              }
            });
            // The popup is dismissed right after the request is sent, without waiting for the
            // answer.
            mPop.dismiss();
          }
        });
        mPop.showPopWindow();
        break;
    }
  }

  /**
   * select pic from local
   */
  protected void selectPicFromLocal() {

    // The album needs storage access alone. Without it a dialog leads to the app settings page,
    // and nothing is picked.
    if (ActivityCompat.checkSelfPermission(GroupSettingsActivity.this,
        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      new AlertDialog.Builder(this).setTitle(R.string.normal_remind)
          .setMessage(R.string.permission_sd)
          .setPositiveButton(R.string.normal_setting,
              new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  IntentCenter.getAppDetailSettingIntent(GroupSettingsActivity.this);
                  dialog.dismiss();
                }
              })
          .create()
          .show();
      return;
    }

    Intent intent;
    // Before KitKat a generic image content request is used; from KitKat on, the media store's
    // image picker opens directly. Both return the chosen image's Uri as the result data.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      intent = new Intent(Intent.ACTION_GET_CONTENT);
      intent.setType("image/*");

    } else {
      intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }
    startActivityForResult(intent, REQUEST_CODE_LOCAL);
  }

  /**
   * select pic from camera
   */
  private void selectPicFromCamera() {
    // The camera needs both camera and storage access. Each missing permission gets its own dialog
    // pointing to the app settings, and the camera is not started.
    if (ActivityCompat.checkSelfPermission(GroupSettingsActivity.this,
        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      new AlertDialog.Builder(this).setTitle(R.string.normal_remind)
          .setMessage(R.string.permission_photo)
          .setPositiveButton(R.string.normal_setting,
              new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  IntentCenter.getAppDetailSettingIntent(GroupSettingsActivity.this);
                  dialog.dismiss();
                }
              })
          .create()
          .show();
      return;
    } else if (ActivityCompat.checkSelfPermission(GroupSettingsActivity.this,
        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      new AlertDialog.Builder(this).setTitle(R.string.normal_remind)
          .setMessage(R.string.permission_sd)
          .setPositiveButton(R.string.normal_setting,
              new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  IntentCenter.getAppDetailSettingIntent(GroupSettingsActivity.this);
                  dialog.dismiss();
                }
              })
          .create()
          .show();
      return;
    }
    // The photo file is named after the current chat user followed by the current time in
    // milliseconds and .jpg, inside the image directory, whose parent folders are created first.
    if (EaseCommonUtils.isSdcardExist()) {
      cameraFile =
          new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
              + System.currentTimeMillis() + ".jpg");
      //noinspection ResultOfMethodCallIgnored
      cameraFile.getParentFile().mkdirs();
      Uri uri;
      int currentapiVersion = Build.VERSION.SDK_INT;
      // From API 24 a file Uri cannot be handed to another app. The path is therefore registered
      // in the media store, and its content Uri is given to the camera; earlier versions use the
      // file Uri directly.
      if (currentapiVersion >= 24) {
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
        uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
      } else {
        uri = Uri.fromFile(cameraFile);
      }
      startActivityForResult(
          new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri),
          REQUEST_CODE_CAMERA);
    } else {
      ToastUtil.getInstance().showToast(this, "内存卡不存在.");
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A nickname result updates both the label and the stored login info, so onCreate shows the
    // same name next time.
    if (requestCode == 983 && resultCode == RESULT_OK) {
      String result = data.getExtras().getString("nick");
      mNickName.setText(result);
      LoginResult loginResult = UserStore.getUserLoginInfo();
      loginResult.hx_group_nickname = result;
      UserStore.setUserLoginInfo(loginResult);
    }

    // For picture results, the camera photo is read from cameraFile rather than from data, while
    // the album result gives a Uri that is resolved to a file path first. Both are scaled with the
    // 480 and 800 bounds and saved before uploading.
    if (resultCode == RESULT_OK) {
      if(requestCode == REQUEST_CODE_CAMERA) {// 拍照
        if (cameraFile != null && cameraFile.exists()) {
          File file =
              BitmapUtil.saveBitmapToSdCard(BitmapUtil.getSmallBitmap(cameraFile.getAbsolutePath(), 480, 800));

          uploadGroupBackgroundFile(file);
        }
      } else if (requestCode == REQUEST_CODE_LOCAL) { // 本地相册
        if (data != null) {
          Uri selectedImage = data.getData();
          if (selectedImage != null) {
            File file = BitmapUtil.saveBitmapToSdCard(BitmapUtil.getSmallBitmap(
                BitmapUtil.getRealPathFromURI(this, selectedImage), 480, 800));
            uploadGroupBackgroundFile(file);
          }
        }

      }
    }
  }

  /**
   * Uploads the prepared file. On success the returned url becomes hx_group_bg in the stored login
   * info, and RESULT_OK tells the caller the background changed; errors change nothing here.
   */
  private void uploadGroupBackgroundFile(File file) {
    APIUtil.getUtil().uploadGroupBackground(file, new WDNetServiceCallback<ResponseData<UploadFileResult>>(this) {
      @Override protected void onSuccess(Call<ResponseData<UploadFileResult>> call, Response<ResponseData<UploadFileResult>> response, ResponseData<UploadFileResult> result) {

        ToastUtil.getInstance().showToast(GroupSettingsActivity.this, "设置成功");
        LoginResult loginResult = UserStore.getUserLoginInfo();
        loginResult.hx_group_bg = result.data.url;
        UserStore.setUserLoginInfo(loginResult);
        setResult(RESULT_OK);
      }

      @Override protected void onClientError(int errorCode, String errorMsg) {

      }

      @Override protected void onFailure(Call<ResponseData<UploadFileResult>> call, NetworkFailure t) {

      }
    });
  }
}
