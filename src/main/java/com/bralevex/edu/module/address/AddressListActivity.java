/*
 * Lists the user's saved addresses. onStart fetches the list each time the screen becomes visible
 * and refreshes the adapter, so the list reloads after returning from the add or manager screen.
 * When the screen is opened with type "choose", tapping a row returns that AddressResult in the
 * "data" extra with RESULT_OK; otherwise no item click listener is set.
 */
package com.bralevex.edu.module.address;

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
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.AddressListResult;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;

import retrofit2.Call;
import retrofit2.Response;

public class AddressListActivity extends BaseActivity {
    /**
     * Latest fetched result; null until the first successful fetch, and the adapter treats null as
     * an empty list.
     */
    AddressListResult mResult;

    @BindView(R.id.list)
    ListView mList;
    AddressListAdapter mAdapter;

    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);

        type = getIntent().getStringExtra("type");
        ButterKnife.bind(this);
        mAdapter = new AddressListAdapter();
        mList.setAdapter(mAdapter);
        if(type!=null && type.equals("choose")){
            // 选择收货地址
            mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent data = new Intent();
                    // Position i maps straight onto address_list, the same indexing getView uses.
                    data.putExtra("data",mResult.address_list.get(i));
                    setResult(RESULT_OK,data);
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.btn_add_address)
    public void onAddAddressButtonClicked(){
        // Started without requesting a result, so a newly added address appears only through the
        // reload in onStart.
        startActivity(new Intent(this,AddAddressActivity.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("收货地址列表");
        setupCommonHeadRight("管理", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AddressListActivity.this,AddressManagerActivity.class));
            }
        });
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

    class AddressListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Zero rows when nothing has been fetched or the list is missing, so getView is not
            // asked for rows while mResult is null.
            return mResult==null||mResult.address_list==null?0:mResult.address_list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Rows are recycled: a view is inflated and tagged with its holder only once, and
            // later passes reuse the tag.
            if(convertView == null){
                convertView = LayoutInflater.from(AddressListActivity.this).inflate(R.layout.item_address,null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            AddressListResult.AddressResult result = mResult.address_list.get(i);
            holder.mName.setText(result.name);
            holder.mPhone.setText(result.phone);
            // Parts are joined without separators, e.g. province P, city C, area A and detail D
            // display as PCAD.
            holder.mAddress.setText(result.province+result.city+result.area+result.detail);

            // is_default 0 shows the marker, matching the switch state the add screen sets for the
            // same value.
            if(result.is_default == 0){
                holder.mIsConfirm.setVisibility(View.VISIBLE);
            }else{
                holder.mIsConfirm.setVisibility(View.GONE);
            }

            return convertView;
        }
        public class ViewHolder{
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.phone)
            TextView mPhone;
            @BindView(R.id.confirm)
            TextView mIsConfirm;
            @BindView(R.id.address)
            TextView mAddress;
            ViewHolder(View rootView){
                ButterKnife.bind(this,rootView);
            }
        }
    }
}
