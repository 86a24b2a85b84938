/*
 * Shows and edits the signed-in user's profile settings. Each onStart fetches the settings, fills
 * the text views and avatar, and keeps the result in mResult so later row clicks can prefill edit
 * screens. Every tappable row reaches onViewClicked, which opens another screen, a sex picker or
 * the shared photo popup. A photo choice goes through selectPicFromCamera or selectPicFromLocal,
 * then onActivityResult, which shrinks the image and uploads it as avatar or background according
 * to isAvatarType. The error handlers in all shown callbacks are empty.
 */
package com.bralevex.edu.module.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.base.HflApplication;
import com.bralevex.edu.module.address.AddressListActivity;
import com.bralevex.edu.module.chart.utils.EaseCommonUtils;
import com.bralevex.edu.module.main.StartupActivity;
import com.bralevex.edu.module.market.UserAvatarSetPopwindow;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.model.UploadFileResult;
import com.bralevex.edu.net.model.UserBaseInfo;
import com.bralevex.edu.net.model.UserSettingsInfo;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.user.UserStore;
import com.bralevex.edu.utils.BitmapUtil;
import com.bralevex.edu.utils.ToastUtil;
import com.bralevex.edu.widget.circleImage.CircularImage;
import com.bralevex.edu.widget.mulipicker.SexPickerView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Response;

