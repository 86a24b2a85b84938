/*
 * Loads the course named by the passed model, fills the page with it, and then offers play, buy or
 * edit depending on the viewer. courseId is fixed from the intent for the page's life, while
 * mModel is replaced by each loaded copy. showKC decides what the page shows, and every path that
 * changes the course (a counted play or a saved edit) reloads through initData. Buying leaves this
 * page for payment.
 */
package com.bralevex.edu.module.creation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.creation.model.CreationKcSubModel;
import com.bralevex.edu.module.creation.model.CreationModel;
import com.bralevex.edu.module.creation.model.CreationPayInfo;
import com.bralevex.edu.module.creation.view.adapter.CreationKcSubAdapter;
import com.bralevex.edu.module.market.view.activity.PayActivity;
import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.gson.GsonHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A course's page, opened with the CreationModel under "data": title, cover, intro, price, play
 * count and lessons. Tapping a lesson plays it, which counts a play of the course (a lesson holds a
 * name and a free flag, no video); others buy a charged course and pay for it in PayActivity, the
 * course's creator edits it in CreationMainActivity.
 */
public class CreationKCActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the edit screen, matched in onActivityResult.
     */
    static final int REQUEST_EDIT = 1;

    String courseId;
    /**
     * The course as its caller passed it (the id, and a title that may be ""), then as loaded.
     */
    CreationModel mModel;
    /**
     * The same list instance the adapter holds, so it is cleared and refilled in place before
     * notifying.
     */
    List<CreationKcSubModel> mSubs = new ArrayList<>();
    CreationKcSubAdapter mAdapter;
    ImageView mIvCover;
    TextView mTvDesc;
    TextView mTvPrice;
    TextView mTvPlay;
    TextView mTvBuy;
    TextView mTvEdit;

    @Override
    public void initParams() {
        // The intent must carry a CreationModel under "data"; its id is read at once.
        mModel = (CreationModel) getIntent().getSerializableExtra("data");
        courseId = mModel.getId();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_creation_kc;
    }

    @Override
    public void initView() {
        // The title comes from the passed model until the load replaces it in showKC.
        initToolbar(mModel.getTitle());
        mIvCover = findViewById(R.id.iv_cover);
        mTvDesc = findViewById(R.id.tv_desc);
        mTvPrice = findViewById(R.id.tv_price);
        mTvPlay = findViewById(R.id.tv_play);
        mTvBuy = findViewById(R.id.tv_buy);
        mTvEdit = findViewById(R.id.tv_edit);
        mAdapter = new CreationKcSubAdapter(this, mSubs);
        // A tap on any lesson row counts a play; which row was tapped is not used.
        mAdapter.setOnItemClickListener((view, position, data) -> play());
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAdapter);
        mTvBuy.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Each callback below hides this dialog again.
        doShowLoadingDialog();
        APIUtil.getUtil().getCourseInfo(courseId, new WDNetServiceCallback<ResponseData<CreationModel>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<CreationModel>> call, Response<ResponseData<CreationModel>> response, ResponseData<CreationModel> result) {
                doHideLoadingDialog();
                // Passes the loaded course on to showKC, which fills the page.
                showKC(result.data);
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                // The course is gone (deleted by its creator) or was never there.
                doHideLoadingDialog();
                finish();
            }

            @Override
            protected void onFailure(Call<ResponseData<CreationModel>> call, NetworkFailure t) {
                // On a network failure the page stays as the passed model left it.
                doHideLoadingDialog();
            }
        });
    }

    void showKC(CreationModel body) {
        mModel = body;
        initToolbar(body.getTitle());
        mTvDesc.setText(body.getAd_desc());
        // A free course shows the free label. Otherwise the price goes into a formatted string.
        mTvPrice.setText(body.isFree() ? getString(R.string.gen_label_free) : getString(R.string.creation_kc_price, body.getPrice()));
        mTvPlay.setText(getString(R.string.creation_kc_play, body.getTotal_play()));
        mSubs.clear();
        // video_info is a JSON array of lessons; when it is empty, the lesson list stays empty.
        if (StringUtil.isNotEmpty(body.getVideo_info())) {
            mSubs.addAll(Arrays.asList(GsonHelper.getDeserializer().fromJson(body.getVideo_info(), CreationKcSubModel[].class)));
        }
        mAdapter.notifyDataSetChanged();
        // The creator edits the course; anyone else may buy it when it is charged.
        boolean mine = (HflApplication.getAppCtx().getUserInfo().userid + "").equals(body.getUser_id());
        mTvEdit.setVisibility(mine ? View.VISIBLE : View.GONE);
        // For a viewer who is not the creator, a charged course shows Buy and a free one hides it.
        // The creator never sees Buy.
        mTvBuy.setVisibility(mine || body.isFree() ? View.GONE : View.VISIBLE);
        Glide.with(HflApplication.getAppCtx()).load(body.getCover_img_url()).placeholder(R.mipmap.creation_def).into(mIvCover);
    }

    /**
     * Counts the play, then loads the course again to show the new count.
     */
    void play() {
        APIUtil.getUtil().playCourseCounts(courseId, new WDNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // Reloads the whole course, dialog included, so the page shows the new play count.
                initData();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buy:
                buy();
                break;
            case R.id.tv_edit:
                Bundle bundle = new Bundle();
                bundle.putString("course_id", courseId);
                // The edit screen gets the course id, and a save made there brings a reload
                // through onActivityResult.
                ActivityUtil.startActivityForResult(this, CreationMainActivity.class, bundle, REQUEST_EDIT);
                break;
        }
    }

    /**
     * Orders the course at its price; the order is paid in PayActivity, which comes back here by the
     * course id the pay info carries.
     */
    void buy() {
        doShowLoadingDialog();
        // Uses the price from mModel, which is the loaded course once showKC has run and the
        // passed one before that.
        APIUtil.getUtil().postCartCreation(courseId, mModel.getPrice(), new WDNetServiceCallback<ResponseData<CreationPayInfo>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<CreationPayInfo>> call, Response<ResponseData<CreationPayInfo>> response, ResponseData<CreationPayInfo> result) {
                doHideLoadingDialog();
                // Puts this course's id onto the returned pay info before handing it to
                // PayActivity.
                result.data.setId(courseId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", result.data);
                ActivityUtil.startActivity(CreationKCActivity.this, PayActivity.class, bundle);
                // This page closes, so backing out of payment does not return to it.
                finish();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData<CreationPayInfo>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed edit reloads; a cancelled one leaves the page as it is.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            initData();
        }
    }
}
