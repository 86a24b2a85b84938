/*
 * Shows and edits the user's profile on the settings screen, first from the stored login info and
 * then from the server's settings record. Tapping the summary or nickname row opens
 * DoSettingsActivity with request code 11; when a result returns, onActivityResult reloads the
 * data through initData. Tapping the avatar row opens a popup that starts either a gallery pick or
 * a camera capture, after checking permissions. The chosen image comes back through
 * onActivityResult, is shrunk and saved, and is then uploaded. A successful upload refreshes the
 * avatar and the cached login record. The mResult, cameraFile and isAvatarType fields carry state
 * from the request to its result callback.
 */
package com.bralevex.edu.module.personal.deprecated;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.LoginResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.UploadFileResult;
import com.bralevex.edu.core.net.model.UserBaseInfo;
import com.bralevex.edu.core.net.model.UserSettingsInfo;
import com.bralevex.edu.core.net.services.APIShopService;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.BitmapUtil;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.popup.UserAvatarSetPopwindow;
import com.bralevex.edu.module.personal.view.activity.DoSettingsActivity;

import edu.hfl.com.kefu.utils.EaseCommonUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 个人设置
 */

@Deprecated
public class SettingPrimaryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Replaced by the return values of fillData and fillPic whenever server data arrives or a new
     * avatar is uploaded.
     */
    LoginResult loginResult;
    TextView mTvNickname;
    ImageView mIvAvatar;
    TextView mTvPhone;
    TextView mTvGender;
    TextView mTvName;
    TextView mTvGenderChild;
    TextView mTvAge;
    TextView mTvClass;
    TextView mTvSchool;
    /**
     * Created once in initView and reused on every avatar tap; onClick re-registers its listener
     * each time.
     */
    UserAvatarSetPopwindow mPop;
    /**
     * model and mResult hold the same object once initData succeeds; onClick reads mResult to
     * prefill the edit screen.
     */
    UserSettingsInfo model;

    /**
     * Chooses which upload the image result goes to: true for the avatar, false for the
     * background. Both popup actions set it to true.
     */
    boolean isAvatarType = true;
    TextView mTvSummary;
    UserSettingsInfo mResult;
    /**
     * The camera (2) and gallery (3) codes let onActivityResult tell image results apart from the
     * edit screen's code 11.
     */
    protected static final int REQUEST_CODE_CAMERA = 0x2;
    protected static final int REQUEST_CODE_LOCAL = 0x3;
    /**
     * Remembered between launching the camera and its result callback, because the capture intent
     * writes to this file rather than returning the image.
     */
    protected File cameraFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings_user_primary;
    }

    @Override
    public void onClick(View v) {
        // Only the summary, avatar and nickname rows match a branch; clicks from the other bound
        // rows do nothing here.
        int id = v.getId();
        if (id == R.id.lyt_summary) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", DoSettingsActivity.TYPE_SET_JIANJIE);
            // Prefill is added only after initData has loaded mResult and the field is non-null;
            // otherwise the edit screen receives no content extra.
            if (mResult != null && mResult.description != null)
                bundle.putString("content", mResult.description);
            ActivityUtils.startActivityForResult(this, DoSettingsActivity.class, bundle, 11);
        } else if (id == R.id.lyt_avatar) {
            // The popup is anchored to the window's decor view, which makes it independent of
            // which row was tapped.
            mPop.setAnchorView(getWindow().getDecorView());
            mPop.setOnPhotoClickListener(new UserAvatarSetPopwindow.OnPhotoClickListener() {
                @Override
                public void onAlbumClicked() {
                    selectPicFromLocal();
                    // Setting the flag after the launch is still in time, since
                    // startActivityForResult returns at once and the result is delivered later on
                    // the same thread.
                    isAvatarType = true;
                    mPop.dismiss();
                }

                @Override
                public void onTakePhotoClicked() {
                    selectPicFromCamera();
                    isAvatarType = true;
                    mPop.dismiss();
                }
            });
            mPop.showPopWindow();

        } else if (id == R.id.lyt_nickname) {
            Bundle bun = new Bundle();
            bun.putInt("type", DoSettingsActivity.TYPE_SET_NICKNAME);
            if (mResult != null && mResult.nickname != null)
                bun.putString("content", mResult.nickname);
            ActivityUtils.startActivityForResult(this, DoSettingsActivity.class, bun, 11);

        }
    }

    private void setSex(final String selectedItem) {
        APIUtil.getUtil().setSex(selectedItem, new WDNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData data) {
                mTvGender.setText(selectedItem);
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {

            }

            @Override
            protected void onClientError(int code, String msg) {

            }
        });
    }

    @Override
    public void initView() {
        initToolbar("个人资料");
        // Fills the nickname and avatar at once from stored login info, so the screen is not blank
        // before initData's request returns.
        loginResult = UserStore.getUserLoginInfo();
        mTvNickname.setText(loginResult.getMainName());
        Glide.with(HflApplication.getAppCtx()).load(loginResult.getPic()).placeholder(R.mipmap.universal_head_def).into(mIvAvatar);
        if (mPop == null) {
            mPop = new UserAvatarSetPopwindow(this);
        }
        initPhotoError();
    }

    private void initPhotoError() {
        // android 7.0系统解决拍照的问题
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    public void initData() {
        // On success, every field the screen shows is overwritten and the cached login record is
        // rebuilt from the server data. Failures and client errors leave the screen as it is.
        APINewUtil.getUtil().fetchUserSettingsInfo(new WDNewNetServiceCallback<ResponseData<UserSettingsInfo>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<UserSettingsInfo>> call, Response<ResponseData<UserSettingsInfo>> response, ResponseData<UserSettingsInfo> data) {
                model = data.data;
                mResult = data.data;
                mTvNickname.setText(data.data.nickname);
                mTvSummary.setText(data.data.description_tips);
                mTvGender.setText(data.data.sex);
                mTvSchool.setText(data.data.school_name);
                // Builds the class text as class name, slash, grade name; for example, values A
                // and B show as "A/B". A null part appears as "null", following Java string
                // concatenation.
                mTvClass.setText(data.data.class_name + "/" + data.data.grade_name);
                Glide.with(HflApplication.getAppCtx()).load(data.data.userpic).into(mIvAvatar);
                loginResult = HflApplication.getAppCtx().fillData(model);
            }

            @Override
            protected void onFailure(Call<ResponseData<UserSettingsInfo>> call, NetworkFailure failure) {

            }

            @Override
            protected void onClientError(int code, String msg) {

            }
        });
    }

    /**
     * 从相册中选取照片
     */
    protected void selectPicFromLocal() {

        // Only the first missing permission is reported, camera before storage. The dialog's
        // button opens the intent from IntentCenter and then closes the dialog, and no picker
        // starts in this case.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.normal_remind)
                    .setMessage(R.string.permission_photo)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(SettingPrimaryActivity.this);
                            dialog.dismiss();
                        }
                    }).create().show();
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.normal_remind)
                    .setMessage(R.string.permission_sd)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(SettingPrimaryActivity.this);
                            dialog.dismiss();
                        }
                    }).create().show();
        } else {
            Intent intent;
            if (Build.VERSION.SDK_INT < 19) {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");

            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            startActivityForResult(intent, REQUEST_CODE_LOCAL);
        }
    }

    /**
     * 点击拍照图标
     */
    private void selectPicFromCamera() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.normal_remind)
                    .setMessage(R.string.permission_photo)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(SettingPrimaryActivity.this);
                            dialog.dismiss();
                        }
                    }).create().show();
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.normal_remind)
                    .setMessage(R.string.permission_sd)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(SettingPrimaryActivity.this);
                            dialog.dismiss();
                        }
                    }).create().show();
        } else {
            // When no SD card is reported, only a toast appears and cameraFile keeps its previous
            // value.
            if (EaseCommonUtils.isSdcardExist()) {
                Uri cameraPicUri;
                // A millisecond timestamp gives each shot its own name in the public Pictures
                // directory. mkdirs makes sure that directory exists before the camera app writes
                // to it.
                cameraFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                cameraFile.getParentFile().mkdirs();
                if (Build.VERSION.SDK_INT >= 24) {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                    cameraPicUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                } else {
                    cameraPicUri = Uri.fromFile(cameraFile);
                }
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraPicUri);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            } else {
                ToastUtil.getInstance().showToast(this, "内存卡不存在.");
            }

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from any request are ignored, which also means a cancelled
        // edit screen causes no reload.
        if (resultCode == RESULT_OK) {
            //拍照完成后的回调
            if (requestCode == REQUEST_CODE_CAMERA) {
                // Passes 480 and 800 to getSmallBitmap for the captured file, then uploads the
                // file that saveBitmapToSdCard returns. If the camera left no file, nothing is
                // uploaded.
                if (cameraFile != null && cameraFile.exists()) {
                    File file = BitmapUtil.saveBitmapToSdCard(BitmapUtil.getSmallBitmap(cameraFile.getAbsolutePath(), 480, 800));
                    if (isAvatarType) {
                        uploadAvatarFile(file);
                    } else {
                        uploadBackgroundFile(file);
                    }

                }
                //从相册中选择照片的回调
            } else if (requestCode == REQUEST_CODE_LOCAL) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        // The picked content Uri is resolved to a file path first, because
                        // getSmallBitmap is given a path and not a Uri.
                        String imageUrl = BitmapUtil.getRealPathFromURI(this, selectedImage);
                        File file = BitmapUtil.saveBitmapToSdCard(BitmapUtil.getSmallBitmap(imageUrl, 480, 800));
                        if (isAvatarType) {
                            uploadAvatarFile(file);
                        } else {
                            uploadBackgroundFile(file);
                        }

                    }
                }
            } else {
                //修改信息回调
                initData();
            }
        }
    }

    private void uploadBackgroundFile(File file) {
        APIUtil.getUtil().uploadBackground(file, new WDNetServiceCallback<ResponseData<UploadFileResult>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<UploadFileResult>> call, Response<ResponseData<UploadFileResult>> response, ResponseData<UploadFileResult> data) {
                ToastUtil.getInstance().showToast(SettingPrimaryActivity.this, "背景设置成功！");
            }

            @Override
            protected void onFailure(Call<ResponseData<UploadFileResult>> call, NetworkFailure failure) {
            }

            @Override
            protected void onClientError(int code, String msg) {

            }

        });
    }

    private OkHttpClient.Builder httpClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS);

    private void upload(File apkFile) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = httpClient.addInterceptor(loggingInterceptor).build();

        Retrofit retrofit = new Retrofit.Builder().client(client)
                .baseUrl("http://192.168.2.119/").build();
        APIShopService profileService =
                retrofit.create(APIShopService.class);
        //根据多类型文件来源进行封装
        RequestBody photo = RequestBody.
                create(MediaType.parse("application/octet-stream"), apkFile);
        MultipartBody.Part fileParam = MultipartBody.Part.createFormData("photo", apkFile.getName(), photo);
        Call<ResponseBody> call = profileService.uploadfile(photo);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("okhttp", response.body().source().toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

    private void uploadAvatarFile(File file) {
        APINewUtil.getUtil().uploadAvatar(file, new WDNewNetServiceCallback<ResponseData<UserBaseInfo>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<UserBaseInfo>> call, Response<ResponseData<UserBaseInfo>> response, ResponseData<UserBaseInfo> data) {
                ToastUtil.getInstance().showToast(SettingPrimaryActivity.this, "头像设置成功！");
                // The avatar is loaded from the URL the server returns, not from the local file,
                // and fillPic stores that same URL in the cached login record.
                Glide.with(HflApplication.getAppCtx()).load(data.data.userpic).into(mIvAvatar);
                loginResult = HflApplication.getAppCtx().fillPic(data.data.userpic);
            }

            @Override
            protected void onFailure(Call<ResponseData<UserBaseInfo>> call, NetworkFailure failure) {
            }

            @Override
            protected void onClientError(int code, String msg) {
            }
        });
    }
}
