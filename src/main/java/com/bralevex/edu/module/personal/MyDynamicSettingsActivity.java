/*
 * Lists channels, each with a name and an on/off switch, loaded once in onCreate from a single
 * request. mData stays null until that request succeeds, and the adapter shows no rows until then.
 * Toggling a switch sends the new state as 1 or 0 together with that row's channel id. A
 * successful request writes the new state into mData. A client error or failure only redraws the
 * rows from mData, which still holds the last saved state, so the switch springs back. Errors
 * during the first load are ignored and leave the list empty.
 */
package com.bralevex.edu.module.personal;

import android.os.Bundle;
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
import com.bralevex.edu.net.model.DynamicSettings;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.widget.SwitchButton;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyDynamicSettingsActivity extends BaseActivity {

    @BindView(R.id.list_settings)
    ListView mListSettings;

    SettingsAdapter mAdapter;
    /**
     * Null until the first load succeeds; it is then replaced as a whole by the response list and
     * also updated per row after each saved toggle.
     */
    List<DynamicSettings> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dynamic_settings);
        ButterKnife.bind(this);
        mAdapter = new SettingsAdapter();
        // The adapter is attached before any data arrives, which is why getCount guards against a
        // null mData.
        mListSettings.setAdapter(mAdapter);

        APIUtil.getUtil().dynamicSettings(new WDNetServiceCallback<ResponseData<List<DynamicSettings>>>(this) {
            // Errors during the first load leave the list empty and show nothing.
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }

            @Override
            protected void onSuccess(Call<ResponseData<List<DynamicSettings>>> call, Response<ResponseData<List<DynamicSettings>>> response, ResponseData<List<DynamicSettings>> result) {
                // If the response carries no list, mData stays null and getCount keeps the list
                // empty.
                mData = result.data;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(Call<ResponseData<List<DynamicSettings>>> call, NetworkFailure t) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("设置频道");
    }

    public class SettingsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports zero rows while mData is null, so getView is never asked for a row before
            // data exists.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Only newly inflated rows build a ViewHolder; recycled rows reuse the holder stored
            // in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(MyDynamicSettingsActivity.this).inflate(R.layout.item_settings, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.mName.setText(mData.get(position).channel_name);
            // Detach the previous row's listener so setting the state below sends no request.
            holder.mSwitch.setOnCheckedChangeListener(null);
            // Only open == 1 shows as on; any other value shows as off.
            if (mData.get(position).open == 1) {
                holder.mSwitch.setChecked(true);
            } else {
                holder.mSwitch.setChecked(false);
            }
            // A new listener is attached on every bind so that it captures this row's current
            // position, not the position of whatever row the view showed before.
            holder.mSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, final boolean isChecked) {
                    // Computed here but copied into mData only on success, so a rejected change
                    // leaves the saved state untouched.
                    final int open = isChecked ? 1 : 0;
                    APIUtil.getUtil().doDynamicSettings(open, mData.get(position).channel_id, new WDNetServiceCallback<ResponseData<List<DynamicSettings>>>(MyDynamicSettingsActivity.this) {
                        // Revert the switch when the change could not be saved
                        @Override
                        protected void onClientError(int errorCode, String errorMsg) {
                            // Restoring the previous state rebinds the rows from mData, which
                            // still holds the saved value, so no further request is sent.
                            SettingsAdapter.this.notifyDataSetChanged();
                        }

                        @Override
                        protected void onSuccess(Call<ResponseData<List<DynamicSettings>>> call, Response<ResponseData<List<DynamicSettings>>> response, ResponseData<List<DynamicSettings>> result) {
                            // Commits the new state, so later redraws and recycled rows show the
                            // saved value.
                            mData.get(position).open = open;
                        }

                        // A network failure is handled like a client error: the rows are redrawn
                        // from the unchanged mData.
                        @Override
                        protected void onFailure(Call<ResponseData<List<DynamicSettings>>> call, NetworkFailure t) {
                            SettingsAdapter.this.notifyDataSetChanged();
                        }
                    });
                }
            });
            return convertView;
        }

        /**
         * Holds the two views of one row, bound once when the row is inflated and kept in the
         * row's tag for reuse.
         */
        public class ViewHolder {
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.switch_btn)
            SwitchButton mSwitch;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