public class MineSettingsActivity extends BaseActivity {
    /**
     * These views are assigned by ButterKnife.bind in onCreate; they stay package-visible because
     * the binder in this package writes them directly.
     */
    @BindView(R.id.user_avatar)
    CircularImage mUserAvatar;
    @BindView(R.id.nick_name)
    TextView mNickName;
    @BindView(R.id.jianjie)
    TextView mJianjie;
    @BindView(R.id.skill_tag)
    TextView mSkillTag;
    @BindView(R.id.sex)
    TextView mSex;
    @BindView(R.id.center_background)
    TextView mCenterBackground;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.advise)
    TextView mAdvise;
    @BindView(R.id.score)
    TextView mScore;
    /**
     * This stays null until the first settings fetch succeeds; click handling checks it before
     * prefilling extras.
     */
    UserSettingsInfo mResult;
    /**
     * One popup instance serves both avatar and background; its photo listener is replaced each
     * time it is opened.
     */
    UserAvatarSetPopwindow mPop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because the binder looks up every
        // required view in it and throws on any that is missing.
        setContentView(R.layout.activity_mine_settings);
        mPop = new UserAvatarSetPopwindow(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("设置");
        // The fetch runs on every start, not just on creation, so returning from an edit screen
        // reloads and shows the updated values.
        APIUtil.getUtil().fetchUserSettingsInfo(new WDNetServiceCallback<ResponseData<UserSettingsInfo>>(this) {

            @Override
            protected void onSuccess(Call<ResponseData<UserSettingsInfo>> call, Response<ResponseData<UserSettingsInfo>> response, ResponseData<UserSettingsInfo> result) {
                // The whole result is kept because later clicks need raw values such as nickname,
                // description and skilltag, not only the displayed tips.
                mResult = result.data;
                mNickName.setText(result.data.nickname);
                mJianjie.setText(result.data.description_tips);
                mSex.setText(result.data.sex);
                mSkillTag.setText(result.data.skilltag_tips);
                // Glide is given the application context, so this image load is not tied to this
                // activity's lifecycle.
                Glide.with(HflApplication.getAppCtx())
                        .load(result.data.userpic)
                        .into(mUserAvatar);
            }

            // A client error or network failure leaves the views and mResult as they were, so edit
            // screens open without prefilled content.
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<UserSettingsInfo>> call, NetworkFailure t) {

            }
        });
    }

    @OnClick({R.id.layout_user_avatar, R.id.layout_nick_name, R.id.layout_user_jianjie, R.id.layout_password, R.id.layout_skill_tag, R.id.layout_address, R.id.layout_sex, R.id.layout_center_background, R.id.logout, R.id.layout_about_us, R.id.layout_advise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_user_avatar:
                // The popup is anchored to the window's decor view, the root of this screen.
                mPop.setAnchorView(getWindow().getDecorView());
                mPop.setOnPhotoClickListener(new UserAvatarSetPopwindow.OnPhotoClickListener() {
                    @Override
                    public void onTakePhotoClicked() {
                        selectPicFromCamera();
                        // The flag is set after the picker launches, but the result only arrives
                        // later in onActivityResult, which is what reads it.
                        isAvatarType = true;
                        mPop.dismiss();
                    }
                    @Override
                    public void onAlbumClicked() {
                        selectPicFromLocal();
                        isAvatarType = true;
                        mPop.dismiss();
                    }
                });
                mPop.showPopWindow();
                break;
            case R.id.layout_nick_name:
                Intent nickNameIntent = new Intent(MineSettingsActivity.this,DoSettingsActivity.class);
                // The current value is passed as content only when known; otherwise
                // DoSettingsActivity receives just the type.
                nickNameIntent.putExtra("type",DoSettingsActivity.TYPE_SET_NICKNAME);
                if(mResult != null && mResult.nickname != null)
                    nickNameIntent.putExtra("content",mResult.nickname);
                startActivity(nickNameIntent);
                break;
            case R.id.layout_user_jianjie:
                Intent jianjieIntent = new Intent(MineSettingsActivity.this,DoSettingsActivity.class);
                jianjieIntent.putExtra("type",DoSettingsActivity.TYPE_SET_JIANJIE);
                // The edit screen gets the full description field, while the row shows
                // description_tips.
                if(mResult != null && mResult.description != null)
                    jianjieIntent.putExtra("content",mResult.description);
                startActivity(jianjieIntent);
                break;
            case R.id.layout_password:
                Intent pswIntent = new Intent(MineSettingsActivity.this,ResetPasswordActivity.class);
                startActivity(pswIntent);
                break;
            case R.id.layout_skill_tag:
                Intent tagIntent = new Intent(MineSettingsActivity.this,TagSetActivity.class);
                tagIntent.putExtra("type",2);
                if(mResult != null && mResult.skilltag != null)
                    tagIntent.putExtra("tags", (Serializable) mResult.skilltag);
                startActivity(tagIntent);
                break;
            case R.id.layout_address:
                Intent addsIntent = new Intent(MineSettingsActivity.this,AddressListActivity.class);
                startActivity(addsIntent);
                break;
            case R.id.layout_sex:
                // A new picker is built on each tap, so no selection state carries over between
                // opens.
                SexPickerView pop = new SexPickerView(MineSettingsActivity.this);
                pop.setListener(new SexPickerView.PickerConfrimListener() {
                    @Override
                    public void selectItem(String selectedItem) {
                        // The picked value goes straight to the server; the row text changes only
                        // once that call succeeds.
                        setSex(selectedItem);
                    }
                });
                pop.show(getWindow().getDecorView());
                break;
            case R.id.layout_center_background:
                mPop.setAnchorView(getWindow().getDecorView());
                mPop.setOnPhotoClickListener(new UserAvatarSetPopwindow.OnPhotoClickListener() {
                    @Override
                    public void onTakePhotoClicked() {
                        selectPicFromCamera();
                        isAvatarType = false;
                        mPop.dismiss();
                    }
                    @Override
                    public void onAlbumClicked() {
                        selectPicFromLocal();
                        isAvatarType = false;
                        mPop.dismiss();
                    }
                });
                mPop.showPopWindow();
                break;
            case R.id.logout:
                // The local user state is cleared before the startup screen is opened. CLEAR_TASK
                // drops this screen and the rest of the signed-in back stack.
                UserStore.userLogout();
                Intent intent = new Intent(MineSettingsActivity.this,StartupActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.layout_about_us:
                Intent aboutIntent = new Intent(MineSettingsActivity.this,LogisticsDetailActivity.class);
                // The extra is the string "true", not a boolean, so the receiving screen must read
                // it as a string.
                aboutIntent.putExtra("about","true");
                startActivity(aboutIntent);
                break;
            case R.id.layout_advise:
                Intent adviselntent = new Intent(MineSettingsActivity.this,DoSettingsActivity.class);
                adviselntent.putExtra("type",DoSettingsActivity.TYPE_SET_GROUP_USERBACK);
                startActivity(adviselntent);
                break;
        }
    }

    private void setSex(final String selectedItem) {
        // selectedItem is final so the callback can show the value that was sent; a failed call
        // leaves the old text.
        APIUtil.getUtil().setSex(selectedItem, new WDNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                mSex.setText(selectedItem);
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });
    }

    //头像  背景相关
    protected static final int REQUEST_CODE_CAMERA = 2;
    /**
     * Camera captures use request code 2 and local picks use 3; onActivityResult tells the two
     * results apart by these codes.
     */
    protected static final int REQUEST_CODE_LOCAL = 3;

    /**
     * The capture path is kept in a field because the camera writes to it and only
     * onActivityResult reads it afterwards.
     */
    protected File cameraFile;
    /**
     * This records which picture is being replaced: true for avatar, false for the center
     * background. It is set by the popup listeners in onViewClicked.
     */
    boolean isAvatarType = true;
    //从本地选择图片
    protected void selectPicFromLocal() {
        Intent intent;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }
    private void selectPicFromCamera() {
        // Without external storage there is nowhere to write the capture, so a toast is shown and
        // the camera is not launched.
        if (!EaseCommonUtils.isSdcardExist()) {
            ToastUtil.getInstance().showToast(this, "内存卡不存在.");
            return;
        }

        // The name is the current chat user plus the current milliseconds, so each capture gets a
        // fresh file; user "u1" at 12345 gives "u112345.jpg".
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                + System.currentTimeMillis() + ".jpg");
        //noinspection ResultOfMethodCallIgnored
        cameraFile.getParentFile().mkdirs();
        // Using EXTRA_OUTPUT makes the camera write the photo to cameraFile. That is why the
        // camera branch of onActivityResult ignores the returned data.
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                REQUEST_CODE_CAMERA);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick or capture produces nothing and uploads nothing.
        if (resultCode == RESULT_OK) {
            File file;
            if (requestCode == REQUEST_CODE_CAMERA) { // capture new image
                // The existence check skips uploading when the camera returned OK but wrote no
                // file.
                if (cameraFile != null && cameraFile.exists()) {

                    // The image is decoded as a reduced bitmap using the 480 and 800 size
                    // arguments. The file returned by saveBitmapToSdCard is uploaded rather than
                    // the full capture.
                    Bitmap bitmap = BitmapUtil.getSmallBitmap(cameraFile.getAbsolutePath(), 480, 800);
                    file = BitmapUtil.saveBitmapToSdCard(bitmap);
                    if(isAvatarType) {

                        uploadAvatarFile(file);
                    }else {
                        uploadBackgroundFile(file);
                    }

                }
            } else if (requestCode == REQUEST_CODE_LOCAL) { // picked local image
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        // The picker returns a content URI, which is resolved to a file path
                        // before decoding, because getSmallBitmap takes a path.
                        String filePath = BitmapUtil.getRealPathFromURI(this, selectedImage);
                        Bitmap bitmap = BitmapUtil.getSmallBitmap(filePath, 480, 800);
                        file = BitmapUtil.saveBitmapToSdCard(bitmap);
                        if(isAvatarType) {
                            uploadAvatarFile(file);
                        }else {
                            uploadBackgroundFile(file);
                        }
                    }
                }

            }
        }
    }
    /**
     * Success only shows a toast; no view on this screen is refreshed with the new background.
     */
    private void uploadBackgroundFile(File file) {
        APIUtil.getUtil().uploadBackground(file, new WDNetServiceCallback<ResponseData<UploadFileResult>>(MineSettingsActivity.this) {
            @Override
            protected void onSuccess(Call<ResponseData<UploadFileResult>> call, Response<ResponseData<UploadFileResult>> response, ResponseData<UploadFileResult> result) {
                ToastUtil.getInstance().showToast(MineSettingsActivity.this,"背景设置成功！");
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<UploadFileResult>> call, NetworkFailure t) {

            }
        });
    }
    private void uploadAvatarFile(File file) {
        APIUtil.getUtil().uploadAvatar(file, new WDNetServiceCallback<ResponseData<UserBaseInfo>>(MineSettingsActivity.this) {
            @Override
            protected void onSuccess(Call<ResponseData<UserBaseInfo>> call, Response<ResponseData<UserBaseInfo>> response, ResponseData<UserBaseInfo> result) {
                ToastUtil.getInstance().showToast(MineSettingsActivity.this,"头像设置成功！");
                // The avatar is reloaded from the picture URL in the server's reply, not from the
                // local file, so it shows what the server stored.
                Glide.with(HflApplication.getAppCtx())
                        .load(result.data.userpic)
                        .into(mUserAvatar);
            }
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }
            @Override
            protected void onFailure(Call<ResponseData<UserBaseInfo>> call, NetworkFailure t) {

            }
        });
    }
}
