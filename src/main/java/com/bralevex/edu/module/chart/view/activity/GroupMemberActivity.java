/*
 * Lists the members of the group whose id arrives in the "groupId" intent extra, in a list that
 * can be pulled from both ends. Pulling down resets page to 1 and turns pull-up back on; pulling
 * up loads the next page. fetchGroupMember asks for the current page. On success it clears mData
 * on page 1, appends the results, advances page and turns off pull-up once the last page is
 * reached. UserAdapter draws rows from mData, and tapping an avatar opens that user's center.
 */
package com.bralevex.edu.module.chart.view.activity;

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
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.User;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;
import com.bralevex.edu.module.personal.view.activity.UserCenterActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class GroupMemberActivity extends BaseActivity {

    @BindView(R.id.list_group_member)
    PullToRefreshListView mListGroupMember;

    List<User.UserList> mData;
    String groupId;
    UserAdapter mAdapter;
    /**
     * The next page to request. It starts at 1 and advances only on a successful response, so a
     * failed load is retried with the same page.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        ButterKnife.bind(this);
        mData = new ArrayList<>();
        groupId = getIntent().getStringExtra("groupId");
        mListGroupMember.setMode(PullToRefreshBase.Mode.BOTH);
        mListGroupMember.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                // Restores pull-up, which the last-page check may have switched off.
                mListGroupMember.setMode(PullToRefreshBase.Mode.BOTH);
                fetchGroupMember();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                fetchGroupMember();
            }
        });
        mAdapter = new UserAdapter();
        mListGroupMember.setAdapter(mAdapter);
        // The first load runs with page 1 and an empty mData.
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
                // Example: when cur_page and total_page are both 3, only pull-down stays enabled,
                // so no fourth page is requested.
                if (result.data.cur_page >= result.data.total_page) {
                    mListGroupMember.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // page is read before it is incremented. A refresh that set it to 1 therefore
                // replaces the list, and page then becomes 2 for the next pull-up.
                if (page == 1) {
                    mData.clear();
                }
                page++;
                if (result.data.content != null) {
                    mData.addAll(result.data.content);
                }
                mAdapter.notifyDataSetChanged();
                // Every callback ends the refresh spinner and hides the loading dialog, so the
                // list never stays stuck refreshing.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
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
            // Loading through the application context ties the image request to the app's
            // lifecycle rather than to this activity.
            Glide.with(HflApplication.getAppCtx())
                    .load(item.userpic)
                    .into(holder.mUserAvatar);
            // The listener is replaced on every bind and captures item, so a recycled row opens
            // the user it currently shows.
            holder.mUserAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupMemberActivity.this, UserCenterActivity.class);
                    // The user center reads the member's id from the "uid" extra.
                    intent.putExtra("uid", item.userid);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.des)
            TextView mDes;
            @BindView(R.id.user_avatar)
            CircularImage mUserAvatar;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
