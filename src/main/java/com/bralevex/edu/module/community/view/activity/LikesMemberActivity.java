/*
 * Shows a paged list of users fetched with fetchFansMember. Pull-down reloads from the first page
 * and pull-up appends the next page. The activity keeps the page counter and the mData list that
 * UserAdapter reads. fetchGroupMember sends the current page, and its success callback advances
 * the counter, replaces or appends rows, and turns off pull-up once the last page has arrived.
 * Tapping a row opens UserCenterActivity for that user unless it is the logged-in user.
 */
package com.bralevex.edu.module.community.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.User;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;
import com.bralevex.edu.module.personal.view.activity.UserCenterActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LikesMemberActivity extends BaseActivity {
    /**
     * Set by ButterKnife.bind through LikesMemberActivity$$ViewBinder, so it is null until
     * onCreate has called bind.
     */
    PullToRefreshListView mListGroupMember;

    /**
     * Rows from every page loaded so far, in fetch order; the network callback writes them and
     * UserAdapter reads them.
     */
    List<User.UserList> mData;
    UserAdapter mAdapter;
    /**
     * Next page to request, starting at 1; it is advanced only after a successful response, so a
     * failed request is retried with the same page.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        // Must run before the list is touched below, since it assigns mListGroupMember.
        ButterKnife.bind(this);
        mData = new ArrayList<>();

        mListGroupMember.setMode(PullToRefreshBase.Mode.BOTH);
        mListGroupMember.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting the page makes the next success clear mData, and restoring BOTH
                // re-enables the pull-up that the last page may have switched off.
                page = 1;
                mListGroupMember.setMode(PullToRefreshBase.Mode.BOTH);
                fetchGroupMember();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses the page already advanced by the previous success, so this appends the next
                // page.
                fetchGroupMember();
            }
        });
        mAdapter = new UserAdapter();
        mListGroupMember.setAdapter(mAdapter);
        fetchGroupMember();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("\u7c89\u4e1d\u5217\u8868");
    }

    private void fetchGroupMember() {
        APIUtil.getUtil().fetchFansMember(page, new WDNetServiceCallback<ResponseData<User>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<User>> call, Response<ResponseData<User>> response, ResponseData<User> result) {
                // Example: with total_page 3, the loads of pages 1 and 2 leave both pull
                // directions on; the third response has cur_page 3, so only pull-down remains and
                // page ends at 4.
                if (result.data.cur_page >= result.data.total_page) {
                    mListGroupMember.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // page still holds the requested page here, so a first-page result replaces the
                // old rows instead of appending to them.
                if (page == 1) {
                    mData.clear();
                }
                page++;
                // A null content still advances page and ends the refresh, but appends no rows.
                if (result.data.content != null) {
                    mData.addAll(result.data.content);
                }
                mAdapter.notifyDataSetChanged();
                // Ends the pull spinner so that another pull can start; the failure path does the
                // same.
                mListGroupMember.onRefreshComplete();
                doHideLoadingDialog();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListGroupMember.onRefreshComplete();
                doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData<User>> call, NetworkFailure t) {
                mListGroupMember.onRefreshComplete();
                doHideLoadingDialog();
            }
        });
    }

    public class UserAdapter extends BaseAdapter {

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored in its tag, so the ButterKnife lookup
            // runs only once per inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(LikesMemberActivity.this).inflate(R.layout.item_user, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            final User.UserList item = mData.get(position);
            holder.mDes.setText(item.description);
            holder.mName.setText(item.nickname);
            Glide.with(HflApplication.getAppCtx()).load(item.userpic).into(holder.mUserAvatar);

            // A new listener is set on every bind, so a recycled row always opens the user it
            // currently shows.
            holder.mLayoutKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows for the logged-in user do nothing when tapped.
                    if (item.userid != UserStore.getUserLoginInfo().userid) {
                        Intent intent = new Intent(LikesMemberActivity.this, UserCenterActivity.class);
                        intent.putExtra("uid", item.userid);
                        startActivity(intent);
                    }

                }
            });
            return convertView;
        }

        public class ViewHolder {
            TextView mName;
            TextView mDes;
            CircularImage mUserAvatar;
            RelativeLayout mLayoutKey;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
