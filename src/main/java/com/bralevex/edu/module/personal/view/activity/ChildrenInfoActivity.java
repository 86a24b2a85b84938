/*
 * Screen for adding a new child when the intent has no "data" student, or for editing an existing
 * one. initParams picks the mode and a lookup key: the "code" extra in add mode, or the student's
 * school id in edit mode. initData sends two requests with that key and type "2" (add) or "1"
 * (edit). One request decides whether height, weight and birthday are collected; the other loads
 * the school name and its grade list. Pop-up pickers fill the shared selection fields. Submit then
 * runs prepare, asks for confirmation, and calls doAdd or doEdit, each of which opens a children
 * list screen on success.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.gson.GsonHelper;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.DateUtil;
import com.google.gson.internal.LinkedTreeMap;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.SchoolResult;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.mulipicker.GlazzPickerView;
import com.bralevex.edu.module.base.view.widget.mulipicker.GradePickerView;
import com.bralevex.edu.module.base.view.widget.mulipicker.SexPickerView;
import com.bralevex.edu.module.base.view.widget.mulipicker.wheelwidget.TimePickerView;
import com.bralevex.edu.module.market.view.activity.MyChildrenChooseActivity;
import com.bralevex.edu.module.personal.model.StudentModel;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 孩子信息编辑
 * 表示范围：新增 编辑
 */
