/*
 * Shows the user's delivery addresses in a ListView and fetches them again each time the screen
 * starts. An inner adapter reads the rows from the shared mResult field. When started with the
 * string extra "type" set to "choose", a tapped row goes back to the caller as the "data" extra
 * with RESULT_OK; otherwise the rows are for display only. The add button opens the add screen and
 * the header's right action opens the manager screen, and coming back from either runs onStart
 * again, which fetches the list again.
 */
package com.bralevex.edu.module.personal.deprecated;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.deprecated.BaseActivity;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class AddressListActivity extends BaseActivity {

    /**
     * Latest fetch result; it is null until the first response arrives, and the adapter treats
     * null as an empty list.
     */
    AddressListResult mResult;

    @BindView(R.id.list)                    ListView mList;
    AddressListAdapter mAdapter;

    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);

        // Read before binding; only the value "choose" turns on row selection below, and a missing
        // extra leaves type null, which the check allows for.
        type = getIntent().getStringExtra("type");

        ButterKnife.bind(this);
        mAdapter = new AddressListAdapter();
        mList.setAdapter(mAdapter);

        if (type != null && type.equals("choose"))
        {
            mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent i = new Intent();
                    // The row position indexes address_list directly, matching the adapter, which
                    // shows the list in its given order.
                    i.putExtra("data", mResult.address_list.get(position));
                    setResult(RESULT_OK, i);
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.btn_add_address)
    public void onAddAddressButtonClicked() {
        // Started without asking for a result, so a new address reaches this screen only through
        // the fetch in onStart.
        startActivity(new Intent(this, AddAddressActivity.class));
    }

    @Override
    protected void onStart() {
        super.onStart();

        setupCommonHeadTitle("收货地址列表");

        setupCommonHeadRight("管理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddressListActivity.this, AddressManagerActivity.class));
            }
        });

        // Fetched in onStart, not onCreate, so each return to this screen reloads the list; on
        // success the new data replaces mResult and the adapter redraws.
        APIUtil.getUtil().fetchAddressList(new WDNetServiceCallback<ResponseData<AddressListResult>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<AddressListResult>> call, Response<ResponseData<AddressListResult>> response, ResponseData<AddressListResult> result) {
                mResult = result.data;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(Call<ResponseData<AddressListResult>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int code, String msg) {

            }
        });

    }

    class AddressListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports zero rows while mResult or its list is null, so getView runs only once data
            // has arrived.
            return mResult == null || mResult.address_list == null ? 0 : mResult.address_list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // A newly inflated row stores its holder in its tag; a recycled row takes the
                // holder back from the tag, so its views are looked up only once.
                convertView = LayoutInflater.from(AddressListActivity.this).inflate(R.layout.item_address, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            AddressListResult.AddressResult result = mResult.address_list.get(position);

            holder.mName.setText(result.name);
            holder.mPhone.setText(result.phone);
            // The region and the detail are joined with no separator; for example "A", "B", "C"
            // and "D" give "ABCD".
            holder.mAddress.setText(result.province + result.city + result.area + result.detail);


            // GONE rather than INVISIBLE, so a row for an address that is not the default leaves
            // no empty gap where the tag would be.
            if ("0".equals(result.is_default)){
                holder.mIsConfirm.setVisibility(View.VISIBLE);
            } else {
                holder.mIsConfirm.setVisibility(View.GONE);
            }

            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.name)                                            TextView mName;
            @BindView(R.id.phone)                                           TextView mPhone;
            @BindView(R.id.confirm)                                         TextView mIsConfirm;
            @BindView(R.id.address)                                         TextView mAddress;

            ViewHolder(View view) {
                // Binding in the constructor fills the four fields before getView writes to them.
                ButterKnife.bind(this, view);
            }
        }
    }
}
