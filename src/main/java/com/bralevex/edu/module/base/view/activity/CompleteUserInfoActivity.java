/*
 * Collects a child's profile for the school named by the "code" extra, then submits it and moves
 * on to the host screen. onCreate binds the views and starts two requests: one reads a collection
 * setting that decides whether height, weight and birthday are shown and required, the other loads
 * the school's id, name and grade list. The grade picker feeds the class picker, since a grade
 * must be chosen first and changing it clears the class. onConfirmClicked checks the fields in a
 * fixed order, asks for confirmation, sends them, and on success stores the returned user info
 * before opening HostActivity on a cleared task. Photos from the camera or gallery are scaled
 * down, uploaded, and the returned avatar URL is loaded into the round image.
 */
package com.bralevex.edu.module.base.view.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.gson.GsonHelper;
import com.lanvedex.client.kernel.utils.DateUtil;
import com.google.gson.internal.LinkedTreeMap;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.Login2Result;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.SchoolResult;
import com.bralevex.edu.core.net.model.UserBaseInfo;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.BitmapUtil;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.mvp.LoginContract;
import com.bralevex.edu.module.base.view.mvp.LoginPresenter;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;
import com.bralevex.edu.module.base.view.widget.mulipicker.GlazzPickerView;
import com.bralevex.edu.module.base.view.widget.mulipicker.GradePickerView;
import com.bralevex.edu.module.base.view.widget.mulipicker.SexPickerView;
import com.bralevex.edu.module.base.view.widget.mulipicker.wheelwidget.TimePickerView;
import com.bralevex.edu.module.base.view.widget.popup.UserAvatarSetPopwindow;

import edu.hfl.com.kefu.utils.EaseCommonUtils;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 完善儿童信息
 */
