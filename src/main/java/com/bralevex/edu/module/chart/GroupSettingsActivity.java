/*
 * Lets the user change their group nickname and group chat background, keeping both in the stored
 * login info. Tapping the nickname row starts DoSettingsActivity for a result with request code
 * 983, and the returned "nick" extra is shown and saved. Tapping the background row opens a
 * GroupBgSetPopwindow offering album, camera or no background. The first two start pickers whose
 * results onActivityResult shrinks and passes to uploadGroupBackgroundFile, while the third calls
 * resetGroupBg directly. Each successful background change writes hx_group_bg to UserStore and
 * sets RESULT_OK.
 */
package com.bralevex.edu.module.chart;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.module.chart.utils.EaseCommonUtils;
import com.bralevex.edu.module.market.GroupBgSetPopwindow;
import com.bralevex.edu.module.personal.DoSettingsActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.LoginResult;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.model.UploadFileResult;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.user.UserStore;
import com.bralevex.edu.utils.BitmapUtil;
import com.bralevex.edu.utils.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.PathUtil;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

public class GroupSettingsActivity extends BaseActivity {


    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    /**
     * Target file for the camera capture. It is set before the camera starts and read back in
     * onActivityResult, which skips the upload if it is null or no file was written.
     */
    protected File cameraFile;
    @BindView(R.id.nick_name)
    TextView mNickName;

    /**
     * One popup instance is reused; its photo listener is replaced on each background-row tap.
     */
    GroupBgSetPopwindow mPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_settings);
        ButterKnife.bind(this);
        mPop = new GroupBgSetPopwindow(this);
        // Shows the saved group nickname only when it is non-empty, otherwise the layout's own
        // text stays.
        if (!TextUtils.isEmpty(UserStore.getUserLoginInfo().hx_group_nickname)) {
            mNickName.setText(UserStore.getUserLoginInfo().hx_group_nickname);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("群设置");
    }

    @OnClick({R.id.layout_group_chat_background, R.id.layout_nick_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_group_chat_background:
                // The decor view anchors the popup to the whole window.
                mPop.setAnchorView(getWindow().getDecorView());
                mPop.setOnPhotoClickListener(new GroupBgSetPopwindow.OnPhotoClickListener() {
                    @Override
                    public void onAlbumClicked() {
                        selectPicFromLocal();
                        mPop.dismiss();
                    }

                    @Override
                    public void onTakePhotoClicked() {
                        selectPicFromCamera();
                        mPop.dismiss();
                    }

                    @Override
                    public void onNobg() {
                        // Clearing the background needs no file; on success hx_group_bg is stored
                        // as an empty string.
                        APIUtil.getUtil().resetGroupBg(new WDNetServiceCallback<ResponseData>(GroupSettingsActivity.this) {
                            @Override
                            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                                ToastUtil.getInstance().showToast(GroupSettingsActivity.this, "设置成功");
                                LoginResult result1 = UserStore.getUserLoginInfo();
                                result1.hx_group_bg = "";
                                UserStore.setUserLoginInfo(result1);
                                setResult(RESULT_OK);
                            }

                            @Override
                            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                            }

                            @Override
                            protected void onClientError(int errorCode, String errorMsg) {

                            }
                        });
                        // The popup closes right away, before the reset request completes.
                        mPop.dismiss();
                    }
                });
                mPop.showPopWindow();
                break;
            case R.id.layout_nick_name:
                Intent intent = new Intent(this, DoSettingsActivity.class);
                intent.putExtra("type", DoSettingsActivity.TYPE_SET_GROUP_NICKNAME);
                startActivityForResult(intent, 983);
                break;
            default:
                break;
        }
    }

    /**
     * select pic from local
     */
    protected void selectPicFromLocal() {
        Intent intent;
        // Below KitKat a generic GET_CONTENT image chooser is used; from KitKat on, ACTION_PICK on
        // the external images collection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * capture new image
     */
    private void selectPicFromCamera() {
        if (!EaseCommonUtils.isSdcardExist()) {
            ToastUtil.getInstance().showToast(this, "内存卡不存在.");
            return;
        }

        // The name joins the current chat user id with the current time in milliseconds, e.g. user
        // "u1" at 1000 gives u11000.jpg, so successive shots get distinct files.
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                + System.currentTimeMillis() + ".jpg");
        // Creates the image directory if missing so the camera app can write to it.
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The nickname branch is checked first and is independent of the picture branches below,
        // which test resultCode on their own.
        if (requestCode == 983 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            String groupNick = extras.getString("nick");
            mNickName.setText(groupNick);
            LoginResult result = UserStore.getUserLoginInfo();
            result.hx_group_nickname = groupNick;
            UserStore.setUserLoginInfo(result);
        }
        // Any non-OK result, such as a cancelled picker, skips both uploads.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (cameraFile != null && cameraFile.exists()) {
                    // Both picture paths downscale the image through getSmallBitmap with 480 and
                    // 800, save it via saveBitmapToSdCard, and upload that new file rather than
                    // the original.
                    File uploadFile = BitmapUtil.saveBitmapToSdCard(BitmapUtil.getSmallBitmap(cameraFile.getAbsolutePath(), 480, 800));
                    uploadGroupBackgroundFile(uploadFile);
                }
            } else if (requestCode == REQUEST_CODE_LOCAL) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        // The gallery Uri is turned into a file path before scaling.
                        File uploadFile = BitmapUtil.saveBitmapToSdCard(BitmapUtil.getSmallBitmap(BitmapUtil.getRealPathFromURI(this, selectedImage), 480, 800));
                        uploadGroupBackgroundFile(uploadFile);
                    }
                }
            }
        }
    }

    /**
     * Uploads the prepared image. On success it stores the returned url as hx_group_bg and sets
     * RESULT_OK for the activity that started this one.
     */
    private void uploadGroupBackgroundFile(File uploadFile) {
        APIUtil.getUtil().uploadGroupBackground(uploadFile, new WDNetServiceCallback<ResponseData<UploadFileResult>>(GroupSettingsActivity.this) {
            @Override
            protected void onSuccess(Call<ResponseData<UploadFileResult>> call, Response<ResponseData<UploadFileResult>> response, ResponseData<UploadFileResult> result) {
                ToastUtil.getInstance().showToast(GroupSettingsActivity.this, "设置成功");
                LoginResult result1 = UserStore.getUserLoginInfo();
                result1.hx_group_bg = result.data.url;
                UserStore.setUserLoginInfo(result1);
                setResult(RESULT_OK);
            }

            @Override
            protected void onFailure(Call<ResponseData<UploadFileResult>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }
        });
    }
}
