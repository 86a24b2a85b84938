/*
 * Lists incoming friend applications in a swipe-to-reveal list and lets the user accept or delete
 * each one. onCreate binds the list, attaches UserAdapter over mData and loads page 1 through
 * fetchGroupMember. That callback clears the list on page 1, appends the new rows and advances
 * page. getView styles each row's action button from is_agree and is_valid and wires three clicks:
 * accept calls acceptFriends and restyles the button, the avatar opens the user's profile, and
 * delete calls deleteFriendsApply, removes the row and resets the swiped row. A loading dialog
 * surrounds only the delete request.
 */
package com.bralevex.edu.module.message.deprecated;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.UserApply;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;
import com.bralevex.edu.module.base.view.widget.scroll.SideslipListView;
import com.bralevex.edu.module.personal.view.activity.UserCenterActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class NewFriendListActivity extends BaseActivity {


    @BindView(R.id.list_group_member)
    SideslipListView mListGroupMember;

    String groupId;

    UserAdapter mAdapter;

    /**
     * Rows shown by UserAdapter; filled by fetchGroupMember and shrunk by the delete callback.
     */
    List<UserApply.UserApplyList> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        ButterKnife.bind(this);
        mData = new ArrayList<>();
        mAdapter = new UserAdapter();
        mListGroupMember.setAdapter(mAdapter);
        fetchGroupMember();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, so the header title is applied each time the activity becomes visible.
        setupCommonHeadTitle("新的好友");
    }


    /**
     * Next page to request; only fetchGroupMember reads or changes it, and onCreate calls that
     * once, so only page 1 is loaded here.
     */
    int page =1;

    private void fetchGroupMember() {
        APIUtil.getUtil().fetchFriendsApplyMember(page, new WDNetServiceCallback<ResponseData<UserApply>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<UserApply>> call, Response<ResponseData<UserApply>> response, ResponseData<UserApply> result) {

                int cur_page = result.data.cur_page;
                int total_page = result.data.total_page;

                // A page-1 response replaces the list; later pages would be appended.
                if (page == 1) {
                    mData.clear();
                }

                page++;

                // Appends the new rows and redraws the whole list.
                mData.addAll(result.data.content);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<UserApply>> call, NetworkFailure t) {

            }
        });
    }


    /**
     * Adapter over mData; getItem and getItemId return placeholders, so rows are read by position
     * inside getView.
     */
    public class UserAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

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
            // A recycled view carries its ViewHolder in the tag, so binding happens once per
            // inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(NewFriendListActivity.this)
                        .inflate(R.layout.item_friends_invite, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final UserApply.UserApplyList item = mData.get(position);

            // With is_agree 0 the button gets the bg_btn_type5 background, white text and
            // is_agree_format, and a click sends acceptFriends for this row's inviter_id.
            if(item.is_agree==0){
                holder.mAction.setBackgroundResource(R.drawable.bg_btn_type5);
                holder.mAction.setText(item.is_agree_format);
                holder.mAction.setTextColor(ContextCompat.getColor(NewFriendListActivity.this,R.color.white));

                holder.mAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        APIUtil.getUtil().acceptFriends(item.inviter_id, new WDNetServiceCallback<ResponseData>(NewFriendListActivity.this) {
                            @Override
                            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                                // On success the row is stored as accepted, so rebinding it shows
                                // the white button with the fixed label in main_color.
                                item.is_agree = 1;
                                item.is_valid = 1;
                                item.is_agree_format = "已添加";
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            protected void onClientError(int errorCode, String errorMsg) {

                            }

                            @Override
                            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                            }
                        });
                    }
                });
            } else if(item.is_agree==1){
                // With is_agree 1, a no-op listener replaces any accept listener left from a
                // recycled row, so the button does nothing.
                holder.mAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                holder.mAction.setBackgroundColor(ContextCompat.getColor(NewFriendListActivity.this,R.color.white));

                // is_valid 1 shows is_agree_format in main_color; any other value shows
                // is_valid_format in text_color_2.
                if(item.is_valid==1){
                    holder.mAction.setText(item.is_agree_format);
                    holder.mAction.setTextColor(ContextCompat.getColor(NewFriendListActivity.this,R.color.main_color));
                }else {
                    holder.mAction.setText(item.is_valid_format);
                    holder.mAction.setTextColor(ContextCompat.getColor(NewFriendListActivity.this,R.color.text_color_2));
                }
            }


            holder.mDes.setText(item.description);
            holder.mName.setText(item.nickname);
            // Glide is given the application context, so the avatar load is not tied to this
            // activity's lifecycle.
            Glide.with(HflApplication.getAppCtx()).load(item.userpic).into(holder.mUserAvatar);


            // Opens UserCenterActivity with the row's userid under the "uid" extra.
            holder.mUserAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(NewFriendListActivity.this, UserCenterActivity.class);
                    intent.putExtra("uid", item.userid);
                    startActivity(intent);
                }
            });

            holder.mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is shown before the request and hidden in all three outcomes:
                    // success, client error and failure.
                    doShowLoadingDialog();
                    APIUtil.getUtil().deleteFriendsApply(item.inviter_id, new WDNetServiceCallback<ResponseData>(NewFriendListActivity.this) {

                        @Override
                        protected void onClientError(int errorCode, String errorMsg) {
                            doHideLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                            doHideLoadingDialog();
                            // Removes the row at the position captured when this view was bound,
                            // then redraws the list.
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
    }
}