public class ChildrenInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_name)
    TextView            mSchoolName;
    @BindView(R.id.grade)
    TextView            mGrade;
    @BindView(R.id.clazz)
    TextView            mClass;
    @BindView(R.id.sex)
    TextView            mSex;
    @BindView(R.id.name)
    EditText            mName;
    @BindView(R.id.lyt_collect)
    View                mLytCollect;
    @BindView(R.id.height)
    EditText            mHeight;
    @BindView(R.id.weight)
    EditText            mWeight;
    @BindView(R.id.birthday)
    TextView            mBirthday;
    @BindView(R.id.tv_submit)
    TextView            mTvSubmit;

    /**
     * This birthday date picker is built in initView and only shown when layout_birthday is
     * tapped.
     */
    TimePickerView pvTime;

    /**
     * Holds the id chosen in the sex picker, or the student's stored sex; this id is what gets
     * submitted, not the displayed text.
     */
    String mSexStr;
    /**来源页面标记，"market" 时新增成功后进入孩子选择页*/
    String flag;
    /**
     * Holds the birthday in DateUtil.dateFormatYMD for submission, while mBirthday shows the
     * dateFormatYMD_china form.
     */
    String mBirthStr;
    /**
     * Set only in add mode; it serves as the lookup key and is shown in front of the school name.
     */
    String mCode;
    /**
     * Null in add mode; the edit-only paths read it.
     */
    StudentModel student;
    /**
     * Created on the first class tap and then reused, with the current grade's classes bound on
     * every open.
     */
    GlazzPickerView mClazzPickPop;
    /**新增 准入码模式*/
    boolean isNew;
    /**学校信息接口返回的学校id*/
    String sSchoolId;
    /**是否采集身高、体重、生日，"1" 为采集*/
    String is_collect_info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_children_info;
    }

    @Override
    public void initParams() {
        // A missing "data" extra is what selects add mode; otherwise isNew keeps its default of
        // false.
        student = (StudentModel) getIntent().getSerializableExtra("data");
        flag = getIntent().getStringExtra("flag");
        if (student == null) {
            isNew = true;
        }
        if (isNew) {
            mCode = getIntent().getStringExtra("code");
        }else {
            sSchoolId = student.getSchool_id();
        }
    }

    @Override
    public void initView() {
        initToolbar(R.string.children_information_title);
        // Both branches hide the same icons and the reason link; only the button text and the
        // prefilled values differ.
        if (isNew) {
            mTvSubmit.setText(R.string.children_btn_add);
            findViewById(R.id.tv_name_icon).setVisibility(View.GONE);
            findViewById(R.id.tv_grade_icon).setVisibility(View.GONE);
            findViewById(R.id.tv_sex_icon).setVisibility(View.GONE);
            findViewById(R.id.tv_clazz_icon).setVisibility(View.GONE);

            findViewById(R.id.tv_edit_icon).setVisibility(View.GONE);
            findViewById(R.id.tv_reason).setVisibility(View.GONE);
        } else {
            mTvSubmit.setText(R.string.children_btn_edit);
            findViewById(R.id.tv_name_icon).setVisibility(View.GONE);
            findViewById(R.id.tv_grade_icon).setVisibility(View.GONE);
            findViewById(R.id.tv_sex_icon).setVisibility(View.GONE);
            findViewById(R.id.tv_clazz_icon).setVisibility(View.GONE);

            findViewById(R.id.tv_edit_icon).setVisibility(View.GONE);
            findViewById(R.id.tv_reason).setVisibility(View.GONE);

            mName.setText(student.getName());
            mGrade.setText(student.getGrade());
            mClass.setText(student.get_class());
            mHeight.setText(student.getHeight());
            mWeight.setText(student.getWeight());
            mBirthday.setText(student.getBirthday());
            // The stored birthday is copied so that an edit which leaves the date untouched still
            // submits a value.
            mBirthStr = student.birthday;
            mSex.setText(student.getSex());
            mSexStr = student.sex;
            // Places the cursor at the end of the name, capped at 15: a 20-character name puts it
            // at 15, an 8-character name at 8.
            int i = student.getName().length() <= 15 ? student.getName().length() : 15;
            mName.setSelection(i);
        }

        // The picker opens at today's date and does not wrap around at the ends of its ranges.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                mBirthday.setText(DateUtil.getStringByFormat(date, DateUtil.dateFormatYMD_china));
                // The displayed and submitted dates come from the same Date but use two different
                // formats.
                mBirthStr = DateUtil.getStringByFormat(date, DateUtil.dateFormatYMD);
            }
        });
    }

    @Override
    public void initData() {
        // Both requests use the same key and type, and their responses can arrive in either order.
        getCollect(isNew?mCode:sSchoolId,isNew?"2":"1");
        getInfo(isNew?mCode:sSchoolId,isNew?"2":"1");
    }

    //配置了mGradeData
    void getInfo(String value, String type) {
        APINewUtil.getUtil().fetchSchoolInfo(value, type, new WDNewNetServiceCallback<ResponseData<SchoolResult>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<SchoolResult>> call, Response<ResponseData<SchoolResult>> response, ResponseData<SchoolResult> result) {
                // Until this assignment runs, the grade picker ignores taps.
                mGradeData = result.data.grade;
                String name = result.data.getName();
                if (isNew) {
                    // In add mode the label is the code, two full-width spaces, then the school
                    // name.
                    name = mCode + "　　" + result.data.getName();
                }
                mSchoolName.setText(name);
                // The server's school id replaces any earlier value; in add mode this is the only
                // place sSchoolId is set before doAdd sends it.
                sSchoolId = result.data.school_id+"";
                if (!isNew) {
                    // In edit mode this preselects the grade whose name matches the student's
                    // grade; if several match, the last one wins.
                    for (SchoolResult.Grade data : mGradeData) {
                        if(data.getName() != null&&data.getName().equals(student.getGrade())){
                            mSelectedGrade = data;
                            mGrade.setText(mSelectedGrade.getName());
                        }
                    }
                    if(mSelectedGrade != null){
                        // Classes are matched only within the grade found above, so no class is
                        // preselected when no grade matched.
                        for (SchoolResult.Clazz data : mSelectedGrade.grade_class) {
                            if(data.getName() != null&&data.getName().equals(student.get_class())){
                                mSelectedClass = data;
                                mClass.setText(mSelectedClass.getName());
                            }
                        }
                    }
                }
            }

            // Nothing happens here on failure, so in edit mode no grade or class is preselected,
            // and in add mode the grade picker stays inert.
            @Override
            protected void onFailure(Call<ResponseData<SchoolResult>> call, NetworkFailure t) {
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }
        });
    }

    void getCollect(String value, String type){
        APINewUtil.getUtil().collectConfig(value, type, new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                JSONObject obj;
                try {
                    // result.data is read as a map, turned into JSON, and is_collect_info is read
                    // as an int; a missing key gives 0 and therefore "0".
                    obj = new JSONObject(GsonHelper.mapToJson((Map) result.data));
                    is_collect_info = obj.optInt("is_collect_info")+"";
                } catch (JSONException e) {
                    // On a parse error is_collect_info keeps its previous value, which starts as
                    // null and hides the section.
                    e.printStackTrace();
                }
                if(isShowCollect()){
                    mLytCollect.setVisibility(View.VISIBLE);
                }else {
                    mLytCollect.setVisibility(View.GONE);
                }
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
     * Only the exact string "1" enables collection; null, "0" or any other value disables it.
     */
    boolean isShowCollect(){
        return "1".equals(is_collect_info);
    }

    @OnClick({R.id.layout_grade, R.id.layout_class, R.id.layout_birthday, R.id.layout_sex, R.id.tv_submit, R.id.tv_reason})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_grade:
                // While the grade list has not arrived or is empty, the tap is silently ignored.
                if (mGradeData == null || mGradeData.isEmpty()){
                    return;
                }
                // The grade picker is built and filled only on the first tap; later taps reuse it.
                if (mGradePickPop == null) {
                    mGradePickPop = new GradePickerView(this);
                    mGradePickPop.setListener(new GradePickerView.PickerConfrimListener() {
                        @Override
                        public void selectItem(SchoolResult.Grade item) {
                            if (item == null) {
                                return;
                            }
                            mSelectedGrade = item;
                            mGrade.setText(mSelectedGrade.getName());
                            // Classes belong to a grade, so changing the grade clears any class
                            // picked before.
                            mSelectedClass = null;
                            mClass.setText("");
                        }

                    });
                    mGradePickPop.bindData(mGradeData);
                }
                mGradePickPop.show(getWindow().getDecorView());
                break;
            case R.id.layout_class:
                // The class list comes from the selected grade, so a class cannot be picked before
                // a grade; the toast reuses the grade message.
                if (mSelectedGrade == null) {
                    ToastUtil.getInstance().showToast(this, R.string.regex_child_grade);
                    return;
                }
                if (mClazzPickPop == null) {
                    mClazzPickPop = new GlazzPickerView(this);
                    mClazzPickPop.setListener(new GlazzPickerView.PickerConfrimListener() {
                        @Override
                        public void selectItem(SchoolResult.Clazz item) {
                            if (item == null) {
                                return;
                            }
                            mSelectedClass = item;
                            mClass.setText(mSelectedClass.getName());
                        }

                    });
                }
                mClazzPickPop.bindData(mSelectedGrade.grade_class);
                mClazzPickPop.show(getWindow().getDecorView());
                break;
            case R.id.layout_birthday:
                pvTime.show();
                break;
            case R.id.layout_sex:
                // A new sex picker is created on every tap.
                SexPickerView SexPickView = new SexPickerView(this);
                SexPickView.setListener(new SexPickerView.PickerConfrimListener() {
                    @Override
                    public void selectItem(LinkedTreeMap<String, String> item) {
                        mSex.setText(item.get("name"));
                        // The picked item's "name" is shown and its "id" is stored for submission.
                        mSexStr = item.get("id");
                    }

                });
                SexPickView.show(getWindow().getDecorView());
                break;
            case R.id.tv_reason:
                new AlertDialog.Builder(this)
                        .setMessage(R.string.children_info_tip)
                        .setPositiveButton(R.string.normal_define, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.tv_submit:
                try {
                    // prepare throws on the first failed check, in which case doSubmit is skipped
                    // and that check's message is shown as a toast.
                    prepare();
                    doSubmit();
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Set by the class picker or the edit prefill, and cleared when the grade changes; its
     * class_id is submitted.
     */
    SchoolResult.Clazz mSelectedClass;

    /**
     * Set by the grade picker or the edit prefill; prepare and the class picker both require it.
     */
    SchoolResult.Grade mSelectedGrade;

    /**
     * Checks run in order: name, grade, class, sex, then height, weight and birthday only when
     * collection is on. The first failure throws, so a form with an empty name and a height of 0
     * reports only the name.
     */
    void prepare() throws RegexException {
        String mNameStr = mName.getText().toString();
        String mHeightStr = mHeight.getText().toString();
        String mWeightStr = mWeight.getText().toString();
        if (TextUtils.isEmpty(mNameStr)) {
            throw new RegexException(getResources().getString(R.string.regex_child_name));
        }
        if (mSelectedGrade == null) {
            throw new RegexException(getResources().getString(R.string.regex_child_grade));
        }
        if (mSelectedClass == null) {
            throw new RegexException(getResources().getString(R.string.regex_child_class));
        }
        if (TextUtils.isEmpty(mSexStr)) {
            throw new RegexException(getResources().getString(R.string.regex_child_sex));
        }
        if(isShowCollect()){
            if (TextUtils.isEmpty(mHeightStr) || StringUtil.parseInt(mHeightStr) <= 0) {
                throw new RegexException(getResources().getString(R.string.regex_child_height));
            }
            if (TextUtils.isEmpty(mWeightStr) || StringUtil.parseInt(mWeightStr) <= 0) {
                throw new RegexException(getResources().getString(R.string.regex_child_weight));
            }
            if (TextUtils.isEmpty(mBirthStr)) {
                throw new RegexException(getResources().getString(R.string.regex_child_birthday));
            }
        }
    }

    public void doSubmit() {
        // The texts are captured when submit is tapped, so edits made while the dialog is open are
        // not sent.
        final String mNameStr = mName.getText().toString();
        final String mHeightStr = mHeight.getText().toString();
        final String mWeightStr = mWeight.getText().toString();
        new AlertDialog.Builder(this)
                .setMessage(R.string.children_info_submit_tip)
                .setPositiveButton(R.string.normal_define, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The mode fixed in initParams decides whether the confirmed form creates
                        // a new child or updates this one.
                        if(!isNew){
                            doEdit(mNameStr,mHeightStr,mWeightStr);
                        }else {
                            doAdd(mNameStr,mHeightStr,mWeightStr);
                        }
                    }
                })
                .setNegativeButton(R.string.normal_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();

    }

    /**
     * Sends the school id, the selected grade and class ids, and the form values. On success, flag
     * "market" leads to MyChildrenChooseActivity and any other flag to MyChildrenActivity.
     */
    void doAdd(String mNameStr,String mHeightStr,String mWeightStr){
        APINewUtil.getUtil().addStudent(sSchoolId, mSelectedGrade.grade_id, mSelectedClass.class_id, mNameStr,
                mSexStr, mHeightStr, mWeightStr, mBirthStr, new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                if("market".equals(flag)){
                    ActivityUtils.startActivity(ChildrenInfoActivity.this, MyChildrenChooseActivity.class);
                }else{
                    ActivityUtils.startActivity(ChildrenInfoActivity.this, MyChildrenActivity.class);
                }

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }
        });
    }

    void doEdit(String mNameStr,String mHeightStr,String mWeightStr){
        // Like doAdd, but it also sends the student's id, and on success it opens
        // MyChildrenActivity whatever the flag is.
        APINewUtil.getUtil().editStudent(student.getId(), sSchoolId,
                mSelectedGrade.grade_id, mSelectedClass.class_id, mNameStr, mSexStr, mHeightStr, mWeightStr
                , mBirthStr, new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {

                // The broadcast goes out only when the edited child is the default one, so
                // listeners of "com.bralevex.edu.children" can refresh.
                if(student.isDefault()){
                    //发布广播
                    sendBroadcast(new Intent("com.bralevex.edu.children"));
                }
                ActivityUtils.startActivity(ChildrenInfoActivity.this, MyChildrenActivity.class);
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
     * Stays null until getInfo succeeds; the grade picker and the edit prefill both read it.
     */
    List<SchoolResult.Grade> mGradeData;
    GradePickerView mGradePickPop;
}
