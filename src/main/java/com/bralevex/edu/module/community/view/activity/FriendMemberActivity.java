/*
 * Lists the user's friends and lets them delete one or open a friend's profile. onCreate binds
 * views, attaches the adapter and starts fetchGroupMember, which appends each page of results into
 * mData and chains requests until the last page. The adapter draws rows straight from mData.
 * Deleting a row removes it from mData only after the server confirms, and a row tap opens the
 * profile of anyone but the logged-in user.
 */
package com.bralevex.edu.module.community.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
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
import com.bralevex.edu.module.base.view.widget.scroll.SideslipListView;
import com.bralevex.edu.module.personal.view.activity.UserCenterActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 交友列表
 */
public class FriendMemberActivity extends BaseActivity {

    SideslipListView mListGroupMember;

    /**
     * Shared store behind the adapter; it is filled by the paging callbacks and trimmed by delete
     * callbacks.
     */
    List<User.UserList> mData;
    UserAdapter mAdapter;
    String groupId;
    /**
     * Next page to request; it starts at 1 and grows after each successful page.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        // Must run after setContentView, so that mListGroupMember is bound before it is used
        // below.
        ButterKnife.bind(this);

        mData = new ArrayList<>();
        groupId = getIntent().getStringExtra("groupId");
        mAdapter = new UserAdapter();
        mListGroupMember.setAdapter(mAdapter);
        fetchGroupMember();
    }


    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("好友列表");
    }

    /**
     * 获得好友列表
     */
    private void fetchGroupMember() {
        // On success, page 1 first clears mData, then page advances, results are appended, and the
        // method calls itself while cur_page < total_page. With total_page 3, pages 1, 2 and 3 are
        // requested in turn.
        APIUtil.getUtil().fetchFriendsMember(page, new WDNetServiceCallback<ResponseData<User>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<User>> call, Response<ResponseData<User>> response, ResponseData<User> result) {
                int cur_page = result.data.cur_page;
                int total_page = result.data.total_page;
                // Clearing only on the first page lets later pages append instead of replace.
                if (page == 1) {
                    mData.clear();
                }
                page++;
                mData.addAll(result.data.content);
                mAdapter.notifyDataSetChanged();
                if (cur_page < total_page) {
                    fetchGroupMember();
                }
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<User>> call, NetworkFailure t) {

            }
        });
    }

    public class UserAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports zero rows while mData is null.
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
            // Inflates a row only when none is recycled, and keeps its holder in the tag so reused
            // rows skip the lookup.
            if (convertView == null) {
                convertView = LayoutInflater.from(FriendMemberActivity.this).inflate(R.layout.item_friends, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Final so the click listeners below capture this row's item.
            final User.UserList item = mData.get(position);
            holder.mDes.setText(item.description);
            holder.mName.setText(item.nickname);
            Glide.with(HflApplication.getAppCtx()).load(item.userpic).into(holder.mUserAvatar);

            holder.mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading dialog is hidden in all three callbacks, so it closes whether
                    // the delete succeeds or fails.
                    FriendMemberActivity.this.doShowLoadingDialog();
                    APIUtil.getUtil().deleteFriends(item.userid, new WDNetServiceCallback<ResponseData>(FriendMemberActivity.this) {
                        @Override
                        protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                            doHideLoadingDialog();
                            // Removes by the position captured when this row was drawn, then
                            // refreshes the list.
                            mData.remove(position);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        protected void onClientError(int errorCode, String errorMsg) {
                            doHideLoadingDialog();
                        }

                        @Override
                        protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                            doHideLoadingDialog();
                        }
                    });
                }
            });
            holder.mLayoutKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile only for other users; tapping the logged-in user's own row
                    // does nothing.
                    if (item.userid != UserStore.getUserLoginInfo().userid) {
                        Intent intent = new Intent(FriendMemberActivity.this, UserCenterActivity.class);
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
            TextView mDel;
            RelativeLayout mLayoutKey;

            ViewHolder(View view) {
                // Fills the holder's fields from the row view through its binder.
                ButterKnife.bind(this, view);
            }
        }
    }
}
