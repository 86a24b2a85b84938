/*
 * A settings screen for the signed-in user. Each onStart fetches the settings payload, fills the
 * profile labels and keeps the payload in mResult for the mobile dialog and the editor screens.
 * Taps reach one onViewClicked switch that opens other screens, dialogs, the store page or an
 * update check. A picture comes from the gallery, or from the camera and then a system crop, and
 * onActivityResult uploads it as avatar or background according to isAvatarType. WEIXIN binding
 * runs from a confirm dialog through the auth callback to bind or unbind requests, whose success
 * updates the application's user info and the label.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.FileUtil;
import com.lanvedex.client.kernel.utils.GlideCatchUtil;
import com.lanvedex.client.kernel.utils.LogUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.UploadFileResult;
import com.bralevex.edu.core.net.model.UserBaseInfo;
import com.bralevex.edu.core.net.model.UserSettingsInfo;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.BitmapUtil;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.base.view.activity.WebAboutActivity;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.base.view.widget.dialog.update.UpdateModelImpl;
import com.bralevex.edu.module.base.view.widget.dialog.update.UpdatePresenter;
import com.bralevex.edu.module.base.view.widget.dialog.update.UpdateViewImpl;
import com.bralevex.edu.module.base.view.widget.popup.UserAvatarSetPopwindow;
import com.bralevex.edu.module.market.view.activity.AddressListPriActivity;
import com.bralevex.edu.module.personal.deprecated.TagSetActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import edu.hfl.com.kefu.utils.EaseCommonUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MineSettingsActivity extends BaseActivity {
    /**
     * 相机拍照
     */
    protected static final int REQUEST_CODE_CAMERA = 2;
    /**
     * 本地图库
     */
    protected static final int REQUEST_CODE_LOCAL = 3;
    /**
     * onActivityResult tells results apart by these codes: 2 is the camera shot, 3 the gallery
     * pick and 9 the crop output.
     */
    protected static final int REQ_CROP = 9;
    /**
     * Used for BindDetailActivity, but onActivityResult has no branch for 7; the new mobile number
     * appears because onStart fetches the settings again when this screen returns to the
     * foreground.
     */
    protected static final int REQUEST_CODE_REFRESH = 7;

    /**
     * Filled by the generated binder inside ButterKnife.bind in onCreate, so none of these may be
     * read before that call.
     */
    @BindView(R.id.user_avatar)
    CircularImage mUserAvatar;
    @BindView(R.id.nick_name)
    TextView mNickName;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.jianjie)
    TextView mJianjie;
    @BindView(R.id.skill_tag)
    TextView mSkillTag;
    @BindView(R.id.sex)
    TextView mSex;
    @BindView(R.id.school_name)
    TextView mSchoolName;
    @BindView(R.id.grade_name)
    TextView mGradeName;
    @BindView(R.id.class_name)
    TextView mClassName;
    @BindView(R.id.center_background)
    TextView mCenterBackground;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.clear)
    TextView mClear;
    @BindView(R.id.advise)
    TextView mAdvise;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.wx)
    TextView mTvWx;

    /**
     * Assigned only when the WEIXIN confirm button is pressed while no account is bound, so it
     * stays null on every other path.
     */
    private UMShareAPI mShareAPI;

    /**
     * Last settings payload from fetchUserSettingsInfo. It stays null until the first response
     * arrives, and makeMobileDialog does nothing while it is null.
     */
    UserSettingsInfo mResult;
    /**
     * Created in onCreate and shared by the avatar and background choices; each opening replaces
     * its photo click listener.
     */
    UserAvatarSetPopwindow mPop;

    /**
     * 用户头像file
     */
    protected File cameraFile;

    /**
     * Each of the three dialogs is created the first time it is needed and then reused, with its
     * content and buttons set again on every show.
     */
    IOSDialog clearDialog;
    IOSDialog mobileDialog;

    /**
     * Read in onActivityResult to pick the upload: true sends the picture as the avatar, false as
     * the background; it starts as true.
     */
    boolean isAvatarType = true;

    /**
     * The camera writes its shot to this uri, and the crop then reads from it; mSmallUri below is
     * where the crop writes its output.
     */
    Uri cropImageUri;
    Uri mSmallUri;

    IOSDialog wxDialog;
    /**
     * Becomes false after an avatar upload succeeds, so later onStart fetches stop loading the
     * payload's userpic over the avatar that was just uploaded.
     */
    boolean isFirst = true;


    /**
     * Only onComplete goes on to the server: it reduces the auth data to one id with
     * StringUtil.getUUID and passes it to bindWx, while onError and onCancel only show a toast.
     */
    UMAuthListener authListener = new UMAuthListener() {

        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.e("onStart");
        }


        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtils.e("onComplete");
            bindWx(StringUtil.getUUID(data));
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(MineSettingsActivity.this,"授权失败，请重新绑定",Toast.LENGTH_LONG).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(MineSettingsActivity.this,"授权失败，请重新绑定",Toast.LENGTH_LONG).show();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks the views up
        // in it.
        setContentView(R.layout.activity_mine_settings);
        mPop = new UserAvatarSetPopwindow(this);
        ButterKnife.bind(this);
        String version = SystemUtil.getVersionName(this);
        mTvVersion.setText(version);
        // Shows the image cache size once at creation; the clear dialog later empties the label
        // instead of measuring again.
        mClear.setText(GlideCatchUtil.getInstance().getCacheSize());
        // The label comes from the application's cached user info, not from the server payload
        // fetched in onStart.
        if (HflApplication.getAppCtx().getUserInfo().hasBindWx()){
            mTvWx.setText(R.string.mine_wx_bind_label);
        }else{
            mTvWx.setText(R.string.mine_wx_unbind_label);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running the fetch in onStart rather than onCreate refreshes the labels every time the
        // user comes back from an editor screen.
        setupCommonHeadTitle(R.string.setting_title);
        APINewUtil.getUtil().fetchUserSettingsInfo(
                new WDNewNetServiceCallback<ResponseData<UserSettingsInfo>>(this) {
                    @Override
                    protected void onSuccess(
                            Call<ResponseData<UserSettingsInfo>> call,
                            Response<ResponseData<UserSettingsInfo>> response,
                            ResponseData<UserSettingsInfo> result) {
                        // The whole payload is kept, because the mobile dialog and the skill tag
                        // screen read fields such as username and skilltag that are not held
                        // anywhere else.
                        mResult = result.data;
                        mTvMobile.setText(result.data.username);
                        mNickName.setText(result.data.nickname);
                        mJianjie.setText(result.data.description_tips);
                        mSex.setText(result.data.sex);
                        mSkillTag.setText(result.data.skilltag_tips);
                        mSchoolName.setText(result.data.school_name);
                        mGradeName.setText(result.data.grade_name);
                        mClassName.setText(result.data.class_name);
                        // After an upload has set isFirst to false, the avatar shown comes from
                        // the upload response rather than from this payload.
                        if (isFirst){
                            Glide.with(HflApplication.getAppCtx()).load(result.data.userpic).into(mUserAvatar);
                        }
                    }

                    @Override
                    protected void onFailure(
                            Call<ResponseData<UserSettingsInfo>> call,
                            NetworkFailure t) {

                    }

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }
                });

    }

    /**
     * Every outcome hides the loading dialog shown here; only success records the id in the
     * application, which later bind-state checks read, and flips the label.
     */
    void bindWx(String uuid){
        doShowLoadingDialog();
        APINewUtil.getUtil().bindwx(uuid,new WDNewNetServiceCallback<ResponseData>(this){

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                doHideLoadingDialog();
                HflApplication.getAppCtx().bindWx(uuid);
                mTvWx.setText(R.string.mine_wx_bind_label);

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                doHideLoadingDialog();

            }
        });

    }

    /**
     * Mirrors bindWx: on success it stores an empty id through the same bindWx setter and shows
     * the unbound label; failures only hide the loading dialog.
     */
    void unbindWx(){
        doShowLoadingDialog();
        APINewUtil.getUtil().unBindwx(new WDNewNetServiceCallback<ResponseData>(this){

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                doHideLoadingDialog();
                HflApplication.getAppCtx().bindWx("");
                mTvWx.setText(R.string.mine_wx_unbind_label);

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                doHideLoadingDialog();

            }
        });

    }

    /**
     * Only ids in this list are wired by the generated binder, so a new clickable row needs its id
     * here as well as a case in the switch.
     */
    @OnClick({R.id.layout_mobile, R.id.layout_logoff, R.id.layout_locale, R.id.layout_password, R.id.layout_skill_tag, R.id.layout_address,
            R.id.layout_sex, R.id.logout,
            R.id.layout_about_us,R.id.layout_advise,R.id.lyt_version,R.id.lyt_score,R.id.lyt_pro,R.id.layout_clear,R.id.layout_wx,R.id.lyt_pri})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // All three web pages open WebAboutActivity, and the "about" extra selects the page:
            // "protol" here, "private" and "true" below.
            case R.id.lyt_pro:
               Intent intent1 = new Intent(this,WebAboutActivity.class);
               intent1.putExtra("about","protol");
               startActivity(intent1);
                break;
            case R.id.lyt_pri:
                Intent intent2 = new Intent(this,WebAboutActivity.class);
                intent2.putExtra("about","private");
                startActivity(intent2);
                break;
            case R.id.layout_advise:
                // Opens the shared editor screen; the type extra chooses which setting it edits.
                Intent intent = new Intent(this, DoSettingsActivity.class);
                intent.putExtra("type", DoSettingsActivity.TYPE_SET_GROUP_USERBACK);
                startActivity(intent);
                break;
            case R.id.layout_about_us:
                Intent intent4 = new Intent(this,WebAboutActivity.class);
                intent4.putExtra("about","true");
                startActivity(intent4);
                break;
            case R.id.layout_logoff:
                startActivity(new Intent(this, LogoffMainActivity.class));
                break;
            case R.id.layout_locale:
                ActivityUtils.startActivity(this, LocaleActivity.class);
                break;
            case R.id.layout_mobile:
                makeMobileDialog();
                break;
            case R.id.layout_user_jianjie:
                Intent intent3 = new Intent(this, DoSettingsActivity.class);
                intent3.putExtra("type", DoSettingsActivity.TYPE_SET_JIANJIE);
                if (mResult != null && mResult.description != null) {
                    intent3.putExtra("content", mResult.description);
                }
                startActivity(intent3);
                break;
            case R.id.layout_password:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.layout_nick_name:
                Intent intent6 = new Intent(this, DoSettingsActivity.class);
                intent6.putExtra("type", DoSettingsActivity.TYPE_SET_NICKNAME);
                if (mResult != null && mResult.nickname != null) {
                    intent6.putExtra("content", mResult.nickname);
                }
                startActivity(intent6);
                break;
            // Passes type 2 and, once the settings have loaded, the current skill tags; the cast
            // selects the Serializable overload of putExtra.
            case R.id.layout_skill_tag:
                Intent intent7 = new Intent(this, TagSetActivity.class);
                intent7.putExtra("type", 2);
                if (mResult != null && mResult.skilltag != null) {
                    intent7.putExtra("tags", (Serializable) mResult.skilltag);
                }
                startActivity(intent7);
                break;
            case R.id.layout_center_background:
                mPop.setAnchorView(getWindow().getDecorView());
                mPop.setOnPhotoClickListener(new UserAvatarSetPopwindow.OnPhotoClickListener() {

                    @Override
                    public void onAlbumClicked() {
                        selectPicFromLocal();
                        isAvatarType = false;
                        mPop.dismiss();
                    }

                    @Override
                    public void onTakePhotoClicked() {
                        selectPicFromCamera();
                        isAvatarType = false;
                        mPop.dismiss();
                    }
                });
                mPop.showPopWindow();
                break;
            case R.id.layout_user_avatar:
                mPop.setAnchorView(getWindow().getDecorView());
                mPop.setOnPhotoClickListener(new UserAvatarSetPopwindow.OnPhotoClickListener() {

                    @Override
                    public void onAlbumClicked() {
                        selectPicFromLocal();
                        isAvatarType = true;
                        mPop.dismiss();
                    }

                    @Override
                    public void onTakePhotoClicked() {
                        selectPicFromCameraNew2();
                        isAvatarType = true;
                        mPop.dismiss();
                    }
                });
                mPop.showPopWindow();
                break;
            case R.id.layout_address:
                Intent intent5 = new Intent(this, AddressListPriActivity.class);
                startActivity(intent5);
                break;
            case R.id.layout_sex:
                break;
            case R.id.logout:
                // Logout waits for the server call, so nothing happens locally until that request
                // succeeds.
                logout();
                break;
            case R.id.layout_clear:
                makeDialog();
                break;
            // The dialog text follows the current bind state, and the confirm button checks that
            // state again when it is pressed.
            case R.id.layout_wx:
                if (HflApplication.getAppCtx().getUserInfo().hasBindWx()){
                    makeDialog(getResources().getString(R.string.login_unbind_tip));
                }else{
                    makeDialog(getResources().getString(R.string.login_bind_tip));
                }

                break;
            // If no app can open the market uri, startActivity throws and the exception is
            // dropped, so the tap has no visible effect.
            case R.id.lyt_score:
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent3_1 = new Intent(Intent.ACTION_VIEW, uri);
                    intent3_1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent3_1);
                } catch (Exception e) {
                }

                break;
            case R.id.lyt_version:
                // When no update is found, a toast is shown in place of that dialog.
                UpdateViewImpl updateView = new UpdateViewImpl(this) {
                    @Override
                    public void showNoNeedUpdateDialog() {
                        ToastUtil.getInstance().showToast(MineSettingsActivity.this, MineSettingsActivity.this.getResources().getString(R.string.regex_version_new));
                    }
                };
                // Routes the update flow's loading indicator to this activity's own loading
                // dialog.
                updateView.setLoadingDialogShowDismissCallbacl(new UpdateViewImpl.LoadingDialogShowDismissCallback() {
                    @Override
                    public void onShowLoadingDialog() {
                        doShowLoadingDialog();
                    }

                    @Override
                    public void onDismissLoadingDialog() {
                        doHideLoadingDialog();
                    }
                });
                UpdatePresenter updatePresenter = new UpdatePresenter(this, new UpdateModelImpl(), updateView);
                updateView.setPresenter(updatePresenter);
                // The presenter is built with the view and then set on it, so the view and
                // presenter each hold the other before the check starts.
                updatePresenter.checkUpdates(true);

                break;
        }
    }

    private void setSex(final String selectedItem) {
        APIUtil.getUtil().setSex(selectedItem,
                new WDNetServiceCallback<ResponseData>(this) {
                    @Override
                    protected void onSuccess(
                            Call<ResponseData> call,
                            Response<ResponseData> response,
                            ResponseData result) {
                        mSex.setText(selectedItem);
                    }

                    @Override
                    protected void onFailure(
                            Call<ResponseData> call,
                            NetworkFailure t) {
                    }

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission result, whatever its request code or grants, runs the version check again
        // by clicking the version row.
        findViewById(R.id.lyt_version).performClick();
    }

    /**
     * 从图库获取图片
     */
    @SuppressLint("InlinedApi")
    protected void selectPicFromLocal() {
        // Returns with no prompt of its own when checkFilePermission reports false.
        if (!checkFilePermission()) {
            return;
        }
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {

            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    private void selectPicFromCamera() {
        if (!checkCameraPermission()) {
            return;
        }
        if (!EaseCommonUtils.isSdcardExist()) {
            ToastUtil.getInstance().showToast(this, "内存卡不存在.");
            return;
        }

        // From API 24 the shot goes to a content uri made by inserting a MediaStore row whose DATA
        // column is the temp file path; below 24 a plain file uri is used.
        cameraFile = new File(FileUtil.getTempFile());
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24){
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }else{
            uri = Uri.fromFile(cameraFile);
        }
        // The crop step reads cropImageUri, so it must hold the same uri that was given to the
        // camera.
        cropImageUri = uri;
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        uri),
                REQUEST_CODE_CAMERA);
    }

    private void selectPicFromCameraNew() {
        if (!checkCameraPermission()) {
            return;
        }
        if (!EaseCommonUtils.isSdcardExist()) {
            ToastUtil.getInstance().showToast(this, "内存卡不存在.");
            return;
        }

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        cameraFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/1.jpg");
        cropImageUri = Uri.fromFile(cameraFile);
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(openCameraIntent, REQUEST_CODE_CAMERA);

    }
    private void selectPicFromCameraNew2() {
        if (!checkCameraPermission()) {
            return;
        }
        if (!EaseCommonUtils.isSdcardExist()) {
            ToastUtil.getInstance().showToast(this, "内存卡不存在.");
            return;
        }

        // Deleting and recreating the file leaves an empty file in place, so the exists check in
        // onActivityResult passes as soon as the camera returns OK.
        cameraFile = new File(this.getExternalCacheDir(), "default_image.jpg");

        try {
            if(cameraFile.exists()) {
                cameraFile.delete();
            }
            cameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent localIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 the camera gets a MediaStore content uri with read permission granted; below
        // that it gets a file uri; either way the same uri feeds the crop.
        if (Build.VERSION.SDK_INT >= 24){
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());

            cropImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else{
            cropImageUri = Uri.fromFile(cameraFile);
        }

        localIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);

        startActivityForResult(localIntent, REQUEST_CODE_CAMERA);


    }

    /**
     * Looks up the file path behind a content uri, or "" if none is found.
     */
    String getRealUri(Uri uri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null && cursor.getColumnCount() > 0) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(columnIndex);
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

    }

    private void cropAndThumbnail(Uri mImageUri) {
        // The crop writes to a new temp file named by mSmallUri, and the REQ_CROP branch reads
        // that file instead of bitmap data in the result.
        mSmallUri = Uri.fromFile(new File(FileUtil.getTempFile()));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mImageUri, "image/*");
        // Asks for a square 1:1 crop scaled to 500 by 500 pixels in JPEG.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mSmallUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        startActivityForResult(intent, REQ_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results fall through untouched, so the temp files and uris from the
        // last attempt remain.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A camera shot is cropped before upload, while a gallery pick below is uploaded
            // without a crop.
            if (requestCode == REQUEST_CODE_CAMERA) {
                // The crop reads cropImageUri, so both camera paths must set it.
                if (cameraFile != null && cameraFile.exists()) {
                    cropAndThumbnail(cropImageUri);
                }
            } else if (requestCode == REQUEST_CODE_LOCAL) { // 图库获取
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        try {
                            // This local, not the field, names the copy target, and it is the same
                            // cache path selectPicFromCameraNew2 uses, so each gallery pick
                            // overwrites that file.
                            File cameraFile = new File(HflApplication.getAppCtx().getExternalCacheDir(), "default_image.jpg");

                            // The picked image is copied from its content stream into the cache
                            // file, which lets an image with no file path be uploaded; any
                            // IOException is shown as a toast.
                            File file = BitmapUtil.getBitmapByStream(HflApplication.getAppCtx().getContentResolver().openInputStream(selectedImage), cameraFile);

                            if (isAvatarType) {
                                uploadAvatarFile(file);
                            } else {
                                uploadBackgroundFile(file);
                            }
                        } catch (IOException e) {
                            ToastUtil.getInstance().showToast(this, String.valueOf(e.getLocalizedMessage()));
                        }
                    }
                }
            } else if (requestCode == REQ_CROP) {
                // A non-null data intent is still required here, even though the crop writes its
                // output to mSmallUri.
                if (data != null && mSmallUri != null) {
                    String path = BitmapUtil.getRealPathFromURI(this, mSmallUri);
                    // Downscales the cropped file to fit within 480 by 800 before saving the copy
                    // that is uploaded.
                    Bitmap bm = BitmapUtil.getSmallBitmap(path, 480, 800);
                    File file = BitmapUtil.saveBitmapToSdCard(bm);
                    if (isAvatarType) {
                        uploadAvatarFile(file);
                    } else {
                        uploadBackgroundFile(file);
                    }
                }
            }
        }
    }

    /**
     * Uses the older APIUtil client; success only shows a toast and changes no view on this
     * screen.
     */
    private void uploadBackgroundFile(File uploadFile) {
        APIUtil.getUtil().uploadBackground(
                uploadFile,
                new WDNetServiceCallback<ResponseData<UploadFileResult>>(this) {

                    @Override
                    protected void onSuccess(
                            Call<ResponseData<UploadFileResult>> call,
                            Response<ResponseData<UploadFileResult>> response,
                            ResponseData<UploadFileResult> result) {
                        ToastUtil.getInstance().showToast(
                                MineSettingsActivity.this,
                                R.string.normal_succ);
                    }

                    @Override
                    protected void onFailure(
                            Call<ResponseData<UploadFileResult>> call,
                            NetworkFailure t) {

                    }

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * On success the returned userpic is loaded at once and isFirst is cleared, so the next
     * onStart fetch does not load the payload's picture over it.
     */
    private void uploadAvatarFile(File uploadFile) {
        APINewUtil.getUtil().uploadAvatar(
                uploadFile,
                new WDNewNetServiceCallback<ResponseData<UserBaseInfo>>(this) {
                    @Override
                    protected void onSuccess(
                            Call<ResponseData<UserBaseInfo>> call,
                            Response<ResponseData<UserBaseInfo>> response,
                            ResponseData<UserBaseInfo> result) {
                        // The broadcast lets other screens that show the user's picture know it
                        // has changed.
                        sendBroadcast(new Intent("com.bralevex.edu.information"));
                        ToastUtil.getInstance().showToast(
                                MineSettingsActivity.this,
                                R.string.normal_succ);
                        isFirst = false;
                        Glide.with(HflApplication.getAppCtx()).load(result.data.userpic).into(mUserAvatar);
                    }

                    @Override
                    protected void onFailure(
                            Call<ResponseData<UserBaseInfo>> call,
                            NetworkFailure t) {
                    }

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * The server call comes first; only on its success are local user data cleared and the login
     * screen started with a new, cleared task, so failures leave the user signed in on this
     * screen.
     */
    private void logout() {
        APINewUtil.getUtil().deleteUserGeTuiId(
                new WDNewNetServiceCallback<ResponseData>(this) {

                    @Override
                    protected void onSuccess(
                            Call<ResponseData> call,
                            Response<ResponseData> response,
                            ResponseData result) {
                        UserStore.userLogout();
                        ActivityUtils.startActivity(MineSettingsActivity.this, LoginCodeActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                    }

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * The dialog instance is reused, and its content and buttons are reset on every call.
     * Nothing is shown until settings have loaded.
     */
    void makeMobileDialog() {
        if (mResult == null) {
            return;
        }
        if (mobileDialog == null) {
            mobileDialog = new IOSDialog(this);
        }
        mobileDialog
                .isTitleShow(true).title(R.string.setting_mobile_dialog_title)
                .content(String.format(getResources().getString(R.string.setting_mobile_dialog_content), StringUtil.makeMobile(mResult.username)))
                .btnNum(2).btnText(new int[]{R.string.normal_cancel, R.string.normal_define})
                .setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                mobileDialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                Intent bindIntent = new Intent(MineSettingsActivity.this, BindDetailActivity.class);
                                // Started for REQUEST_CODE_REFRESH, which onActivityResult
                                // ignores, so the screen refreshes through onStart instead.
                                startActivityForResult(bindIntent, REQUEST_CODE_REFRESH);
                                mobileDialog.dismiss();
                            }
                        });
        // Only the first back key event dismisses the dialog and is consumed; repeated back events
        // from a held key return false.
        mobileDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                mobileDialog.dismiss();
                return true;
            }
            return false;
        });
        mobileDialog.show();
    }

    void makeDialog() {
        if (clearDialog == null) {
            clearDialog = new IOSDialog(this);
        }
        clearDialog
                .isTitleShow(false).content(R.string.setting_clear)
                .btnNum(1).btnText(new int[]{R.string.normal_define})
                .setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // Clears both the memory and the disk image caches, then blanks
                                // the size label without measuring it again.
                                GlideCatchUtil.getInstance().clearCacheMemory();
                                GlideCatchUtil.getInstance().cleanCatchDisk();
                                mClear.setText("");
                                clearDialog.dismiss();
                            }
                        });
        clearDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                clearDialog.dismiss();
                return true;
            }
            return false;
        });
        clearDialog.show();
    }

    /**
     * The caller passes text matching the bind state, but the confirm button reads hasBindWx again
     * when pressed.
     */
    void makeDialog(String str) {
        if (wxDialog == null) {
            wxDialog = new IOSDialog(this);
        }
        wxDialog
                .isTitleShow(false).content(str)
                .btnNum(2).btnText(new int[]{R.string.normal_cancel,R.string.normal_define})
                .setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                wxDialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                if(!HflApplication.getAppCtx().getUserInfo().hasBindWx()){
                                    mShareAPI = UMShareAPI.get(MineSettingsActivity.this);
                                    // When the WEIXIN app is missing, the return skips the dismiss
                                    // below, so the dialog stays open after the toast.
                                    if (!mShareAPI.isInstall(MineSettingsActivity.this, SHARE_MEDIA.WEIXIN)){
                                        ActivityUtils.toast("请先安装微信");
                                        return;
                                    }
                                    // The result comes back through authListener, which calls
                                    // bindWx only on success.
                                    mShareAPI.getPlatformInfo(MineSettingsActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                                }else{
                                    unbindWx();
                                }

                                wxDialog.dismiss();

                            }
                        });
        wxDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                wxDialog.dismiss();
                return true;
            }
            return false;
        });
        wxDialog.show();
    }
}
