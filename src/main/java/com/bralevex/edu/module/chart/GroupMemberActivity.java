/*
 * Shows a paged list of a group's members and opens a member's profile when their avatar is
 * tapped. onCreate reads the group id, wires the pull-to-refresh list to UserAdapter and loads the
 * first page. Pull-down resets page to 1, while pull-up requests whatever page the last success
 * left. On success the page either replaces mData (page 1) or is appended to it, the adapter is
 * notified and page advances. The list's mode stops allowing pull-up once cur_page reaches
 * total_page. mData and page are shared by the refresh listener, the network callback and the
 * adapter.
 */
package com.bralevex.edu.module.chart;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.base.HflApplication;
import com.bralevex.edu.module.personal.UserCenterActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.model.User;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.widget.circleImage.CircularImage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GroupMemberActivity extends BaseActivity {

    @BindView(R.id.list_group_member)
    PullToRefreshListView mListGroupMember;

    /**
     * Rows shown by the adapter; cleared only when a page-1 response arrives, otherwise each
     * response is appended.
     */
    List<User.UserList> mData;

    /**
     * Group id from the "groupId" intent extra, sent with every member request; getStringExtra
     * gives null if the extra is absent.
     */
    String groupId;

    /**
     * Page for the next request: starts at 1, set back to 1 by pull-down, and incremented after
     * each successful response.
     */
    int page = 1;

    UserAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        ButterKnife.bind(this);
        mData = new ArrayList<>();
        groupId = getIntent().getStringExtra("groupId");
        // BOTH enables load-more; it is narrowed to PULL_FROM_START once the last page arrives,
        // and restored when a later page is not the last.
        mListGroupMember.setMode(PullToRefreshBase.Mode.BOTH);
        mListGroupMember.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting before the request makes onSuccess treat the response as page 1 and
                // clear the old rows.
                page = 1;
                fetchGroupMember();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // After a failure page is unchanged, so the same page is requested again.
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
        setupCommonHeadTitle("群成员列表");
    }

    private void fetchGroupMember() {
        APIUtil.getUtil().fetchGroupMember(page, groupId, new WDNetServiceCallback<ResponseData<User>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<User>> call, Response<ResponseData<User>> response, ResponseData<User> result) {
                mListGroupMember.onRefreshComplete();
                // Example: cur_page 3 of total_page 3 leaves only pull-down; cur_page 2 of 3 keeps
                // pull-up so page 3 can still be loaded.
                if (result.data.cur_page >= result.data.total_page) {
                    mListGroupMember.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mListGroupMember.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // page still holds the requested number here, because it is incremented only at
                // the end.
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(result.data.content);
                mAdapter.notifyDataSetChanged();
                // next pull-up loads the following page
                page++;
            }

            @Override
            protected void onFailure(Call<ResponseData<User>> call, NetworkFailure t) {
                mListGroupMember.onRefreshComplete();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListGroupMember.onRefreshComplete();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView carries its holder in the tag, so inflation and view binding
            // happen once per row view.
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(GroupMemberActivity.this).inflate(R.layout.item_user, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final User.UserList item = mData.get(position);
            holder.mDes.setText(item.description);
            holder.mName.setText(item.nickname);
            // A recycled row gets its current user's image and a fresh click listener on every
            // call.
            Glide.with(HflApplication.getAppCtx()).load(item.userpic).into(holder.mUserAvatar);
            holder.mUserAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupMemberActivity.this, UserCenterActivity.class);
                    // The captured item is this row's user, so a tap opens UserCenterActivity with
                    // that user's id as "uid".
                    intent.putExtra("uid", item.userid);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.user_avatar)
            CircularImage mUserAvatar;
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.des)
            TextView mDes;

            /**
             * Fills the three fields from the inflated row view.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
