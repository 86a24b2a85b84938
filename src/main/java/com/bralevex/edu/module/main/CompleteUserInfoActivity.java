/*
 * Runs a form that completes a user's profile for the school identified by the "code" intent
 * extra, then logs the user into chat and opens MainActivity. onCreate binds views and requests
 * the school's grades. The grade picker fills mSelectedGrade, and the class picker is built from
 * that grade's classes. The sex picker, two text fields, and an optional avatar taken by camera or
 * gallery complete the inputs; the avatar is shrunk, uploaded and shown at once. onConfirmClicked
 * validates the inputs in a fixed order and submits them. On success it stores the login data,
 * sets mGroupId and firstTips, and starts a chat login on a new thread. That login reports back
 * through mHandler, which starts MainActivity in a cleared task.
 */
package com.bralevex.edu.module.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.base.HflApplication;
import com.bralevex.edu.module.chart.utils.EaseCommonUtils;
import com.bralevex.edu.module.market.UserAvatarSetPopwindow;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.Login2Result;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.model.SchoolResult;
import com.bralevex.edu.net.model.UserBaseInfo;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.user.UserStore;
import com.bralevex.edu.utils.BitmapUtil;
import com.bralevex.edu.utils.ToastUtil;
import com.bralevex.edu.widget.circleImage.CircularImage;
import com.bralevex.edu.widget.mulipicker.GlazzPickerView;
import com.bralevex.edu.widget.mulipicker.GradePickerView;
import com.bralevex.edu.widget.mulipicker.SexPickerView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CompleteUserInfoActivity extends BaseActivity {
    /**
     * Built lazily on the first grade tap that has data, then reused for later taps.
     */
    GradePickerView mGradePickPop;
    /**
     * Set back to null whenever a different grade is picked, so the next class tap rebuilds it
     * from the new grade's classes.
     */
    GlazzPickerView mClazzPickPop;
    @BindView(R.id.grade)
    TextView mGrade;
    @BindView(R.id.clazz)
    TextView mClass;
    @BindView(R.id.sex)
    TextView mSex;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.age)
    EditText mAge;
    @BindView(R.id.avatar_upload)
    CircularImage mUserAvatar;

    /**
     * Grades from the school info response; each grade carries its own grade_class list for the
     * class picker.
     */
    List<SchoolResult.Grade> mGradeData;
    /**
     * The "code" extra, sent with both the school info request and the completeInfo request.
     */
    String mCode;

    SchoolResult.Grade mSelectedGrade;
    SchoolResult.Clazz mSelectedClass;
    String mSexStr;
    UserAvatarSetPopwindow mPop;

    /**
     * Created in onCreate; it receives the chat-login result posted from the background thread in
     * loginChat.
     */
    HuanxinLoginHandler mHandler;

    /**
     * Written from the userpic field of a successful avatar upload.
     */
    String avatarUrl;
    /**
     * mGroupId and firstTips are filled in the completeInfo success callback before loginChat
     * runs, and the handler reads them when building the MainActivity intent.
     */
    String mGroupId;
    String firstTips;

    /**
     * These request codes tell the camera result from the gallery result in onActivityResult.
     */
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    /**
     * Set just before the camera is launched, so the camera writes to this path and
     * onActivityResult reads it back.
     */
    protected File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_user_info);
        ButterKnife.bind(this);
        mHandler = new HuanxinLoginHandler();
        mCode = getIntent().getStringExtra("code");
        // mGradeData stays null until this request succeeds. Until then, tapping the grade row
        // requests it again.
        fetchSchoolInfo();
    }

    private void fetchSchoolInfo() {
        // The failure and client-error callbacks add nothing here, so mGradeData keeps its old
        // value when a request fails.
        APIUtil.getUtil().fetchSchoolInfo(mCode, new WDNetServiceCallback<ResponseData<SchoolResult>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<SchoolResult>> call, Response<ResponseData<SchoolResult>> response, ResponseData<SchoolResult> result) {
                // An empty list is stored as is; see the grade tap for how that case behaves.
                mGradeData = result.data.grade;
            }

            @Override
            protected void onFailure(Call<ResponseData<SchoolResult>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("完善信息");
        setCommonHeadLeftVisiable(false);
    }

    /**
     * The no-argument Handler constructor ties it to the looper of the creating thread, which is
     * the main thread, since onCreate creates it.
     */
    class HuanxinLoginHandler extends Handler {

        public HuanxinLoginHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // chat login succeeded
                    Intent intent = new Intent(CompleteUserInfoActivity.this, MainActivity.class);
                    // groupId is always put on the intent, even when the response carried none,
                    // while firstTips is put only when non-empty.
                    intent.putExtra("groupId", mGroupId);
                    if (!TextUtils.isEmpty(firstTips)) {
                        intent.putExtra("firstTips", firstTips);
                    }
                    // FLAG_ACTIVITY_CLEAR_TASK is set with FLAG_ACTIVITY_NEW_TASK, and only
                    // what 1 leads here. Any other message is ignored.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    ToastUtil.getInstance().showToast(CompleteUserInfoActivity.this, "登录成功");
                    break;
                default:
                    break;
            }
        }
    }


    @OnClick(R.id.layout_grade)
    public void onGradeLayoutClicked() {
        // Three cases: data present shows the picker; data null refetches; an empty but non-null
        // list does nothing at all.
        if (mGradeData != null && !mGradeData.isEmpty()) {
            if (mGradePickPop == null) {
                mGradePickPop = new GradePickerView(this);
                mGradePickPop.setListener(new GradePickerView.PickerConfrimListener() {
                    @Override
                    public void selectItem(SchoolResult.Grade selectedItem) {
                        // Grades are compared by reference. Suppose grade A with class 3 is
                        // selected and grade B is then picked: the class text clears, and the next
                        // class tap builds a picker from B's classes. Picking A again keeps class
                        // 3.
                        if (selectedItem != mSelectedGrade) {
                            mClazzPickPop = null;
                            mSelectedClass = null;
                            mClass.setText("");
                        }
                        mSelectedGrade = selectedItem;
                        mGrade.setText(mSelectedGrade.name);
                    }
                });
                // Bound once on creation; a later refetch does not rebind a picker that already
                // exists.
                mGradePickPop.bindData(mGradeData);
            }

            mGradePickPop.show(getWindow().getDecorView());
        } else if (mGradeData == null) {
            fetchSchoolInfo();
        }
    }

    @OnClick(R.id.avatar_upload)
    public void onAvatarUploadClicked() {
        // A new popup is built on each tap; mPop is reassigned so the listener dismisses the one
        // that is showing.
        mPop = new UserAvatarSetPopwindow(this);
        mPop.setAnchorView(getWindow().getDecorView());
        mPop.setOnPhotoClickListener(new UserAvatarSetPopwindow.OnPhotoClickListener() {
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
        });
        mPop.showPopWindow();
    }

    protected void selectPicFromLocal() {
        Intent intent;
        // Below API 19 it uses ACTION_GET_CONTENT with an image MIME filter; otherwise ACTION_PICK
        // on external images. Both come back under REQUEST_CODE_LOCAL.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    private void selectPicFromCamera() {
        // Without external storage it shows a toast, launches no camera, and leaves cameraFile
        // unchanged.
        if (!EaseCommonUtils.isSdcardExist()) {
            ToastUtil.getInstance().showToast(this, "内存卡不存在.");
            return;
        }

        // The name is the current chat user plus the millisecond clock plus ".jpg"; for example,
        // user "u" at 12345 gives "u12345.jpg".
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".jpg");
        // The parent directory is created first so the camera app has somewhere to write the file.
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                // Returns if the camera never wrote the file or no capture was started.
                if (cameraFile == null || !cameraFile.exists())
                    return;

                // The photo is scaled down to fit 480 by 800 and saved as a new file; that copy,
                // not the original capture, is uploaded.
                Bitmap smallBitmap = BitmapUtil.getSmallBitmap(cameraFile.getAbsolutePath(), 480, 800);
                final File file = BitmapUtil.saveBitmapToSdCard(smallBitmap);

                uploadAvatarFile(file);
            } else if (requestCode == REQUEST_CODE_LOCAL) {
                if (data == null)
                    return;

                Uri localFileUri = data.getData();
                if (localFileUri == null)
                    return;

                // The content URI is resolved to a file path first, because getSmallBitmap takes a
                // path.
                Bitmap smallBitmap = BitmapUtil.getSmallBitmap(BitmapUtil.getRealPathFromURI(this, localFileUri), 480, 800);
                final File file = BitmapUtil.saveBitmapToSdCard(smallBitmap);

                uploadAvatarFile(file);
            }
        }
    }

    @OnClick(R.id.layout_class)
    public void onClazzLayoutClicked() {
        // With no grade selected, a class tap does nothing.
        if (mSelectedGrade != null) {
            // The class picker is bound to the currently selected grade. Picking a different grade
            // drops the picker and clears mSelectedClass, so it is rebuilt here.
            if (mClazzPickPop == null) {
                mClazzPickPop = new GlazzPickerView(this);
                mClazzPickPop.setListener(new GlazzPickerView.PickerConfrimListener() {
                    @Override
                    public void selectItem(SchoolResult.Clazz selectedItem) {
                        mSelectedClass = selectedItem;
                        mClass.setText(mSelectedClass.name);
                    }
                });
                mClazzPickPop.bindData(mSelectedGrade.grade_class);
            }

            mClazzPickPop.show(getWindow().getDecorView());
        }
    }

    @OnClick(R.id.layout_sex)
    public void onSexLayoutClicked() {
        // A new sex picker is built on every tap. The chosen text is shown and also kept as the
        // value that is submitted.
        SexPickerView pop = new SexPickerView(this);
        pop.setListener(new SexPickerView.PickerConfrimListener() {
            @Override
            public void selectItem(String selectedItem) {
                mSex.setText(selectedItem);
                mSexStr = selectedItem;
            }
        });
        pop.show(getWindow().getDecorView());
    }

    @OnClick(R.id.sure)
    public void onConfirmClicked() {
        // Checks run in order: name, age, grade, class, then sex. Only the first failure shows a
        // toast, and no request is sent until all of them pass.
        String name = mName.getText().toString();
        String age = mAge.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance().showToast(this, "姓名不能为空");
        } else if (TextUtils.isEmpty(age)) {
            ToastUtil.getInstance().showToast(this, "年龄不能为空");
        } else if (mSelectedGrade == null) {
            ToastUtil.getInstance().showToast(this, "年级不能为空");
        } else if (mSelectedClass == null) {
            ToastUtil.getInstance().showToast(this, "班级不能为空");
        } else if (TextUtils.isEmpty(mSexStr)) {
            ToastUtil.getInstance().showToast(this, "请填写性别");
        } else {
            APIUtil.getUtil().completeInfo(name, age, mSexStr, mSelectedGrade.grade_id, mSelectedClass.class_id, mCode, new WDNetServiceCallback<ResponseData<Login2Result>>(this) {
                @Override
                protected void onSuccess(Call<ResponseData<Login2Result>> call, Response<ResponseData<Login2Result>> response, ResponseData<Login2Result> result) {
                    // Login info and status are stored before the chat login, so they are already
                    // set when MainActivity starts.
                    UserStore.setUserLoginInfo(result.data.userinfo);
                    UserStore.setUserStatusType(result.data.status);
                    mGroupId = result.data.userinfo.hx_group_id;
                    // firstTips is only set when isfirst is 1; otherwise it keeps its earlier
                    // value, which starts as null.
                    if (result.data.isfirst == 1) {
                        firstTips = result.data.firsttips;
                    }
                    loginChat(result.data.userinfo.hx_username, result.data.userinfo.hx_password);
                }

                @Override
                protected void onFailure(Call<ResponseData<Login2Result>> call, NetworkFailure t) {
                }

                @Override
                protected void onClientError(int errorCode, String errorMsg) {
                }
            });
        }
    }

    private void uploadAvatarFile(final File file) {
        // The upload runs on its own as soon as a picture is chosen; the avatar is not part of the
        // completeInfo request.
        APIUtil.getUtil().uploadAvatar(file, new WDNetServiceCallback<ResponseData<UserBaseInfo>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<UserBaseInfo>> call, Response<ResponseData<UserBaseInfo>> response, ResponseData<UserBaseInfo> result) {
                avatarUrl = result.data.userpic;
                // Glide loads the uploaded URL with the application context into the round avatar
                // view.
                Glide.with(HflApplication.getAppCtx()).load(result.data.userpic).into(mUserAvatar);
            }

            @Override
            protected void onFailure(Call<ResponseData<UserBaseInfo>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }
        });
    }

    private void loginChat(final String account, final String password) {
        // Logout and login run on a new thread. Success is posted to mHandler, so the activity
        // start runs on the thread that created the handler.
        new Thread(() -> {
            if (EMClient.getInstance().isLoggedInBefore()) {
                // Any earlier chat session is logged out first, so this login uses the new
                // account's credentials.
                EMClient.getInstance().logout(true);
            }
            EMClient.getInstance().login(account, password, new EMCallBack() {

                @Override
                public void onSuccess() {
                    Message msg = mHandler.obtainMessage();
                    // 1 is the only value the handler acts on; it opens MainActivity.
                    msg.what = 1;
                    mHandler.sendMessage(msg);

                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, String message) {
                    ToastUtil.getInstance().showToast(CompleteUserInfoActivity.this, message);
                }
            });
        }).start();
    }
}
