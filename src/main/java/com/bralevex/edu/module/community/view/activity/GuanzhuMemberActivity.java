/*
 * Shows a pull-to-refresh list of users, fetched page by page through APIUtil.fetchGuanzhuMember,
 * with each page appended to mData and drawn by UserAdapter. Pulling down resets page to 1 and
 * re-enables both pull directions, while pulling up requests the next page. Each successful
 * response advances the page counter, and once the server's current page reaches its total the
 * list stops offering pull-up. Tapping a row opens UserCenterActivity for that user unless it is
 * the logged-in user.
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
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;
import com.bralevex.edu.module.personal.view.activity.UserCenterActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 关注用户列表页面
 */
public class GuanzhuMemberActivity extends BaseActivity {

    @BindView(R.id.list_group_member)
    PullToRefreshListView mListGroupMember;

    /**
     * Next page to request, starting at 1. It advances only after a successful response, so after
     * a failed load the next pull asks for the same page again.
     */
    int page = 1;

    /**
     * Shared with UserAdapter. It holds every page loaded since the last reset to page 1.
     */
    List<User.UserList> mData;

    UserAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        ButterKnife.bind(this);

        mData = new ArrayList<>();

        // BOTH allows pull-down refresh and pull-up load-more. fetchGroupMember narrows this to
        // PULL_FROM_START once the last page arrives.
        mListGroupMember.setMode(PullToRefreshBase.Mode.BOTH);
        mListGroupMember.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                // Turns pull-up back on in case an earlier load reached the last page and disabled
                // it.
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

        fetchGroupMember();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("关注列表");
    }

    private void fetchGroupMember() {
        APIUtil.getUtil().fetchGuanzhuMember(page, new WDNetServiceCallback<ResponseData<User>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<User>> call, Response<ResponseData<User>> response, ResponseData<User> result) {

                // Example: with cur_page 3 and total_page 3, pull-up is disabled so page 4 is
                // never requested, and a pull-down refresh turns it back on.
                if (result.data.cur_page >= result.data.total_page) {
                    mListGroupMember.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

                // Clears only on page 1, so a refresh replaces the list while later pages are
                // appended.
                if (page == 1) {
                  mData.clear();
                }
                page++;

                // When content is null, page still advances and the refresh indicator still ends,
                // but no rows are appended.
                if (null != result.data.content) {
                    mData.addAll(result.data.content);
                }
                mAdapter.notifyDataSetChanged();
                // The success and failure paths both end the refresh animation. Without this, the
                // list would stay in its refreshing state.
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
            // Reuses a recycled row when there is one, and takes its ViewHolder from the tag so
            // the child views are not looked up again.
            if (null == convertView) {
                convertView = LayoutInflater.from(GuanzhuMemberActivity.this).inflate(R.layout.item_user, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final User.UserList item = mData.get(position);

            holder.mDes.setText(item.description);
            holder.mName.setText(item.nickname);

            // Loads the avatar with the application context, so the request is tied to the
            // application's lifecycle rather than this activity's.
            Glide.with(HflApplication.getAppCtx()).load(item.userpic).into(holder.mUserAvatar);

            // Sets the listener again on every bind because rows are recycled. The captured final
            // item makes the click act on the user this row currently shows.
            holder.mLayoutKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the logged-in user's own row does nothing. Any other row passes its
                    // userid to UserCenterActivity as the "uid" extra.
                    if (item.userid != UserStore.getUserLoginInfo().userid) {
                        Intent i = new Intent(GuanzhuMemberActivity.this, UserCenterActivity.class);
                        i.putExtra("uid", item.userid);
                        startActivity(i);
                    }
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
            @BindView(R.id.layout_key)
            RelativeLayout mLayoutKey;

            ViewHolder(View view) {
                // Fills the four annotated fields from the inflated row view.
                ButterKnife.bind(this, view);
            }
        }
    }
}
