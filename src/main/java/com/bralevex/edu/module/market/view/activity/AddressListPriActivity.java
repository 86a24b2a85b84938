/*
 * Lets the user pick a delivery address from a list loaded from the server, and returns the choice
 * to the caller as an "address" extra. initParams reads the current selection from the launching
 * intent, and initView sets up the list, an ItemTouchHelper and a delete-confirmation dialog.
 * initData fetches the list and refreshes the selection. Tapping a row returns it at once. Create
 * and edit open AddressCreateActivity for a result, which triggers a reload, while delete and
 * set-default call the server and rebuild mData. The address field carries the selection across
 * all of these paths and is what back returns.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.market.view.adapter.AddressListPriAdapter;
import com.bralevex.edu.module.market.view.adapter.CustomItemTouchCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AddressListPriActivity extends BaseActivity {

    /**
     * Create and edit share this request code, and onActivityResult reloads only for results that
     * carry it.
     */
    private static final int ADDRESS_CREATE_REQUEST = 0x0C;

    RecyclerView.ItemDecoration lineItemDecoration;

    AddressListPriAdapter mAdapter;
    /**
     * Shared with mAdapter and refilled in place, never replaced, so the adapter sees each reload
     * after notifyDataSetChanged.
     */
    List<AddressListResult.AddressResult> mData;

    EmptyRecyclerView mRecyclerView;
    View mEmptyView;
    ImageView mIvEmpty;
    TextView mTvEmpty;
    TextView mTvSubmit;

    IOSDialog mDelDialog;
    /**
     * Id of the address waiting for delete confirmation; onDel sets it and the dialog's confirm
     * button reads it. It is a string because delAddressList takes one.
     */
    String delId;
    /**
     * The current selection. It starts from the caller's extra and is swapped for the matching
     * entry of each reloaded list, so it holds the server's latest copy.
     */
    AddressListResult.AddressResult address;

    /**
     * The result is set before super.onBackPressed() because the activity finishes inside super,
     * and a result set after that would not reach the caller. The extra is null once the
     * last address has been deleted.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("address", address);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address returned from create or edit becomes the selection, and initData then
        // replaces it with the server's copy that has the same id.
        if (resultCode == RESULT_OK && requestCode == ADDRESS_CREATE_REQUEST) {
            address =( AddressListResult.AddressResult)data.getSerializableExtra("address");
            initData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_primary_list;
    }

    @Override
    public void initParams() {
        // May be null when the caller has no selection; initData then picks the first address it
        // loads.
        address =( AddressListResult.AddressResult)getIntent(). getSerializableExtra("address");

    }

    @Override
    public void initView() {

        initToolbar(R.string.address_list_title);
        mTvSubmit.setText(R.string.address_create_title);

        mData = new ArrayList<>();
        mAdapter = new AddressListPriAdapter(this, mData);

        // The cast is needed because the field is typed as the base ItemDecoration.
        lineItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        ((DividerItemDecoration) lineItemDecoration).setDrawable(getResources().getDrawable(R.drawable.universal_divider));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(lineItemDecoration);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new CustomItemTouchCallback(mAdapter, SystemUtil.dip2px(this,152f)));
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mIvEmpty.setImageResource(R.mipmap.default_address_none);
        mTvEmpty.setText(Html.fromHtml(getResources().getString(R.string.address_none_create)));
        // Tapping the empty view does the same as the add button, so an empty list still leads to
        // creating an address.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvSubmit.performClick();
            }
        });
        // A chosen row goes straight back to the caller with RESULT_OK, and finish is called
        // without passing through onBackPressed.
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<AddressListResult.AddressResult>() {
            @Override
            public void onItemClick(View itemView, int position, AddressListResult.AddressResult data) {
                Intent intent = new Intent();
                intent.putExtra("address", data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mAdapter.setmListener(new AddressListPriAdapter.OptionListener() {
            @Override
            public void onEdit(AddressListResult.AddressResult model) {
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("result", model);
                ActivityUtils.startActivityForResult(AddressListPriActivity.this, AddressCreateActivity.class, mBundle, ADDRESS_CREATE_REQUEST);
            }

            @Override
            public void onDel(AddressListResult.AddressResult model) {
                // Nothing is deleted here; doDel runs only when the dialog's confirm button is
                // pressed, and that button reads delId.
                delId = "" + model.id;
                mDelDialog.show();
            }

            @Override
            public void onDef(AddressListResult.AddressResult model) {
                // Resends the address with its default flag set, and the list is rebuilt from the
                // reply.
                doEdit(model);
            }
        });

        // Built once here so onDel can show it; a second call would reuse the existing instance
        // and only reset its content and buttons.
        makeDelDialog();
    }

    void makeDelDialog() {

        if (mDelDialog == null)
            mDelDialog = new IOSDialog(this);
        mDelDialog.isTitleShow(false).content(R.string.address_del_tip).btnNum(2)
                .btnText(new int[]{R.string.normal_cancel, R.string.normal_define}).setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                mDelDialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                doDel(delId);
                mDelDialog.dismiss();
            }
        });
        // A first press of back only closes the dialog and is consumed, so the activity does not
        // also handle it.
        mDelDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                mDelDialog.dismiss();
                return true;
            }
            return false;
        });

    }

    @Override
    public void initData() {
        APINewUtil.getUtil().getAddressList(new WDNewNetServiceCallback<ResponseData<AddressListResult.AddressResult[]>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<AddressListResult.AddressResult[]>> call, Response<ResponseData<AddressListResult.AddressResult[]>> response, ResponseData<AddressListResult.AddressResult[]> data) {
                // The selection is refreshed from the new list; with none, the first item is taken.
                // If the list is empty, address keeps its old value.
                mData.clear();
                List<AddressListResult.AddressResult> list = new ArrayList<>();
                // Example: with selection id 7 and list ids 3, 7, 9, the fresh copy of 7 is kept.
                // With no selection, 3 is chosen and stays, since no later id equals 3.
                for (int i = 0; i < data.data.length; i++) {
                    list.add(data.data[i]);
                    if (address == null || address.id == data.data[i].id)
                        address = data.data[i];
                }
                mData.addAll(list);
                // The empty view is attached only once the first load has answered, so it never
                // flashes while the request is in flight.
                mRecyclerView.setEmptyView(mEmptyView);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onClientError(int code, String msg) {
                // On a client error the empty view is still attached, so the create prompt appears
                // instead of a blank list.
                mRecyclerView.setEmptyView(mEmptyView);
            }

            @Override
            protected void onFailure(Call<ResponseData<AddressListResult.AddressResult[]>> call, NetworkFailure failure) {
                mRecyclerView.setEmptyView(mEmptyView);
                ToastUtil.getInstance().showToast(AddressListPriActivity.this, R.string.toast_net_error);
            }
        });
    }

    /**
     * Called by the click binding on btn_add_address, and by the empty view through performClick.
     */
    public void onAddAddressButtonClicked() {
        ActivityUtils.startActivityForResult(this, AddressCreateActivity.class, ADDRESS_CREATE_REQUEST);
    }


    /**
     * 设置为默认地址
     */
    void doEdit(AddressListResult.AddressResult model) {
        // A null model sends nothing.
        if (model==null)
            return;

        // The stored fields are sent back unchanged, with "1" in the slot before the id, and the
        // reply carries the whole list.
        APINewUtil.getUtil().editAddressList(model.name, model.phone,  model.province,  model.city,  model.area,
                model.detail,"1","" + model.id,  new WDNewNetServiceCallback<ResponseData<AddressListResult.AddressResult[]>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<AddressListResult.AddressResult[]>> call, Response<ResponseData<AddressListResult.AddressResult[]>> response, ResponseData<AddressListResult.AddressResult[]> data) {
                ToastUtil.getInstance().showToast(AddressListPriActivity.this, R.string.normal_succ);
                mData.clear();
                List<AddressListResult.AddressResult> list = new ArrayList<>();
                for (int i = 0; i < data.data.length; i++) {
                    list.add(data.data[i]);
                    // Unlike initData, this loop leaves a null selection null and only refreshes a
                    // selection that already exists.
                    if (address != null && data.data[i].id == address.id)
                        address = data.data[i];
                }
                mData.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            // Errors are ignored here, so the list stays as it was.
            @Override
            protected void onClientError(int code, String msg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<AddressListResult.AddressResult[]>> call, NetworkFailure failure) {

            }
        });
    }
    void doDel(String id){

        APINewUtil.getUtil().delAddressList(id,new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData data) {
                // parseInt turns the string id back into a number to compare with the selected
                // one. Deleting the selected address clears it, and the reload picks the first one.
                if (address != null && StringUtil.parseInt(id)==address.id)
                    address=null;
                // The list is reloaded rather than trimmed locally, so what remains is whatever
                // the server returns.
                initData();
            }

            @Override
            protected void onClientError(int code, String msg) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {

            }
        });
    }

}
