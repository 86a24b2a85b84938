/*
 * Shows the user's delivery addresses in a list and lets each row be deleted, edited or made the
 * default. The list is fetched from the server on every onStart and kept in mResult, which the
 * inner adapter reads for both its row count and its rows. Delete and set-default taps send a
 * request and change mResult only in the success callback, then call notifyDataSetChanged so the
 * list redraws from the changed data. Client errors and network failures leave the list as it was.
 */
package com.bralevex.edu.module.personal.deprecated;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.module.base.deprecated.BaseActivity;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class AddressManagerActivity extends BaseActivity {
    @BindView(R.id.list)
    ListView mList;

    /**
     * Created once in onCreate; it holds no data of its own and reads everything from mResult.
     */
    AddressListAdapter mAdapter;
    /**
     * Null until the first fetch succeeds; the adapter reports zero rows while it, or its address
     * list, is null.
     */
    AddressListResult mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        // Binding has to come after setContentView so that the list view exists in the inflated
        // layout.
        ButterKnife.bind(this);

        mAdapter = new AddressListAdapter();
        mList.setAdapter(mAdapter);

        // An 8dp footer in the divider colour, converted to pixels for its layout params, sits
        // under the last row; it is added in onCreate, so repeated onStart calls add no further
        // footers.
        View footerView = new View(this);
        footerView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_divider));
        footerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenSizeUtil.dip2px(8.0)));
        mList.addFooterView(footerView);
    }

    @Override
    protected void onStart() {
        super.onStart();

        setupCommonHeadTitle("管理收货地址");

        // Runs on every start, so returning from the edit screen fetches the list again and
        // replaces mResult as a whole.
        APIUtil.getUtil().fetchAddressList(new WDNetServiceCallback<ResponseData<AddressListResult>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<AddressListResult>> call, Response<ResponseData<AddressListResult>> response, ResponseData<AddressListResult> result) {
                mResult = result.data;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(Call<ResponseData<AddressListResult>> call, NetworkFailure t) {

            }
        });
    }

    /**
     * Removes the row with this id only after the server confirms the delete; a second
     * confirmation for the same id finds no row and removes nothing.
     */
    private void deleteAddress(String id, final int position) {
        APIUtil.getUtil().deleteAddress(id, new WDNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // Each row id is turned into text the same way the delete button built it, so the
                // strings match for the tapped row, and the loop stops at the first match.
                for (int i = 0; i < mResult.address_list.size(); i++) {
                    if (("" + mResult.address_list.get(i).id).equals(id)) {
                        mResult.address_list.remove(i);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });
    }

    class AddressListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows while nothing has loaded, which also keeps getView from reading a null
            // mResult.
            return mResult != null && mResult.address_list != null ?
                    mResult.address_list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Rows are read straight from mResult inside getView, so no item or row id is exposed
            // here.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A recycled row already carries its ViewHolder as its tag; only a fresh inflation
            // needs a new holder, and storing it as the tag lets later calls reuse it.
            if (convertView == null) {
                convertView = LayoutInflater.from(AddressManagerActivity.this)
                        .inflate(R.layout.item_address_manager, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else holder = (ViewHolder) convertView.getTag();

            // Indexing works here because getCount bounds position by this same list's size.
            final AddressListResult.AddressResult result = mResult.address_list.get(position);

            holder.mName.setText(result.name);
            holder.mPhone.setText(result.phone);
            // The four address parts are joined with no separator, e.g. province A, city B, area C
            // and detail D show as ABCD.
            holder.mAddress.setText(result.province + result.city + result.area + result.detail);
            // Listeners are set again on every bind, so a recycled row's buttons act on the row
            // now shown rather than the one it held before.
            holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteAddress("" + result.id, position);
                }
            });
            holder.mBtnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddressManagerActivity.this, AddAddressActivity.class);
                    // The whole row object goes to the edit screen under the key result.
                    intent.putExtra("result", result);
                    startActivity(intent);
                }
            });

            // "0" marks the default address
            if ("0".equals(result.is_default)) {
                // The checked drawable goes on the left of the text at its own size; the else
                // branch puts the unchecked one in the same place.
                Drawable drawable = ContextCompat.getDrawable(AddressManagerActivity.this,
                        R.drawable.address_checked);

                holder.mIsConfirm.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                Drawable drawable = ContextCompat.getDrawable(AddressManagerActivity.this,
                        R.drawable.address_uncheck);

                holder.mIsConfirm.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }

            holder.mIsConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap uses the row's own id, so the right row is flagged when the reply
                    // comes back.
                    setDefaultAddress("" + result.id, position);
                }
            });

            return convertView;
        }

        /**
         * After the server accepts, the row with the tapped id gets "0" and every other row gets
         * "1", so at most one row shows as checked.
         */
        private void setDefaultAddress(final String id, final int position) {
            APIUtil.getUtil().setDefaultAddress(id, new WDNetServiceCallback<ResponseData>(AddressManagerActivity.this) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }

                @Override
                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                    // E.g. tapping id 7 with rows 3, 7 and 9 gives is_default values 1, 0 and 1.
                    for (AddressListResult.AddressResult item : mResult.address_list)
                        item.is_default = ("" + item.id).equals(id) ? "0" : "1";
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                }
            });
        }

        /**
         * Holds the six views of one row so getView can fill them without looking them up again.
         */
        public class ViewHolder {
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.phone)
            TextView mPhone;
            @BindView(R.id.confirm)
            TextView mIsConfirm;
            @BindView(R.id.address)
            TextView mAddress;
            @BindView(R.id.btn_delete)
            TextView mBtnDelete;
            @BindView(R.id.btn_edit)
            TextView mBtnEdit;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
