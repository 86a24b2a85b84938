/*
 * Shows a user's profile screen: a header with their details, friend and follow buttons, and a
 * paged pull-to-refresh list of their community posts. onCreate binds views, adds the profile
 * header to the list, installs the refresh, scroll and item-click listeners, and requests the
 * profile. onStart sizes the title bar and reloads the first page of posts. The shared page
 * counter and the mData list change only in fetchMyCommunityList, which replaces mData on page 1
 * and appends otherwise. mUserInfo stays null until the profile arrives, and both button handlers
 * do nothing before then.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.CommunityList;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.UserBaseInfo;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.community.view.activity.CommunityDetailActivity;
import com.bralevex.edu.module.community.view.adapter.CommunityAdapter;
import com.bralevex.edu.module.personal.view.widget.MineHead;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class UserCenterActivity extends BaseActivity {
    public PullToRefreshListView mListCommunity;
    /**
     * Next page to request, starting at 1. It advances only after a page loads, so a failed
     * request is retried with the same number.
     */
    int page = 1;

    /**
     * Backing list shared with mAdapter; the adapter is told to redraw after each change.
     */
    List<CommunityList.CommunityDetail> mData = new ArrayList<>();
    CommunityAdapter mAdapter;

    MineHead mMineHead;
    TextView mAddFriend;
    TextView mAddGuanzhu;

    UserBaseInfo mUserInfo;

    ViewGroup mCommonHead;
    View mHeadBg;
    RelativeLayout mCommonHeadLeft;
    View mBottom;
    View line;

    /**
     * User whose profile is shown, read from the launching intent; it is 0 when the extra is
     * absent.
     */
    int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        // Must come before any use of the bound fields below, since they are null until
        // ButterKnife fills them. mMineHead is not among them and is looked up by hand from the
        // inflated header.
        ButterKnife.bind(this);

        uid = getIntent().getIntExtra("uid", 0);
        // When the profile is the logged-in user's own, the bottom area and its divider line are
        // hidden.
        if(uid==UserStore.getUserLoginInfo().userid){
            mBottom.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // Inflated with no parent because addHeaderView attaches it to the list.
        ViewGroup head = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_mine_head1, null);

        mMineHead = head.findViewById(R.id.mine_head);


        mMineHead.setTopLayout();

        // The header is added before setAdapter, which older platform versions require. It shifts
        // item positions, which the click handler accounts for.
        mListCommunity.getRefreshableView().addHeaderView(head);

        mAdapter = new CommunityAdapter(this, mData);
        mListCommunity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 so that the next success clears mData. It also
                // refetches the profile so the friend and follow labels match the server.
                page = 1;
                fetchMyCommunityList();
                APIUtil.getUtil().fetchUserBaseInfo(uid, new WDNetServiceCallback<ResponseData<UserBaseInfo>>(UserCenterActivity.this) {
                    @Override
                    protected void onSuccess(Call<ResponseData<UserBaseInfo>> call, Response<ResponseData<UserBaseInfo>> response, ResponseData<UserBaseInfo> result) {
                        mMineHead.setData(result,false);
                        mUserInfo = result.data;
                        setupCommonHeadTitle(mUserInfo.nickname);

                        // A flag value of 1 means already a friend and shows the message label;
                        // any other value shows the add-friend label.
                        if (result.data.is_friend == 1) {
                            mAddFriend.setText("发送消息");

                        } else {
                            mAddFriend.setText("+加好友");
                        }
                        if (result.data.is_follow == 1) {
                            mAddGuanzhu.setText("取消关注");
                        } else {
                            mAddGuanzhu.setText("+加关注");

                        }
                    }

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onFailure(Call<ResponseData<UserBaseInfo>> call, NetworkFailure t) {

                    }
                });

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up reuses the current page value, which already points one past the last
                // page loaded.
                fetchMyCommunityList();

            }
        });

        mListCommunity.setAdapter(mAdapter);

        mListCommunity.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                View c = view.getChildAt(0);
                // The first child's top is at or above zero, so negating it gives how far that row
                // has scrolled off the top.
                int scrollY = -c.getTop();

                // Fade in the title bar background over the first 300px of scrolling
                if (scrollY < 300 && firstVisibleItem <= 1) {
                    if (scrollY <= 0) {
                        mHeadBg.setAlpha(0f);
                    } else {
                        // For example, scrollY 150 gives alpha 150 / 300 = 0.5. The cast to float
                        // keeps this from being integer division, which would give 0.
                        mHeadBg.setAlpha((float) scrollY / 300);
                    }
                } else {
                    mHeadBg.setAlpha(1f);

                }


            }
        });

        // Initial profile load. The same handling runs again on each pull-down, and on error or
        // failure both leave the labels unchanged.
        APIUtil.getUtil().fetchUserBaseInfo(uid, new WDNetServiceCallback<ResponseData<UserBaseInfo>>(UserCenterActivity.this) {
            @Override
            protected void onSuccess(Call<ResponseData<UserBaseInfo>> call, Response<ResponseData<UserBaseInfo>> response, ResponseData<UserBaseInfo> result) {
                mMineHead.setData(result,false);
                mUserInfo = result.data;
                setupCommonHeadTitle(mUserInfo.nickname);

                if (result.data.is_friend == 1) {
                    mAddFriend.setText("发送消息");

                } else {
                    mAddFriend.setText("+加好友");
                }
                if (result.data.is_follow == 1) {
                    mAddGuanzhu.setText("取消关注");
                } else {
                    mAddGuanzhu.setText("+加关注");

                }
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<UserBaseInfo>> call, NetworkFailure t) {

            }
        });


        mListCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skip the two header rows above the list items
                int i = position - 2;
                // Position 2 maps to mData index 0; taps on positions 0 and 1 are ignored.
                if (i >= 0) {
                    Intent intent = new Intent(UserCenterActivity.this, CommunityDetailActivity.class);
                    intent.putExtra("id", mData.get(i).id);
                    startActivity(intent);
                }

            }
        });


    }

    /**
     * Acts only once the profile has loaded and the user is not yet a friend; for a friend this
     * method does nothing.
     */
    public void onAddFriendClicked() {
        if (mUserInfo != null) {
            if (mUserInfo.is_friend != 1) {


                final EditText et = new EditText(this);
                new AlertDialog.Builder(this).setTitle("输入申请理由")
                        .setView(et)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The typed reason is sent as entered and may be empty.
                                String input = et.getText().toString();
                                // Each of the three callbacks below hides the loading dialog, so
                                // it closes whatever the outcome.
                                doShowLoadingDialog();
                                APIUtil.getUtil().applyFriends(uid, input, new WDNetServiceCallback<ResponseData>(UserCenterActivity.this) {
                                    @Override
                                    protected void onClientError(int errorCode, String errorMsg) {
                                        doHideLoadingDialog();

                                    }

                                    @Override
                                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                                        doHideLoadingDialog();
                                        ToastUtil.getInstance().showToast(UserCenterActivity.this, "好友申请已发送");
                                    }

                                    @Override
                                    protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                                        doHideLoadingDialog();

                                    }
                                });


                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();


            }

        }
    }

    public void onAddGuanzhuClicked() {
        if (mUserInfo != null) {
            if (mUserInfo != null) {
                // The follow state picks the action: "undo" when following, "do" otherwise. On
                // success the local flag and the label are flipped without refetching the profile.
                if (mUserInfo.is_follow == 1) {
                    doShowLoadingDialog();
                    APIUtil.getUtil().applyGuanzhu(uid, "undo", new WDNetServiceCallback<ResponseData>(UserCenterActivity.this) {
                        @Override
                        protected void onClientError(int errorCode, String errorMsg) {
                            doHideLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                            mUserInfo.is_follow = 0;
                            mAddGuanzhu.setText("+加关注");
                            doHideLoadingDialog();

                        }

                        @Override
                        protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                            doHideLoadingDialog();

                        }
                    });
                } else {
                    doShowLoadingDialog();
                    APIUtil.getUtil().applyGuanzhu(uid, "do", new WDNetServiceCallback<ResponseData>(UserCenterActivity.this) {
                        @Override
                        protected void onClientError(int errorCode, String errorMsg) {
                            doHideLoadingDialog();

                        }

                        @Override
                        protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                            mUserInfo.is_follow = 1;
                            mAddGuanzhu.setText("取消关注");
                            doHideLoadingDialog();

                        }

                        @Override
                        protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                            doHideLoadingDialog();

                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On API level 19 and up, the header grows by the status bar height plus 48dp, and its
        // content moves down by the same status bar height so it sits below the status bar.
        if (Build.VERSION.SDK_INT > 18) {

            if (mCommonHead != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCommonHead.getLayoutParams();
                int h = ScreenSizeUtil.getStatusBarHeight(this);
                layoutParams.height = (h + ScreenSizeUtil.dip2px(48));
                mCommonHead.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commonHeadContent.getLayoutParams();
                params.topMargin = h;
                commonHeadContent.setLayoutParams(params);
            }


        }

        // Set again on every onStart, replacing the previous listener; tapping the left header
        // area closes the screen.
        mCommonHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This runs on every onStart, including a return from another screen, and reloads from the
        // first page.
        page = 1;
        fetchMyCommunityList();
    }

    void fetchMyCommunityList() {
        // Every outcome calls onRefreshComplete, so the pull indicator stops even on an error or a
        // failure.
        APIUtil.getUtil().fetchMyCommunityList(uid, page, new WDNetServiceCallback<ResponseData<CommunityList>>(UserCenterActivity.this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListCommunity.onRefreshComplete();

            }

            @Override
            protected void onSuccess(Call<ResponseData<CommunityList>> call, Response<ResponseData<CommunityList>> response, ResponseData<CommunityList> result) {
                mListCommunity.onRefreshComplete();
                // This check uses page before it is incremented. Once the last page has arrived,
                // pull-up is turned off by allowing only pull-from-start; a first page with more
                // to come turns pull from both ends back on.
                if (page >= result.data.total_page) {
                    // For example, with total_page 3 the first load leaves page at 1 and turns on
                    // BOTH, and the load with page 3 switches to PULL_FROM_START. A single-page
                    // result goes straight to PULL_FROM_START.
                    mListCommunity.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else if (page == 1) {
                    mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // Page 1 replaces the list, so a reload never duplicates posts; later pages
                // append.
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(result.data.content);
                mAdapter.notifyDataSetChanged();
                // Incremented last, after the mode and clear checks above have used the page just
                // loaded.
                page++;
            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityList>> call, NetworkFailure t) {
                mListCommunity.onRefreshComplete();

            }
        });
    }
}
