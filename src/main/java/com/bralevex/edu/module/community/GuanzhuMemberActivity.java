/*
 * Shows a list of users fetched page by page, where pulling down reloads from page 1 and pulling
 * up loads the next page. The refresh listener sets page and calls fetchGroupMember; the callback
 * then replaces or extends the shared mData list and notifies the adapter. After each success the
 * pull mode is set from cur_page and total_page, so pulling up is offered only while more pages
 * remain.
 */
package com.bralevex.edu.module.community;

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
import com.bralevex.edu.user.UserStore;
import com.bralevex.edu.widget.circleImage.CircularImage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GuanzhuMemberActivity extends BaseActivity {

    @BindView(R.id.list_group_member)
    PullToRefreshListView mListGroupMember;
    List<User.UserList> mData;
    UserAdapter mAdapter;
    /**
     * Page the next request asks for; pulling down resets it to 1.
     */
    int page = 1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        ButterKnife.bind(this);
        mData = new ArrayList<>();
        // BOTH allows pulls from either end until a response narrows the mode.
        mListGroupMember.setMode(PullToRefreshBase.Mode.BOTH);
        mListGroupMember.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Back to 1 so the success callback clears mData instead of appending.
                page = 1;
                fetchGroupMember();
            }

            @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request and rolled back if it fails, so the
                // next pull-up retries the failed page.
                page++;
                fetchGroupMember();
            }
        });
        mAdapter = new UserAdapter();
        mListGroupMember.setAdapter(mAdapter);
        // The first load uses page 1, before any pull.
        fetchGroupMember();
    }

    @Override protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("关注列表");
    }

    private void fetchGroupMember() {
        APIUtil.getUtil().fetchGuanzhuMember(page, new WDNetServiceCallback<ResponseData<User>>(this) {
            @Override protected void onClientError(int errorCode, String errorMsg) {
                // Lowered only above 1, so a failed first load or pull-down leaves page at 1.
                // Example: a pull-up from 2 to 3 that errors puts page back to 2.
                if (page > 1) {
                    page--;
                }
                mListGroupMember.onRefreshComplete();
            }

            @Override protected void onSuccess(Call<ResponseData<User>> call, Response<ResponseData<User>> response,
                                               ResponseData<User> result) {
                // Example: cur_page 3 of 3 leaves only pull-down, while cur_page 2 of 3 keeps
                // pull-up open for page 3.
                if (result.data.cur_page >= result.data.total_page) {
                    mListGroupMember.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mListGroupMember.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // Page 1, from the first load or a pull-down, replaces the rows; any later page
                // appends.
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(result.data.content);
                mAdapter.notifyDataSetChanged();
                // Each of the three callbacks ends with this call, so the pull indicator stops
                // whatever the outcome.
                mListGroupMember.onRefreshComplete();
            }

            @Override protected void onFailure(Call<ResponseData<User>> call, NetworkFailure t) {
                if (page > 1) {
                    page--;
                }
                mListGroupMember.onRefreshComplete();
            }
        });
    }

    public class UserAdapter extends BaseAdapter {

        @Override public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        /**
         * Placeholders; getView reads rows from mData by position.
         */
        @Override public Object getItem(int position) {
            return null;
        }

        @Override public long getItemId(int position) {
            return 0;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the holder stored in their tag, so lookup runs only for new
            // rows.
            if (null == convertView) {
                convertView = LayoutInflater.from(GuanzhuMemberActivity.this).inflate(R.layout.item_user, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Final so the avatar listener keeps this row's user even after the view is recycled.
            final User.UserList item = mData.get(position);
            holder.mDes.setText(item.description);
            holder.mName.setText(item.nickname);
            Glide.with(HflApplication.getAppCtx()).load(item.userpic).into(holder.mUserAvatar);
            holder.mUserAvatar.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Opens the profile with the user's id as the uid extra, except for the
                    // current user's own avatar.
                    if (item.userid != UserStore.getUserLoginInfo().userid) {
                        Intent intent = new Intent(GuanzhuMemberActivity.this, UserCenterActivity.class);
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

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
