/*
 * Lists the user's addresses and lets one be picked, edited, deleted or added, handing the current
 * pick back to the caller as the "address" extra. initParams reads the incoming address, initView
 * builds the adapter and both decorations, and initData loads the list through APINewUtil. Edit
 * and delete change the data on the server, then refresh mData and return to list mode through
 * showWithMenu(false). The address field holds the pick returned on back press, and every reload
 * keeps it in step with the fresh server data. The adapter's choice mode decides whether the
 * bottom button opens the create screen or submits the adapter's choice.
 */
package com.bralevex.edu.module.market.deprecated;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.AddressListResult.AddressResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.market.view.activity.AddressCreateActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class AddressListActivity extends BaseActivity {

    /**
     * One request code serves both the create launch and the edit launch, and onActivityResult
     * uses it to pick up the returned address.
     */
    private static final int ADDRESS_CREATE_REQUEST = 12;

    @BindView(R.id.recycler)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.id_empty_view)
    View mEmptyView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @BindView(R.id.btn_add_address)
    TextView mTvSubmit;

    AddressListAdapter mAdapter;
    /**
     * This is the same list instance given to the adapter, so responses clear and refill it in
     * place rather than replacing it.
     */
    List<AddressResult> mData;

    RecyclerView.ItemDecoration lineItemDecoration;
    RecyclerView.ItemDecoration spaceItemDecoration;

    /**
     * This holds the address returned on back press. It starts from the launching intent and is
     * replaced by matching server entries after each load.
     */
    AddressResult address;

    /**
     * Sends the chosen address back with the "Y" flag and its id turned into a string by
     * concatenation. It then rebuilds the list from the array in the response. With no choice it
     * only leaves edit mode.
     */
    void doEdit(final AddressResult model) {
        if (model == null) {
            showWithMenu(false);
            return;
        }
        APINewUtil.getUtil().editAddressList(
                model.name,
                model.phone,
                model.province,
                model.city,
                model.area,
                model.detail,
                "Y",
                model.id + "",
                new WDNewNetServiceCallback<ResponseData<AddressResult[]>>(this) {
                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(Call<ResponseData<AddressResult[]>> call, Response<ResponseData<AddressResult[]>> response, ResponseData<AddressResult[]> result) {
                        // No second request is needed here, because the response already carries
                        // the whole list.
                        ToastUtil.getInstance().showToast(AddressListActivity.this, R.string.normal_succ);
                        mData.clear();
                        List<AddressResult> temp = new ArrayList<>();
                        for (int i = 0; i < result.data.length; i++) {
                            temp.add(result.data[i]);

                            // The current address is replaced with fresh data only when one is set
                            // and the edited entry is that address.
                            if (address != null && model.id == address.id && result.data[i].id == model.id) {
                                // For example, with a current address of id 5, an edit of id 5 and
                                // a response containing id 5, that element becomes the current
                                // address; an edit of id 7 leaves it untouched.
                                address = result.data[i];
                            }
                        }
                        mData.addAll(temp);
                        mAdapter.cleanChecked();

                        // Besides leaving edit mode, this calls notifyDataSetChanged, which
                        // redraws the refilled list.
                        showWithMenu(false);
                    }

                    @Override
                    protected void onFailure(Call<ResponseData<AddressResult[]>> call, NetworkFailure t) {

                    }
                }
        );
    }

    /**
     * Deletes by string id, then reloads the whole list instead of trimming mData locally.
     */
    void doDel(final String id) {
        APINewUtil.getUtil().delAddressList(
                id,
                new WDNewNetServiceCallback<ResponseData>(this) {
                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {

                        // The current address is cleared only when one is set and it is the
                        // removed entry.
                        if (address != null && StringUtil.parseInt(id) == address.id) {
                            address = null;
                        }

                        // The reload is asynchronous, so mData is refilled later in initData's
                        // callback, after the mode switch below.
                        initData();

                        showWithMenu(false);
                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                    }
                }
        );
    }

    /**
     * Switches between list mode (false) and edit mode (true), changing the toolbar title, the
     * adapter's edit flag, the bottom button text, the options menu and the item decoration
     * together. Each branch removes both decorations before adding one, so repeated calls never
     * stack a decoration.
     */
    void showWithMenu(boolean edit) {
        if (!edit) {
            initToolbar(R.string.address_list_title);
            mAdapter.setEdit(false);
            mTvSubmit.setText(R.string.address_create_title);
            // This re-runs onPrepareOptionsMenu, which chooses its items from getChoiseMode rather
            // than from the edit flag.
            invalidateOptionsMenu();
            mAdapter.notifyDataSetChanged();
            mRecyclerView.removeItemDecoration(lineItemDecoration);
            mRecyclerView.removeItemDecoration(spaceItemDecoration);
            mRecyclerView.addItemDecoration(lineItemDecoration);
        } else {
            initToolbar(R.string.address_edit_title);
            mAdapter.setEdit(true);
            mTvSubmit.setText(R.string.normal_save);
            invalidateOptionsMenu();
            mAdapter.notifyDataSetChanged();
            mRecyclerView.removeItemDecoration(spaceItemDecoration);
            mRecyclerView.removeItemDecoration(lineItemDecoration);
            mRecyclerView.addItemDecoration(spaceItemDecoration);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only mode 0 shows the edit item; any other value shows cancel.
        int choiseMode = mAdapter.getChoiseMode();
        // 0: no choice mode
        if (choiseMode == 0) {
            menu.findItem(R.id.action_edit).setVisible(true);
            menu.findItem(R.id.action_cancel).setVisible(false);
        } else {
            menu.findItem(R.id.action_edit).setVisible(false);
            menu.findItem(R.id.action_cancel).setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_edit) {
            showWithMenu(true);
            return true;
        } else if (id == R.id.action_cancel) {
            showWithMenu(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only returns to list mode. Otherwise the current address goes back
        // with RESULT_OK, and it can be null when none was passed in and the loaded list was
        // empty.
        if (mAdapter.isEdit()) {
            showWithMenu(false);
        } else {
            Intent intent = new Intent();
            intent.putExtra("address", this.address);

            setResult(Activity.RESULT_OK, intent);
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_primary_list;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the create or edit screen is handled. The returned address
        // becomes the current one, and the list is reloaded so the change appears.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ADDRESS_CREATE_REQUEST) {
                AddressResult result = (AddressResult) data.getSerializableExtra("address");
                this.address = result;
                showWithMenu(false);

                initData();
            }
        }
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        // This is null when the caller sends no address, and initData then takes the first loaded
        // item.
        this.address = (AddressResult) intent.getSerializableExtra("address");
    }

    @Override
    public void initView() {
        initToolbar(R.string.address_list_title);
        mData = new ArrayList<>();
        mAdapter = new AddressListAdapter(this, mData);
        // Mode 0 makes the bottom button open the create screen instead of submitting a choice.
        mAdapter.setChoiseMode(0);

        // The divider is used in list mode and the 6dp spacing in edit mode; showWithMenu swaps
        // between them.
        lineItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        spaceItemDecoration = new SpaceItemDecoration(SystemUtil.dip2px(this, 6), 0);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list starts with the divider, matching what showWithMenu(false) sets.
        mRecyclerView.addItemDecoration(lineItemDecoration);
        mRecyclerView.setAdapter(mAdapter);

        mIvEmpty.setImageResource(R.mipmap.default_address_none);
        mTvEmpty.setText(Html.fromHtml(getResources().getString(R.string.address_none_create)));

        // Tapping the empty view acts like tapping the bottom button.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvSubmit.performClick();
            }
        });

        // The adapter's edit callback opens the create screen with the item under "result". Delete
        // goes through doDel. Select returns the item at once.
        mAdapter.setmListener(new AddressListAdapter.OptionListener() {
            @Override
            public void onEdit(AddressResult model) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("result", model);
                ActivityUtils.startActivityForResult(AddressListActivity.this, AddressCreateActivity.class, bundle, ADDRESS_CREATE_REQUEST);
            }

            @Override
            public void onDel(AddressResult model) {
                doDel(model.id + "");
            }

            @Override
            public void onSel(AddressResult model) {
                // Picking an item finishes straight away with that item, bypassing the address
                // field and onBackPressed.
                Intent intent = new Intent();
                intent.putExtra("address", model);

                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        APINewUtil.getUtil().getAddressList(
                new WDNewNetServiceCallback<ResponseData<AddressResult[]>>(this) {
                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(Call<ResponseData<AddressResult[]>> call, Response<ResponseData<AddressResult[]>> response, ResponseData<AddressResult[]> result) {
                        mData.clear();
                        List<AddressResult> temp = new ArrayList<>();
                        for (int i = 0; i < result.data.length; i++) {
                            temp.add(result.data[i]);
                            // The current address is refreshed from the list; with none, the first
                            // item is taken. An empty result leaves it as it was.
                            if (address == null || address.id == result.data[i].id)
                                address = result.data[i];
                        }
                        mData.addAll(temp);
                        // The empty view is attached here, after a load returns, rather than in
                        // initView.
                        mRecyclerView.setEmptyView(mEmptyView);
                        mAdapter.cleanChecked();
                    }

                    @Override
                    protected void onFailure(Call<ResponseData<AddressResult[]>> call, NetworkFailure t) {

                    }
                }
        );
    }

    @OnClick({R.id.btn_add_address})
    public void onAddAddressButtonClicked() {

        // In mode 0 the button adds a new address. Otherwise it saves the adapter's choice through
        // doEdit, which only leaves edit mode when nothing is chosen.
        if (mAdapter.getChoiseMode() == 0) {
            ActivityUtils.startActivityForResult(this, AddressCreateActivity.class, ADDRESS_CREATE_REQUEST);
        } else {
            doEdit(mAdapter.getChoice());
        }
    }
}
