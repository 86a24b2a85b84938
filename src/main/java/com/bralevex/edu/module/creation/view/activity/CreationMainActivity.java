/*
 * Edits one course: its title, description, charge flag, price and cover image, plus an ordered
 * list of lessons kept in mSubs and shown by CreationKcSubEditAdapter. initParams reads the course
 * id first. That id decides the toolbar title, whether the delete button shows, whether initData
 * loads the course, and whether submit creates or edits. Results return through the
 * CreationContract.View callbacks: showKC fills the form, showCover records the cover address for
 * the next submit, complateLoaded hides the dialog, and doOut closes the screen with RESULT_OK.
 */
package com.bralevex.edu.module.creation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.BitmapUtil;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.creation.model.CreationKcSubModel;
import com.bralevex.edu.module.creation.model.CreationModel;
import com.bralevex.edu.module.creation.view.adapter.CreationKcSubEditAdapter;
import com.bralevex.edu.module.creation.view.mvp.CreationContract;
import com.bralevex.edu.module.creation.view.mvp.CreationPresenter;
import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.gson.GsonHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The creator's course page: title, cover, description, charge and price, and the lessons of a
 * course, published through CreationPresenter. With the extra "course_id" it loads that course
 * to edit or delete it; without it, it publishes a new one.
 */
public class CreationMainActivity extends BaseActivity implements CreationContract.View, View.OnClickListener {
    /**
     * Request code that ties the image picker's result in onActivityResult back to the cover.
     */
    static final int REQUEST_COVER = 1;

    CreationContract.Presenter mPresenter;
    String courseId;
    /**
     * Cover address from the last showCover call, sent as is by submit; it stays null until a
     * cover has been shown.
     */
    String coverUrl;
    /**
     * Model shared by the adapter and the charge checkbox. It starts blank for a new course and is
     * replaced by the loaded course in showKC.
     */
    CreationModel mModel = new CreationModel();
    /**
     * Lessons in display order. The adapter was built on this list, so it is edited in place, then
     * serialized to JSON on submit.
     */
    List<CreationKcSubModel> mSubs = new ArrayList<>();
    CreationKcSubEditAdapter mAdapter;
    ImageView mIvCover;
    EditText mEtTitle;
    EditText mEtDesc;
    EditText mEtPrice;
    EditText mEtSub;
    CheckBox mCbCharge;

