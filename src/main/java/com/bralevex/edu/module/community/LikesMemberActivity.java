/*
 * Shows a paged, pull-to-refresh list of fan users returned by fetchFansMember. onCreate wires the
 * list, creates the adapter over mData and loads page 1 once. Pull-down resets page to 1, and
 * pull-up asks for the page held in page. Each successful response advances page, refills or
 * extends mData and refreshes UserAdapter, which draws every row from mData and opens a user's
 * profile when their avatar is tapped.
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

public class LikesMemberActivity extends BaseActivity {


    @BindView(R.id.list_group_member)
    PullToRefreshListView mListGroupMember;
    /**
     * Created in onCreate before the adapter, which reads it in getCount and getView.
     */
    List<User.UserList> mData;
    /**
     * Next page to request; only a successful response increments it.
     */
    int page = 1;
    UserAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        ButterKnife.bind(this);
        mData = new ArrayList<>();
        mListGroupMember.setMode(PullToRefreshBase.Mode.BOTH);
        mListGroupMember.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                fetchGroupMember();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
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
        // Only the title is set here, so returning to this screen does not reload the list.
        setupCommonHeadTitle("粉丝列表");

    }

    private void fetchGroupMember() {
        APIUtil.getUtil().fetchFansMember( page, new WDNetServiceCallback<ResponseData<User>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListGroupMember.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<User>> call, Response<ResponseData<User>> response, ResponseData<User> result) {
                mListGroupMember.onRefreshComplete();
                // The server's cur_page decides the mode here. With cur_page 2 of total_page 2,
                // pull-up is turned off; any earlier page turns it back on.
                if (result.data.cur_page >= result.data.total_page) {
                    mListGroupMember.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mListGroupMember.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // The page == 1 test runs before page++, so a reload replaces rows and later pages
                // append.
                if (page == 1) {
                    mData.clear();
                }
                page++;
                mData.addAll(result.data.content);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(Call<ResponseData<User>> call, NetworkFailure t) {
                mListGroupMember.onRefreshComplete();
            }
        });
    }

    /**
     * Adapter over the outer mData list; getCount returns 0 until that list exists.
     */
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
            ViewHolder holder = null;
            // Rows are recycled. A fresh view gets its ViewHolder stored as the tag, and a reused
            // view reads it back instead of binding again.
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

            // Glide is given the application context, so the image load is tied to the
            // application's lifecycle rather than this activity's.
            Glide.with(HflApplication.getAppCtx()).load(item.userpic).into(holder.mUserAvatar);
            // A new listener replaces the one from the row's previous use, so the click refers to
            // the item now shown.
            holder.mUserAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the logged-in user's own avatar does nothing; any other user opens
                    // UserCenterActivity with their userid as uid.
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

            @BindView(R.id.user_avatar)
            CircularImage mUserAvatar;
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.des)
            TextView mDes;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
