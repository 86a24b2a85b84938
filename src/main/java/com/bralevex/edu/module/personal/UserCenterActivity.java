/*
 * Shows a user's profile for the uid passed in the intent: a header with the user's details above
 * a paged pull-to-refresh list of that user's community posts, plus a friend button and a follow
 * button. Profile details load once in onCreate and again on every pull-down. The post list
 * reloads from page 1 on each onStart and on pull-down, and pull-up loads the next page. page
 * holds the next page to request and advances only on a successful load. mData is shared by the
 * adapter and the item click handler. mUserInfo stays null until the profile arrives, and both
 * button handlers do nothing until then.
 */
package com.bralevex.edu.module.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.adapter.CommunityAdapter;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.module.community.CommunityDetailActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.CommunityList;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.model.UserBaseInfo;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.user.UserStore;
import com.bralevex.edu.utils.IntentCenter;
import com.bralevex.edu.utils.ScreenSizeUtil;
import com.bralevex.edu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class UserCenterActivity extends BaseActivity {
	@BindView(R.id.list_community)
	public PullToRefreshListView mListCommunity;
	CommunityAdapter mAdapter;
	MineHead mMineHead;
	@BindView(R.id.add_friend)
	TextView mAddFriend;
	@BindView(R.id.add_guanzhu)
	TextView mAddGuanzhu;
	@BindView(R.id.navigationbar)
	ViewGroup mCommonHead;
	@BindView(R.id.head_bg)
	View mHeadBg;
	@BindView(R.id.common_head_left)
	RelativeLayout mCommonHeadLeft;
	@BindView(R.id.bottom)
	View mBottom;
	@BindView(R.id.line)
	View line;

	/**
	 * Id of the profile being shown; it comes from the "uid" intent extra and is 0 when the extra
	 * is absent.
	 */
	int uid;
	/**
	 * 1-based number of the next page to request from the post list service.
	 */
	int page = 1;
	/**
	 * The same list instance is handed to the adapter, so it is only changed in place and then
	 * followed by notifyDataSetChanged.
	 */
	List<CommunityList.CommunityDetail> mData = new ArrayList<>();
	UserBaseInfo mUserInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center);
		ButterKnife.bind(this);
		uid = getIntent().getIntExtra("uid", 0);
		// When the profile is the logged-in user's own, the bottom action bar and its divider line
		// are hidden, since befriending or following oneself makes no sense.
		if (uid == UserStore.getUserLoginInfo().userid) {
			mBottom.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
		ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_mine_head1, null);
		mMineHead = (MineHead) viewGroup.findViewById(R.id.mine_head);
		mMineHead.setTopLayout();

		// The header is added to the inner ListView before setAdapter runs further down; on older
		// Android versions ListView rejects headers added after an adapter is set.
		mListCommunity.getRefreshableView().addHeaderView(viewGroup);

		mAdapter = new CommunityAdapter(this, mData);

		mListCommunity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting to 1 makes the success handler clear mData, so a pull-down replaces
				// the loaded pages instead of appending to them.
				page = 1;
				fetchMyCommunityList();

				APIUtil.getUtil().fetchUserBaseInfo(uid, new WDNetServiceCallback<ResponseData<UserBaseInfo>>(UserCenterActivity.this) {
					@Override
					protected void onClientError(int errorCode, String errorMsg) {

					}

					@Override
					protected void onSuccess(Call<ResponseData<UserBaseInfo>> call, Response<ResponseData<UserBaseInfo>> response, ResponseData<UserBaseInfo> result) {
						mMineHead.setData(result,false);
						mUserInfo = result.data;
						setupCommonHeadTitle(mUserInfo.nickname);
						// An is_friend value of 1 switches the friend button to its chat label,
						// and onAddFriendClicked branches on the same value.
						if (result.data.is_friend == 1) {
							mAddFriend.setText("私聊");
						} else {
							mAddFriend.setText("+好友");
						}
						if (result.data.is_follow == 1) {
							mAddGuanzhu.setText("取消关注");
						} else {
							mAddGuanzhu.setText("+关注");
						}
					}

					@Override
					protected void onFailure(Call<ResponseData<UserBaseInfo>> call, NetworkFailure t) {

					}
				});
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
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
				// The title-bar background fades in over the first 300 px of scrolling.
				int height = 300;
				// This is how far the first visible row has scrolled up past the top of the list.
				int t = -view.getChildAt(0).getTop();
				// The fade only applies while one of the first two rows is at the top. Further
				// down, or beyond 300 px, the background stays fully opaque.
				if (t < height && firstVisibleItem <= 1) {
					if (t <= 0) {
						mHeadBg.setAlpha(0f);
					} else {
						// For example, a scroll of t = 150 gives 150 / 300 = 0.5 alpha.
						float alf = (float)t / height;
						mHeadBg.setAlpha(alf);
					}
				} else {
					mHeadBg.setAlpha(1f);
				}
			}
		});
		APIUtil.getUtil().fetchUserBaseInfo(uid, new WDNetServiceCallback<ResponseData<UserBaseInfo>>(this) {
			@Override
			protected void onClientError(int errorCode, String errorMsg) {

			}

			@Override
			protected void onSuccess(Call<ResponseData<UserBaseInfo>> call, Response<ResponseData<UserBaseInfo>> response, ResponseData<UserBaseInfo> result) {
				mMineHead.setData(result,false);
				mUserInfo = result.data;
				setupCommonHeadTitle(mUserInfo.nickname);
				if (result.data.is_friend == 1) {
					mAddFriend.setText("私聊");
				} else {
					mAddFriend.setText("+好友");
				}
				if (result.data.is_follow == 1) {
					mAddGuanzhu.setText("取消关注");
				} else {
					mAddGuanzhu.setText("+关注");
				}
			}

			@Override
			protected void onFailure(Call<ResponseData<UserBaseInfo>> call, NetworkFailure t) {

			}
		});
		mListCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions 0 and 1 are treated as header rows, so post data starts at
				// position 2; for example, position 2 opens mData.get(0).
				if (position - 2 >= 0) {
					Intent intent = new Intent(UserCenterActivity.this, CommunityDetailActivity.class);
					intent.putExtra("id", mData.get(position - 2).id);
					startActivity(intent);
				}
			}
		});
	}

	@OnClick({ R.id.add_friend })
	public void onAddFriendClicked() {
		// Taps are ignored until the profile has loaded, because the branch depends on is_friend.
		if (mUserInfo == null) {

		} else if (mUserInfo.is_friend == 1) {
			//去到私聊
			IntentCenter.toChat(this, mUserInfo.hx_username,mUserInfo.nickname);
		} else {
			//申请好友
			final EditText et = new EditText(this);
			// The text typed into the dialog is sent as the reason for the friend request when it
			// is confirmed; cancelling sends nothing.
			new AlertDialog.Builder(this).setTitle("输入申请理由").setView(et)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									String input = et.getText().toString();
									// The loading dialog is hidden again in each of the three
									// callback outcomes.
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
							}).setNegativeButton("取消", null).show();
		}

	}

	@OnClick({ R.id.add_guanzhu })
	public void onAddGuanzhuClicked() {
		// Same null guard as the friend button; the else-if condition is always true once the
		// first test fails.
		if (mUserInfo == null) {}
		else if (mUserInfo != null) {
			if (mUserInfo.is_follow == 1) {
				doShowLoadingDialog();
				// "undo" and "do" choose between unfollowing and following. The local is_follow
				// and the button label change only on success, so a failed request leaves both as
				// they were.
				APIUtil.getUtil().applyGuanzhu(uid, "undo", new WDNetServiceCallback<ResponseData>(this) {
					@Override
					protected void onClientError(int errorCode, String errorMsg) {
						doHideLoadingDialog();
					}

					@Override
					protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
						mUserInfo.is_follow = 0;
						mAddGuanzhu.setText("+关注");
						doHideLoadingDialog();
					}

					@Override
					protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
						doHideLoadingDialog();
					}
				});
			} else {
				doShowLoadingDialog();
				APIUtil.getUtil().applyGuanzhu(uid, "do", new WDNetServiceCallback<ResponseData>(this) {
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

	@Override
	protected void onStart() {
		super.onStart();
		// On API 19 and above, the title bar is made taller by the status bar height, and its
		// content is pushed down by that same margin. This keeps the 48 dp bar below the status
		// bar.
		if (Build.VERSION.SDK_INT >= 19) {
			if (mCommonHead != null) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mCommonHead.getLayoutParams();
				int statusHeight = ScreenSizeUtil.getStatusBarHeight(this);
				layoutParams.height =  ScreenSizeUtil.dip2px(48)+ statusHeight;
				mCommonHead.setLayoutParams(layoutParams);
				RelativeLayout.LayoutParams layoutParamsMessage = (RelativeLayout.LayoutParams)commonHeadContent.getLayoutParams();
				layoutParamsMessage.topMargin = statusHeight;
				commonHeadContent.setLayoutParams(layoutParamsMessage);
			}
		}


		// This listener is reassigned on every onStart, replacing the earlier one; the back button
		// closes the screen.
		mCommonHeadLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// This runs on every onStart, so returning to the screen reloads from page 1.
		page = 1;
		fetchMyCommunityList();
	}

	/**
	 * Requests the current page of uid's posts. Every outcome ends the refresh animation. On
	 * success, page 1 replaces mData while later pages are appended, and the adapter is then
	 * notified.
	 */
	void fetchMyCommunityList() {
		APIUtil.getUtil().fetchMyCommunityList(uid, page, new WDNetServiceCallback<ResponseData<CommunityList>>(this) {
			@Override
			protected void onClientError(int errorCode, String errorMsg) {
				mListCommunity.onRefreshComplete();
			}

			@Override
			protected void onSuccess(Call<ResponseData<CommunityList>> call, Response<ResponseData<CommunityList>> response, ResponseData<CommunityList> result) {
				mListCommunity.onRefreshComplete();
				// Once the last page is loaded, pull-up is switched off by allowing pull from the
				// start only. Any earlier page restores pull from both ends.
				if (page >= result.data.total_page) {
					mListCommunity.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
				}
				// For example, a pull-down after pages 1 to 3 were loaded sets page back to 1, and
				// this branch discards those three pages before adding the new first page.
				if (page == 1) {
					mData.clear();
				}
				mData.addAll(result.data.content);
				mAdapter.notifyDataSetChanged();
				// page advances only after its data is added, so the next pull-up asks for the
				// following page. For example, after page 1 loads, page is 2.
				page++;
			}

			@Override
			protected void onFailure(Call<ResponseData<CommunityList>> call, NetworkFailure t) {
				mListCommunity.onRefreshComplete();
			}
		});
	}
}
