/*
 * Lists incoming friend requests, each with an action button, a delete control and a tappable
 * avatar. onCreate binds the list, attaches UserAdapter over the shared mData and requests the
 * first page; onSuccess fills mData with the response content. A row's action follows is_agree and
 * is_valid. Accepting calls acceptFriends and, on success, changes the item's flags so the row
 * redraws as added. Deleting calls deleteFriendsApply behind a loading dialog and removes the row.
 * Tapping the avatar opens UserCenterActivity for that user.
 */
package com.bralevex.edu.module.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.bralevex.edu.net.model.UserApply;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.widget.SideslipListView;
import com.bralevex.edu.widget.circleImage.CircularImage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class NewFriendListActivity extends BaseActivity {

    /**
     * Page sent with each fetch. Nothing in this class changes it from 1.
     */
    int page = 1;

    String groupId;

    @BindView(R.id.list_group_member)
    SideslipListView mListGroupMember;
    UserAdapter mAdapter;
    List<UserApply.UserApplyList> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        ButterKnife.bind(this);
        mData = new ArrayList<>();
        mAdapter = new UserAdapter();
        mListGroupMember.setAdapter(mAdapter);
        // The list stays empty until this first response arrives.
        fetchGroupMember();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, so the title is applied again each time the activity becomes visible.
        setupCommonHeadTitle("新的好友");
    }

    private void fetchGroupMember() {
        APIUtil.getUtil().fetchFriendsApplyMember(page, new WDNetServiceCallback<ResponseData<UserApply>>(NewFriendListActivity.this) {
            @Override
            protected void onClientError(int errorCode, String msg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<UserApply>> call, Response<ResponseData<UserApply>> response, ResponseData<UserApply> result) {
                if (result.data.cur_page >= result.data.total_page) {
                }

                // With page left at 1, each successful fetch replaces the rows instead of
                // extending them.
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(result.data.content);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(Call<ResponseData<UserApply>> call, NetworkFailure t) {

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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(NewFriendListActivity.this).inflate(R.layout.item_friends_invite, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The captured item is shared by the click handlers below, which change or remove this
            // same object.
            final UserApply.UserApplyList item = mData.get(position);

            // is_agree 0 marks a pending request, shown as a filled button that accepts it;
            // is_agree 1 shows a static label whose text and colour depend on is_valid.
            if (item.is_agree == 0) {
                holder.mAction.setBackgroundResource(R.drawable.bg_btn_type5);
                holder.mAction.setText(item.is_agree_format);
                holder.mAction.setTextColor(ContextCompat.getColor(NewFriendListActivity.this, R.color.white));

                holder.mAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request passes the inviter's id, the user who sent the request.
                        APIUtil.getUtil().acceptFriends(item.inviter_id, new WDNetServiceCallback<ResponseData>(NewFriendListActivity.this) {
                            @Override
                            protected void onClientError(int errorCode, String msg) {

                            }

                            @Override
                            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                                // The item is marked accepted, so rebinding the row shows the
                                // static label.
                                item.is_agree = 1;
                                item.is_valid = 1;
                                item.is_agree_format = "已添加";
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                            }
                        });
                    }
                });
            } else if (item.is_agree == 1) {

                // An empty listener replaces any accept listener left from a recycled row, so
                // tapping an accepted row sends no request.
                holder.mAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // Background and text colour are reset here because a recycled view may still
                // carry the pending-row styling.
                holder.mAction.setBackgroundColor(ContextCompat.getColor(NewFriendListActivity.this, R.color.white));

                // A valid entry shows is_agree_format in main_color; otherwise is_valid_format is
                // shown in text_color_2.
                if (item.is_valid == 1) { //有效
                    holder.mAction.setText(item.is_agree_format);
                    holder.mAction.setTextColor(ContextCompat.getColor(NewFriendListActivity.this, R.color.main_color));
                } else {
                    holder.mAction.setText(item.is_valid_format);
                    holder.mAction.setTextColor(ContextCompat.getColor(NewFriendListActivity.this, R.color.text_color_2));
                }
            }
            holder.mDes.setText(item.description);
            holder.mName.setText(item.nickname);

            // Glide is given the application context, so the image load is not tied to this
            // activity's lifecycle.
            Glide.with(HflApplication.getAppCtx()).load(item.userpic).into(holder.mUserAvatar);

            holder.mUserAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewFriendListActivity.this, UserCenterActivity.class);
                    // Passes the row's userid under the key uid.
                    intent.putExtra("uid", item.userid);
                    startActivity(intent);
                }
            });

            holder.mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is hidden in each of the three callbacks, so it closes however
                    // the request ends.
                    doShowLoadingDialog();
                    APIUtil.getUtil().deleteFriendsApply(item.inviter_id, new WDNetServiceCallback<ResponseData>(NewFriendListActivity.this) {
                        @Override
                        protected void onClientError(int errorCode, String msg) {
                            doHideLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                            doHideLoadingDialog();
                            // position is the index captured when this row was last bound; that
                            // index is removed from mData.
                            mData.remove(position);
                            mAdapter.notifyDataSetChanged();
                            mListGroupMember.turnNormal();
                        }

                        @Override
                        protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                            doHideLoadingDialog();
                        }
                    });
                }
            });
            return convertView;
        }


        /**
         * Holds the row's five views, filled by binding this holder against the inflated row.
         */
        public class ViewHolder {
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.des)
            TextView mDes;
            @BindView(R.id.user_avatar)
            CircularImage mUserAvatar;
            @BindView(R.id.txtv_delete)
            TextView mDel;
            @BindView(R.id.action)
            TextView mAction;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


}
