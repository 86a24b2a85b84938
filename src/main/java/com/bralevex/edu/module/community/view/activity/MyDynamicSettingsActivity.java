/*
 * Lists settings channels, each with an on/off switch, and sends every toggle to the server.
 * onCreate loads the list once through dynamicSettings into mData, which SettingsAdapter reads.
 * Each switch change calls doDynamicSettings with 1 or 0 and the row's channel_id. If that request
 * fails or is rejected, the switch is flipped back, so it keeps showing the last state the server
 * accepted.
 */
package com.bralevex.edu.module.community.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.DynamicSettings;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.base.view.widget.SwitchButton;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyDynamicSettingsActivity extends BaseActivity {
    ListView mListSettings;
    /**
     * Null until the first load succeeds; getCount treats null as an empty list.
     */
    List<DynamicSettings> mData;
    SettingsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dynamic_settings);
        ButterKnife.bind(this);
        // The adapter is attached before the request, so the list starts empty and fills when
        // onSuccess replaces mData.
        mAdapter = new SettingsAdapter();
        mListSettings.setAdapter(mAdapter);
        APIUtil.getUtil().dynamicSettings(new WDNetServiceCallback<ResponseData<List<DynamicSettings>>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<List<DynamicSettings>>> call, Response<ResponseData<List<DynamicSettings>>> response, ResponseData<List<DynamicSettings>> result) {
                // Replaces the list rather than merging into it; a null data field leaves the list
                // empty.
                mData = result.data;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(Call<ResponseData<List<DynamicSettings>>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("\u8bbe\u7f6e\u9891\u9053");
    }


    public class SettingsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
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
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            View result = null;
            if (convertView == null) {
                result = LayoutInflater.from(MyDynamicSettingsActivity.this).inflate(R.layout.item_settings, null);
                holder = new ViewHolder(result);
                result.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                result = convertView;
            }
            // A final copy so that the request callbacks below can reach this row's switch.
            final ViewHolder holder1 = holder;
            holder.mName.setText(mData.get(position).channel_name);
            // open is read as a flag: 1 shows the switch on, and any other value shows it off.
            holder.mSwitch.setOnCheckedChangeListener(null);
            if (mData.get(position).open == 1) {
                holder.mSwitch.setChecked(true);
            } else {
                holder.mSwitch.setChecked(false);
            }
            // The listener is replaced on each bind, so it always carries the position that the
            // row now shows.
            holder.mSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, final boolean isChecked) {
                    // Example: turning a switch on sends status 1 with that row's channel_id, and
                    // turning it off sends 0.
                    final int status = isChecked ? 1 : 0;
                    APIUtil.getUtil().doDynamicSettings(status, mData.get(position).channel_id,
                            new WDNetServiceCallback<ResponseData<List<DynamicSettings>>>(MyDynamicSettingsActivity.this) {
                        @Override
                        protected void onSuccess(Call<ResponseData<List<DynamicSettings>>> call, Response<ResponseData<List<DynamicSettings>>> response, ResponseData<List<DynamicSettings>> result) {
                            mData.get(position).open = status;
                        }

                        @Override
                        protected void onFailure(Call<ResponseData<List<DynamicSettings>>> call, NetworkFailure t) {
                            // Restores the state from before the user's tap, for example back to
                            // off after a failed attempt to turn it on.
                            holder1.mSwitch.setOnCheckedChangeListener(null);
                            holder1.mSwitch.setChecked(!isChecked);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        protected void onClientError(int errorCode, String errorMsg) {
                            // Applies the same revert when the server answers with an error.
                            holder1.mSwitch.setOnCheckedChangeListener(null);
                            holder1.mSwitch.setChecked(!isChecked);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
            return result;
        }

        public class ViewHolder {
            TextView mName;
            SwitchButton mSwitch;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
