/*
 * Fills a list with friends fetched from the server page by page, and lets each row's delete
 * control remove that friend on the server and then from the list. onCreate binds the views and
 * creates the shared mData list and the adapter before it starts fetchGroupMember, because the
 * callback writes into both. Each successful response appends its page to mData and, while
 * cur_page is below total_page, requests the next page, so every page loads in turn without any
 * scrolling. The adapter reads mData directly, and each change to it is followed by
 * notifyDataSetChanged.
 */
package com.bralevex.edu.module.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.base.HflApplication;
import com.bralevex.edu.module.personal.UserCenterActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.model.User;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.user.UserStore;
import com.bralevex.edu.widget.SideslipListView;
import com.bralevex.edu.widget.circleImage.CircularImage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Shows the user's friends, requesting one page after another, and lets each row be deleted.
 */
public class FriendMemberActivity extends BaseActivity {

    @BindView(R.id.list_group_member)
    SideslipListView mListGroupMember;
    String groupId;
    List<User.UserList> mData;
    UserAdapter mAdapter;
    /**
     * Page the next request asks for; it is raised only after a successful response.
     */
    int page = 1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        ButterKnife.bind(this);
        mData = new ArrayList<>();
        groupId = getIntent().getStringExtra("groupId");
        mAdapter = new UserAdapter();
        mListGroupMember.setAdapter(mAdapter);
        fetchGroupMember();
    }

    @Override protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("好友列表");
    }

    private void fetchGroupMember() {
        APIUtil.getUtil().fetchFriendsMember(page, new WDNetServiceCallback<ResponseData<User>>(this) {
            @Override protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override protected void onSuccess(Call<ResponseData<User>> call, Response<ResponseData<User>> response,
                                               ResponseData<User> result) {
                // Only the first response clears the list; later pages append to it.
                if (page == 1) {
                    mData.clear();
                }
                // Raised before the recursive call below, so that call requests the following
                // page.
                page++;
                mData.addAll(result.data.content);
                mAdapter.notifyDataSetChanged();
                // Example: with total_page 3, pages 1, 2 and 3 are requested in turn, and after
                // page 3 cur_page equals total_page and the chain stops; the error and failure
                // callbacks request nothing, so they end it too.
                if (result.data.cur_page < result.data.total_page) {
                    fetchGroupMember();
                }
            }

            @Override protected void onFailure(Call<ResponseData<User>> call, NetworkFailure t) {

            }
        });
    }

    public class UserAdapter extends BaseAdapter {

        @Override public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override public Object getItem(int position) {
            // getItem and getItemId return placeholders; getView reads each row from mData by
            // position.
            return null;
        }

        @Override public long getItemId(int position) {
            return 0;
        }

        @Override public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row carries its holder in the tag, so inflation and view lookup run only
            // for new rows.
            if (null == convertView) {
                convertView = LayoutInflater.from(FriendMemberActivity.this).inflate(R.layout.item_friends, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Final so the click listeners below keep this row's user, not whatever position the
            // view shows later.
            final User.UserList item = mData.get(position);
            holder.mDes.setText(item.description);
            holder.mName.setText(item.nickname);
            // Loading with the application context keeps the image request from being tied to this
            // activity's lifecycle.
            Glide.with(HflApplication.getAppCtx()).load(item.userpic).into(holder.mUserAvatar);
            // A new listener is set on every bind, replacing the one left from the row's previous
            // item.
            holder.mDel.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // All three callback branches hide this dialog, so it closes whether the
                    // delete succeeds, is rejected, or cannot reach the server.
                    doShowLoadingDialog();
                    APIUtil.getUtil().deleteFriends(item.userid, new WDNetServiceCallback<ResponseData>(FriendMemberActivity.this) {
                        @Override protected void onClientError(int errorCode, String errorMsg) {
                            doHideLoadingDialog();
                        }

                        @Override protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                            doHideLoadingDialog();
                            // Removes the captured item itself, so a shifted or reloaded list
                            // never loses the wrong row.
                            mData.remove(item);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                            doHideLoadingDialog();
                        }
                    });
                }
            });
            holder.mUserAvatar.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Opens the tapped user's profile with their id as the uid extra, skipping the
                    // current user's own avatar.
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
            @BindView(R.id.name) TextView mName;
            @BindView(R.id.des) TextView mDes;
            @BindView(R.id.user_avatar) CircularImage mUserAvatar;
            @BindView(R.id.txtv_delete) TextView mDel;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