    @Override
    public void initParams() {
        courseId = getIntent().getStringExtra("course_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_creation_main;
    }

    @Override
    public void initView() {
        initToolbar(StringUtil.isEmpty(courseId) ? R.string.creation_kc_create : R.string.creation_kc_edit);
        mIvCover = findViewById(R.id.iv_cover);
        mEtTitle = findViewById(R.id.et_title);
        mEtDesc = findViewById(R.id.et_desc);
        mEtPrice = findViewById(R.id.et_price);
        mEtSub = findViewById(R.id.et_sub_name);
        mCbCharge = findViewById(R.id.cb_charge);
        mAdapter = new CreationKcSubEditAdapter(this, mSubs);
        mAdapter.setModel(mModel);
        mAdapter.setmListener(new CreationKcSubEditAdapter.OptionListener() {
            @Override
            public void onEdit(CreationKcSubModel model) {
                // The lesson goes back to the input to be added again under its new name.
                mEtSub.setText(model.getName());
                onDel(model);
            }

            @Override
            public void onDel(CreationKcSubModel model) {
                // CreationKcSubModel does not override equals, so this removes that exact instance
                // even when two lessons share a name.
                mSubs.remove(model);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDef(CreationKcSubModel model) {
                // Flips the lesson between free trial ("1") and not free ("0").
                model.setFree(!model.isFree());
                mAdapter.notifyDataSetChanged();
            }
        });
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAdapter);
        mCbCharge.setOnCheckedChangeListener((button, checked) -> {
            // The model's charge flag follows the checkbox, and the price field is visible only
            // for a charged course. The adapter redraws because it holds this same model.
            mModel.setFree(!checked);
            mEtPrice.setVisibility(checked ? View.VISIBLE : View.GONE);
            mAdapter.notifyDataSetChanged();
        });
        // The delete button is shown only when a course id was passed in.
        findViewById(R.id.tv_delete).setVisibility(StringUtil.isEmpty(courseId) ? View.GONE : View.VISIBLE);
        for (int id : new int[]{R.id.iv_cover, R.id.tv_sub_add, R.id.tv_submit, R.id.tv_delete}) {
            findViewById(id).setOnClickListener(this);
        }
        // mPresenter is assigned only in setPresenter. initData and the click handlers call it
        // later, so they depend on this construction having passed the presenter back through
        // setPresenter.
        new CreationPresenter(this);
    }

    @Override
    public void initData() {
        // A new course has nothing to load, so the dialog is opened only when a course is fetched;
        // the complateLoaded callback closes it.
        if (StringUtil.isNotEmpty(courseId)) {
            doShowLoadingDialog();
            mPresenter.getKC(courseId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cover:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_COVER);
                break;
            case R.id.tv_sub_add:
                // Blank or whitespace-only names are ignored. A new lesson starts with is_free
                // unset, which isFree reads as not free.
                String name = mEtSub.getText().toString().trim();
                if (StringUtil.isNotEmpty(name)) {
                    mSubs.add(new CreationKcSubModel(name));
                    mEtSub.setText("");
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_delete:
                mPresenter.delKC(courseId);
                break;
        }
    }

    void submit() {
        String title = mEtTitle.getText().toString().trim();
        // An uncharged course always submits price "0", so a stale value in the hidden price field
        // is ignored. A charged course with an empty price stops at the price check below.
        String price = mCbCharge.isChecked() ? mEtPrice.getText().toString().trim() : "0";
        if (StringUtil.isEmpty(title)) {
            ToastUtil.getInstance().showToast(this, R.string.creation_kc_title_tip);
            return;
        }
        if (StringUtil.isEmpty(price)) {
            ToastUtil.getInstance().showToast(this, R.string.creation_kc_price_tip);
            return;
        }
        String charge = mCbCharge.isChecked() ? "1" : "0";
        String desc = mEtDesc.getText().toString();
        // The lessons travel as one JSON string, the same form that showKC parses back into
        // CreationKcSubModel objects.
        String video = GsonHelper.listToJson(mSubs);
        doShowLoadingDialog();
        if (StringUtil.isEmpty(courseId)) {
            mPresenter.createKC(title, coverUrl, desc, price, charge, video);
        } else {
            mPresenter.editKC(courseId, title, coverUrl, desc, price, charge, video);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COVER && resultCode == RESULT_OK && data != null) {
            try {
                // Every pick passes the same cache file name, so each new cover reuses that path.
                File file = new File(getCacheDir(), "course_cover.jpg");
                mPresenter.updateCover(BitmapUtil.getBitmapByStream(getContentResolver().openInputStream(data.getData()), file));
            } catch (IOException e) {
                e.printStackTrace();
                // String.valueOf turns a null message into the text "null" instead of failing.
                ToastUtil.getInstance().showToast(this, String.valueOf(e.getLocalizedMessage()));
            }
        }
    }

    @Override
    public void setPresenter(CreationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getContextImpl() {
        return this;
    }

    @Override
    public void complateLoaded() {
        doHideLoadingDialog();
    }

    @Override
    public void showCover(String big_url) {
        coverUrl = big_url;
        Glide.with(HflApplication.getAppCtx()).load(big_url).placeholder(R.mipmap.creation_def).into(mIvCover);
    }

    @Override
    public void doOut(String courseID) {
        // "-1" marks a deletion and shows the fixed deleted message; any other value becomes the
        // toast text itself. In both cases the caller receives RESULT_OK.
        ToastUtil.getInstance().showToast(this, "-1".equals(courseID) ? getString(R.string.creation_kc_deleted) : courseID);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showKC(CreationModel body) {
        if (body == null) {
            return;
        }
        // mModel is replaced before setChecked below, so the checkbox listener writes the charge
        // flag onto the loaded course and not onto the old blank model.
        mModel = body;
        mEtTitle.setText(body.getTitle());
        mEtDesc.setText(body.getAd_desc());
        mEtPrice.setText(body.getPrice());
        mCbCharge.setChecked(!body.isFree());
        mSubs.clear();
        // An empty video_info leaves the lesson list empty, since mSubs was cleared just above.
        if (StringUtil.isNotEmpty(body.getVideo_info())) {
            mSubs.addAll(Arrays.asList(GsonHelper.getDeserializer().fromJson(body.getVideo_info(), CreationKcSubModel[].class)));
        }
        mAdapter.setModel(body);
        mAdapter.notifyDataSetChanged();
        // Going through showCover also sets coverUrl, so saving without picking a new cover sends
        // the current one again.
        showCover(body.getCover_img_url());
    }
}