public class CompleteUserInfoActivity extends com.bralevex.edu.module.base.deprecated.BaseActivity
        implements LoginContract.View {

    /**
     * Filled by the view binder during ButterKnife.bind and set to null by its unbind, so they are
     * only usable in between.
     */
    TextView mSchoolName;
    TextView mGrade;
    TextView mClass;
    TextView mSex;
    EditText mName;
    View mLytCollect;
    EditText mHeight;
    EditText mWeight;
    TextView mBirthday;
    CircularImage mUserAvatar;

    /**
     * Stays null until the school info response arrives; a grade tap while it is null requests the
     * data again.
     */
    List<SchoolResult.Grade> mGradeData;
    /**
     * School code from the launching intent, sent with both the config and the school info
     * requests.
     */
    String sCode;
    /**
     * Set by string concatenation, so a numeric school_id of 15 becomes "15".
     */
    String sSchoolId;
    /**
     * Passed through unchanged to HostActivity after a successful submit.
     */
    String flag;

    /**
     * Set just before the camera is launched and read back when the capture result arrives.
     */
    protected File cameraFile;

    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;

    UserAvatarSetPopwindow mPop;

    TimePickerView pvTime;
    /**
     * Birthday in DateUtil.dateFormatYMD for the request, while the on-screen text uses the
     * Chinese format; it stays empty until a date is picked.
     */
    String mBirthStr;

    /**
     * Created on first use and reused on later taps.
     */
    GradePickerView mGradePickPop;
    GlazzPickerView mClazzPickPop;

    /**
     * The selected grade's grade_class list feeds the class picker, so mSelectedClass always
     * belongs to mSelectedGrade.
     */
    SchoolResult.Grade mSelectedGrade;
    SchoolResult.Clazz mSelectedClass;
    /**
     * Holds the picked entry's "id", while mSex shows its "name".
     */
    String mSexStr;

    LoginContract.Presenter mPresenter;

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Holds the server's is_collect_info value as text; it is null until the config arrives, which
     * keeps isShowCollect false.
     */
    String is_collect_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_user_info);
        // Must run before the requests below, because their callbacks write into the bound views.
        ButterKnife.bind(this);
        sCode = getIntent().getStringExtra("code");
        flag = getIntent().getStringExtra("flag");

        // The two requests run independently, so their responses can arrive in either order.
        getCollect(sCode);
        getInfo(sCode);

        new LoginPresenter(this);

        //时间选择器
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // The picker opens on today's date and does not wrap around past the ends of its ranges.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                mBirthday.setText(DateUtil.getStringByFormat(date,
                        DateUtil.dateFormatYMD_china));
                mBirthStr = DateUtil.getStringByFormat(date,
                        DateUtil.dateFormatYMD);
            }
        });

    }

    void getCollect(String code) {
        APINewUtil.getUtil().collectConfig(code, "2", new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData data) {
                try {
                    // data.data arrives as a generic map and is turned back into JSON; optInt
                    // yields 0 for a missing key, giving "0", which keeps the extra fields hidden.
                    JSONObject jsonObject = new JSONObject(GsonHelper.mapToJson((Map) data.data));
                    is_collect_info = jsonObject.optInt("is_collect_info") + "";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The extra-fields block is shown only when the flag is exactly "1", and the same
                // check later makes those fields mandatory.
                if (isShowCollect()) {
                    mLytCollect.setVisibility(View.VISIBLE);
                } else {
                    mLytCollect.setVisibility(View.GONE);
                }

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {

            }

            @Override
            protected void onClientError(int code, String errorText) {

            }
        });
    }

    void getInfo(String code) {
        APINewUtil.getUtil().fetchSchoolInfo(code, "2", new WDNewNetServiceCallback<ResponseData<SchoolResult>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<SchoolResult>> call, Response<ResponseData<SchoolResult>> response,
                                     ResponseData<SchoolResult> data) {
                // Replacing mGradeData does not update a grade picker that was already built,
                // because bindData runs only when it is created.
                mGradeData = data.data.grade;
                sSchoolId = data.data.school_id + "";
                mSchoolName.setText(data.data.getName());
            }

            @Override
            protected void onFailure(Call<ResponseData<SchoolResult>> call, NetworkFailure failure) {

            }

            @Override
            protected void onClientError(int code, String errorText) {

            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set on every start; the back arrow is hidden.
        setupCommonHeadTitle(R.string.children_information_title);
        setCommonHeadLeftVisiable(false);
    }

    public void onGradeLayoutClicked() {
        List<SchoolResult.Grade> mGradeData = this.mGradeData;
        // Grades that failed to load are requested again on the next tap.
        if (mGradeData == null) {
            getInfo(sCode);
            return;
        }
        // An empty grade list makes the tap do nothing and does not fetch again.
        if (mGradeData.isEmpty())
            return;
        // Built once with the grade list current at that moment; later taps only show it again.
        if (mGradePickPop == null) {
            mGradePickPop = new GradePickerView(this);
            mGradePickPop.setListener(new GradePickerView.PickerConfrimListener() {
                @Override
                public void selectItem(SchoolResult.Grade selectItem) {
                    mSelectedGrade = selectItem;
                    if (mSelectedGrade != null) {
                        mGrade.setText(mSelectedGrade.getName());
                    }
                    // Classes belong to a grade, so picking a grade always clears the class choice
                    // and its label.
                    mSelectedClass = null;
                    mClass.setText("");
                }
            });
            mGradePickPop.bindData(mGradeData);
        }
        mGradePickPop.show(getWindow().getDecorView());
    }

    protected void selectPicFromLocal() {
        // When the file permission check returns false, nothing is launched.
        if (!checkFilePermission()) return;
        Intent intent;
        // Below API 19 a generic image chooser is used; from API 19 onward the gallery is picked
        // through the MediaStore images URI.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(
                    Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    private void selectPicFromCamera() {
        if (!checkCameraPermission()) return;
        if (!EaseCommonUtils.isSdcardExist()) {
            ToastUtil.getInstance().showToast(this, "内存卡不存在.");
            return;
        }
        //用于保存调用相机拍照后所生成的文件
        cameraFile = new File(Environment.getExternalStorageDirectory(), "user" + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();

        Uri outUri;
        if (Build.VERSION.SDK_INT >= 24) {
            //通过ContentResolver创建一个content类型的Uri
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.MediaColumns.DATA, cameraFile.getAbsolutePath());
            outUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            outUri = Uri.fromFile(cameraFile);
        }
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT,
                                outUri),
                REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (cameraFile != null && cameraFile.exists()) {
                    // 上传服务器代码
                    File file = BitmapUtil.saveBitmapToSdCard(BitmapUtil.getSmallBitmap(cameraFile.getAbsolutePath(), 480, 800));
                    uploadAvatarFile(file);
                }
            } else if (requestCode == REQUEST_CODE_LOCAL) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        // The gallery Uri is turned into a file path, then goes through the same
                        // scaling and upload path as a camera shot.
                        String realPath = BitmapUtil.getRealPathFromURI(this, selectedImage);
                        File file = BitmapUtil.saveBitmapToSdCard(BitmapUtil.getSmallBitmap(realPath, 480, 800));
                        uploadAvatarFile(file);
                    }
                }
            }
        }
    }

    public void onClazzLayoutClicked() {
        // Without a chosen grade there are no classes to offer, so the tap is ignored.
        if (mSelectedGrade == null)
            return;
        if (mClazzPickPop == null) {
            mClazzPickPop = new GlazzPickerView(this);
            mClazzPickPop.setListener(new GlazzPickerView.PickerConfrimListener() {
                @Override
                public void selectItem(SchoolResult.Clazz selectItem) {
                    mSelectedClass = selectItem;
                    if (mSelectedClass != null) {
                        mClass.setText(mSelectedClass.getName());
                    }
                }
            });
        }
        // Rebound on every tap because the grade may have changed since the picker was created.
        mClazzPickPop.bindData(mSelectedGrade.grade_class);
        mClazzPickPop.show(getWindow().getDecorView());
    }

    public void onSexLayoutClicked() {
        // A new picker is built on each tap, so it holds no earlier choice.
        SexPickerView mSexPickPop = new SexPickerView(this);
        mSexPickPop.setListener(new SexPickerView.PickerConfrimListener() {
            @Override
            public void selectItem(LinkedTreeMap<String, String> selectItem) {
                // Each entry is a map with a "name" for display and an "id" that is sent on
                // submit.
                mSex.setText(selectItem.get("name"));
                mSexStr = selectItem.get("id");
            }
        });
        mSexPickPop.show(getWindow().getDecorView());
    }

    public void onCollectLayoutClicked() {
        // Opens the birthday picker; the chosen date fills mBirthday and mBirthStr through the
        // listener set in onCreate.
        pvTime.show();
    }

    boolean isShowCollect() {
        return "1".equals(is_collect_info);
    }

    public void onConfirmClicked() {
        // Read once and made final so the dialog callback sends exactly the values that were
        // checked.
        final String name = mName.getText().toString();
        final String height = mHeight.getText().toString();
        final String weight = mWeight.getText().toString();
        // Checks stop at the first failure and show only its toast, in this order: name, grade,
        // class, sex, then the optional block.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance().showToast(this, R.string.regex_child_name);
            return;
        }
        if (mSelectedGrade == null) {
            ToastUtil.getInstance().showToast(this, R.string.regex_child_grade);
            return;
        }
        if (mSelectedClass == null) {
            ToastUtil.getInstance().showToast(this, R.string.regex_child_class);
            return;
        }
        if (TextUtils.isEmpty(mSexStr)) {
            ToastUtil.getInstance().showToast(this, R.string.regex_child_sex);
            return;
        }

        if (isShowCollect()) {
            // When collection is on, height and weight must parse to a positive number, so "0" is
            // rejected and "120" passes.
            if (TextUtils.isEmpty(height) || StringUtil.parseInt(height) <= 0) {
                ToastUtil.getInstance().showToast(this, getResources().getString(R.string.regex_child_height));
                return;
            }

            if (TextUtils.isEmpty(weight) || StringUtil.parseInt(weight) <= 0) {
                ToastUtil.getInstance().showToast(this, getResources().getString(R.string.regex_child_weight));
                return;
            }

            if (TextUtils.isEmpty(mBirthStr)) {
                ToastUtil.getInstance().showToast(this, getResources().getString(R.string.regex_child_birthday));
                return;
            }
        }

        // Nothing is sent until the user confirms; cancelling only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.children_info_submit_tip)
                .setPositiveButton(R.string.normal_define,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Grade, class and sex are read from the fields when the button is
                                // pressed, while name, height and weight use the values captured
                                // above.
                                APINewUtil.getUtil().completeInfo(name, mSexStr, mSelectedGrade.grade_id,
                                        mSelectedClass.class_id, sSchoolId, height, weight, mBirthStr, new WDNewNetServiceCallback<ResponseData<Login2Result>>(CompleteUserInfoActivity.this) {
                                            @Override
                                            protected void onSuccess(Call<ResponseData<Login2Result>> call, Response<ResponseData<Login2Result>> response, ResponseData<Login2Result> data) {
                                                // User info and status type 1 are saved before
                                                // navigating, so the host screen starts with the
                                                // completed profile.
                                                HflApplication.getAppCtx().fillInfo(data.data.userinfo);
                                                UserStore.setUserStatusType(1);

                                                jumpHost();
                                            }

                                            @Override
                                            protected void onFailure(Call<ResponseData<Login2Result>> call, NetworkFailure failure) {

                                            }

                                            @Override
                                            protected void onClientError(int code, String errorText) {

                                            }
                                        });
                            }
                        })
                .setNegativeButton(R.string.normal_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    private void uploadAvatarFile(File file) {
        APINewUtil.getUtil().uploadAvatar(file, new WDNewNetServiceCallback<ResponseData<UserBaseInfo>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<UserBaseInfo>> call, Response<ResponseData<UserBaseInfo>> response, ResponseData<UserBaseInfo> data) {
                // Loads into mUserAvatar with the application context instead of the activity,
                // using the userpic URL the server returns.
                Glide.with(HflApplication.getAppCtx()).load(data.data.userpic).into(mUserAvatar);
            }

            @Override
            protected void onFailure(Call<ResponseData<UserBaseInfo>> call, NetworkFailure failure) {

            }

            @Override
            protected void onClientError(int code, String errorText) {

            }
        });
    }

    void jumpHost() {
        Intent intent = new Intent(this, HostActivity.class);
        // CLEAR_TASK is set together with FLAG_ACTIVITY_NEW_TASK, so the platform clears the
        // back stack here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("flag", flag);
        startActivity(intent);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the context required by LoginContract.View.
        return this;
    }

    public void onAvatarUploadClicked() {
    }
}
