/*
 * Shows the user's shipping addresses in a list and lets a row be deleted, edited or made the
 * default. onCreate builds the adapter and a footer. Each onStart fetches the list from the
 * server, stores it in mResult and refreshes the adapter. The adapter draws rows straight from
 * mResult. Delete and set-default requests change mResult only in their success callbacks, and
 * then notify the adapter. mResult is the single shared state: the adapter reads it, and the
 * network callbacks replace it or edit it in place.
 */
package com.bralevex.edu.module.address;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.AddressListResult;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.utils.ScreenSizeUtil;

import retrofit2.Call;
import retrofit2.Response;

public class AddressManagerActivity extends BaseActivity {


    @BindView(R.id.list)
    ListView mList;

    AddressManagerActivity.AddressListAdapter mAdapter;

    AddressListResult mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        // Binding must come before mList is used below, because mList is only filled by this call.
        ButterKnife.bind(this);

        mAdapter = new AddressListAdapter();
        mList.setAdapter(mAdapter);
        // An 8dp view in the divider color is added as the list footer, giving spacing below the
        // last row.
        final View view = new View(this);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_divider));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenSizeUtil.dip2px(8)));
        mList.addFooterView(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("管理收货地址");
        // The fetch runs in onStart, not onCreate, so the list reloads whenever the screen becomes
        // visible again, for example after returning from the edit screen.
        APIUtil.getUtil().fetchAddressList(
                new WDNetServiceCallback<ResponseData<AddressListResult>>(AddressManagerActivity.this) {
                    @Override
                    protected void onSuccess(Call<ResponseData<AddressListResult>> call, Response<ResponseData<AddressListResult>> response, ResponseData<AddressListResult> result) {
                        // Replacing mResult and notifying makes getCount and getView read the new
                        // list on the next layout pass.
                        mResult = result.data;
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {
                    }

                    @Override
                    protected void onFailure(Call<ResponseData<AddressListResult>> call, NetworkFailure t) {
                    }
                }
        );
    }

    /**
     * The row with this id is removed only after the server confirms; a second confirmation for
     * the same id finds no row and removes nothing.
     */
    private void deleteAddress(String addressId,final int position) {
        APIUtil.getUtil().deleteAddress(addressId,new WDNetServiceCallback<ResponseData>(AddressManagerActivity.this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {

                // The loop compares the id as a string with addressId and removes at most the
                // first match. For ids [5, 9] and addressId "9", index 1 is removed and the list
                // becomes [5].
                for (int i = 0; i < mResult.address_list.size(); i++) {
                    if ((mResult.address_list.get(i).id + "").equals(addressId)) {
                        mResult.address_list.remove(i);
                        break;
                    }
                }
                // The adapter is notified even when no row matched, which just redraws the same
                // rows.
                mAdapter.notifyDataSetChanged();

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });
    }

    class AddressListAdapter extends BaseAdapter {

        /**
         * getView sets this to the position of the most recent row it drew with is_default 0. It
         * stays -1 until such a row is drawn.
         */
        int defaultPosition = -1;

        @Override
        public int getCount() {
            // Reports 0 rows until the first fetch succeeds, so getView is never asked for a row
            // while mResult or its list is null.
            return mResult != null && mResult.address_list != null ? mResult.address_list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Rows are read directly from mResult in getView and its click handlers, not through
            // getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row inflates its layout and stores a holder in the view's tag. A recycled row
            // takes its holder back from the tag, so views are looked up once per inflated row.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(AddressManagerActivity.this).inflate(R.layout.item_address_manager, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // position is always below getCount, so this index stays within the list that was
            // current when the adapter was last notified.
            AddressListResult.AddressResult result = mResult.address_list.get(position);
            holder.mName.setText(result.name);
            holder.mPhone.setText(result.phone);
            // The four address parts are joined with no separator. Province "A", city "B", area
            // "C" and detail "D" show as "ABCD".
            holder.mAddress.setText(result.province+result.city+result.area+result.detail);

            // Click listeners are set on every getView call because a recycled row would otherwise
            // act on the item it showed before.
            holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    deleteAddress(result.id+"",position);

                }
            });

            holder.mBtnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddressManagerActivity.this, AddAddressActivity.class);
                    // The whole address object travels as the "result" extra. That putExtra call
                    // only compiles if AddressResult is Serializable or Parcelable.
                    intent.putExtra("result", result);
                    startActivity(intent);
                }
            });


            // is_default == 0 marks the default address
            if (result.is_default == 0) {
                defaultPosition = position;
                // Both branches set the icon, so a recycled row never keeps the checked icon from
                // the row it showed before.
                Drawable drawableLeft = ContextCompat.getDrawable(AddressManagerActivity.this, R.drawable.address_checked);
                holder.mIsConfirm.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,null,null,null);
            } else {
                Drawable drawableLeft = ContextCompat.getDrawable(AddressManagerActivity.this, R.drawable.address_uncheck);
                holder.mIsConfirm.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,null,null,null);
            }

            holder.mIsConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDefaultAddress(result.id+"",position);
                }
            });
            return convertView;
        }

        private void setDefaultAddress(String addressId,final int position) {
            APIUtil.getUtil().setDefaultAddress(addressId,new WDNetServiceCallback<ResponseData>(AddressManagerActivity.this) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }

                @Override
                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {

                    // After the server accepts the change, the tapped row gets 0 and every other
                    // row that had 0 gets 1, so at most one row is the default. For [1,0,1] and
                    // position 2 the list becomes [1,1,0].
                    mResult.address_list.get(position).is_default=0;
                    for (int i = 0; i < mResult.address_list.size(); i++) {
                        if (i != position && mResult.address_list.get(i).is_default == 0) {
                            mResult.address_list.get(i).is_default=1;
                        }
                    }
                    mAdapter.notifyDataSetChanged();

                }

                @Override
                protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                }
            });
        }

        /**
         * Holds the six text views of one row. They are bound once per inflated view, in the
         * constructor.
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

            ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }

}
