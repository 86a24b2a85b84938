/*
 * Lists the items with their picture strips and acts as their PicListener. An add tap records the
 * item in mCurrent and opens the system gallery. The picked image is resolved to a file path,
 * scaled down, saved and uploaded. The returned address is appended to mCurrent's picture list
 * before the list is redrawn. A picture tap opens every picture of that item full screen at the
 * tapped one. Confirm returns the same item list, now holding the new addresses, to the caller.
 */
package com.bralevex.edu.module.order.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.CommunityList;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.BitmapUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.ShowBigImagActivity;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.view.adapter.ChoicePicAdapter;
import com.bralevex.edu.module.order.view.adapter.OrderRefundPicAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Picture evidence of an after-sale request: each item (extra "data") with its pictures. A
 * picture picked from the gallery is uploaded and its address added to the item; the items go
 * back as "data" with RESULT_OK.
 */
public class RefundPicActivity extends BaseActivity implements ChoicePicAdapter.PicListener {
    /**
     * Request code for the gallery pick, the only request this screen checks.
     */
    static final int PIC_REQUEST = 1;
    ArrayList<OrderSubResult> mDatas;
    OrderRefundPicAdapter mAdapter;
    /**
     * The item the next picked picture belongs to; it is set on each add tap and read only after
     * the upload succeeds.
     */
    OrderSubResult mCurrent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_refund_edit;
    }

    @Override
    public void initParams() {
        mDatas = (ArrayList<OrderSubResult>) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        initToolbar(R.string.refund_pic_title);
        mAdapter = new OrderRefundPicAdapter(this, mDatas);
        // The adapter reports add, delete and picture taps back to this activity.
        mAdapter.setmPicListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.tv_define).setOnClickListener(v -> {
            // The list passed back is the same mDatas whose items received the uploaded addresses.
            setResult(RESULT_OK, new Intent().putExtra("data", mDatas));
            finish();
        });
    }

    @Override
    public void onAddClick(OrderSubResult subResult, String data) {
        mCurrent = subResult;
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PIC_REQUEST);
    }

    /**
     * The picture adapter has already taken it out of the item's list.
     */
    @Override
    public void onDelClick(OrderSubResult subResult, String data) {
    }

    @Override
    public void onPicClick(OrderSubResult subResult, String data) {
        // The viewer takes Pic objects, so each address of the item is wrapped with only big_url
        // set.
        List<CommunityList.CommunityDetail.Pic> pics = new ArrayList<>();
        for (String url : subResult.getPic()) {
            CommunityList.CommunityDetail.Pic pic = new CommunityList.CommunityDetail.Pic();
            pic.big_url = url;
            pics.add(pic);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("bigUrl", (Serializable) pics);
        // The start position is the tapped address's index in the item's list, so the third
        // picture gives 2; an address not in the list gives -1.
        bundle.putInt("pos", subResult.getPic().indexOf(data));
        ActivityUtils.startActivity(this, ShowBigImagActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or an intent without a content URI returns here
        // with nothing uploaded.
        if (requestCode != PIC_REQUEST || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = BitmapUtil.getRealPathFromURI(this, data.getData());
        // The image is reduced with 480 and 800 as the size arguments before being saved, so the
        // smaller file is uploaded in place of the original.
        File file = BitmapUtil.saveBitmapToSdCard(BitmapUtil.getSmallBitmap(path, 480, 800));
        // Each of the three callbacks hides the dialog, so it closes whether the upload succeeds,
        // is rejected or fails.
        doShowLoadingDialog();
        APINewUtil.getUtil().uploadRefundPic(file, new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                doHideLoadingDialog();
                // The response data is read as a map, and its url entry is appended to the item
                // recorded at the add tap.
                mCurrent.getPic().add((String) ((Map) result.data).get("url"));
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onClientError(int code, String errorMessage) {
                doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });
    }
}
