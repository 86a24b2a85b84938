/*
 * Shows the signed-in user's personal center: a header with name, signature and avatar, a
 * four-column order-type grid, a four-cell creator statistics grid, a list of children, and an
 * embedded recommendation fragment below them. initView builds the three RecyclerViews and the
 * lists behind them, and initData relies on those lists, so initView must run first. initData
 * fills the header from the locally stored login and then calls getUserInfo, which fires four
 * independent requests whose callbacks overwrite the header, auth flag, creator counts and student
 * list. Two broadcast receivers, registered in onActivityCreated and removed in onDestroy, re-run
 * getUserInfo or refresh the unread badge on the menu's action provider. The shared refundDialog
 * is built only when the upgrade-message request succeeds, and it is shown when a user who is not
 * authenticated taps a creation entry.
 */
package com.bralevex.edu.module.personal.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.LoginResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.UserSettingsInfo;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.Notice3ActionProvider;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseLazyFragment;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.creation.view.activity.CreationHostActivity;
import com.bralevex.edu.module.market.view.fragment.CenterRecommendFragment;
import com.bralevex.edu.module.order.model.ORDER_TYPE;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;
import com.bralevex.edu.module.personal.model.StudentModel;
import com.bralevex.edu.module.personal.view.activity.MineSettingsActivity;
import com.bralevex.edu.module.personal.view.activity.MyChildrenActivity;
import com.bralevex.edu.module.personal.view.adapter.RecyclerCreationAdapter;
import com.bralevex.edu.module.personal.view.adapter.RecyclerOrderAdapter;
import com.bralevex.edu.module.personal.view.adapter.StudentAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 用户中心
 */
public class UserCenterFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Pull-to-refresh container around the page; its refresh callbacks page the embedded
     * recommendation fragment.
     */
    @BindView(R.id.sv_content)
    public PullToRefreshScrollView mSvContent;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_creation)
    RecyclerView mRecyclerViewCreation;
    RecyclerOrderAdapter mRecAdapter;
    /**
     * Adapter over mdata, the four creator-statistic strings.
     */
    RecyclerCreationAdapter mCreationAdapter;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.recycler_student)
    RecyclerView mRecyclerStudent;
    StudentAdapter mStudentAdapter;
    /**
     * Shared by reference with mStudentAdapter; the code mutates it in place and then notifies, so
     * reassigning the field would leave the adapter showing the old list.
     */
    List<StudentModel> mStudents;
    /**
     * Set in onCreateOptionsMenu and null until then, which is why subNoticeReceiver checks it.
     */
    Notice3ActionProvider mActionProvider;
    CenterRecommendFragment fragment;
    /**
     * Created lazily by makeDialog; while it is null, the creation taps of an unauthenticated user
     * do nothing.
     */
    IOSDialog refundDialog;
    /**
     * Latest LoginResult for the header; initData, the settings callback and the student callback
     * each overwrite it, and the last one to run wins.
     */
    LoginResult model;
    /**
     * Four strings seeded with "0"; the creator-info response fills only indices 0 to 2, so index
     * 3 keeps "0".
     */
    List<String> mdata;
    /**
     * Reloads all user data when a "com.bralevex.edu.information" or "com.bralevex.edu.children" broadcast
     * arrives.
     */
    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getUserInfo();
        }
    };
    /**
     * Copies the application's current message count into the menu badge on each
     * "com.bralevex.edu.notice" broadcast.
     */
    BroadcastReceiver subNoticeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mActionProvider != null)
                mActionProvider.setUnread(HflApplication.getAppCtx().getMessageCount());
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers were registered on the activity in onActivityCreated, so they must be
        // unregistered on the same activity.
        getActivity().unregisterReceiver(subReceiver);
        getActivity().unregisterReceiver(subNoticeReceiver);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bralevex.edu.information");
        filter.addAction("com.bralevex.edu.children");
        getActivity().registerReceiver(subReceiver, filter);

        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("com.bralevex.edu.notice");
        getActivity().registerReceiver(subNoticeReceiver, filter1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from being added twice when the menu is rebuilt.
        menu.clear();
        inflater.inflate(R.menu.menu_setting, menu);
        // Keeps the action_custom item's provider so the receiver can push unread counts into it.
        mActionProvider = (Notice3ActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.action_custom));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here; every item, including this one, is still passed
        // on to super.
        if (item.getItemId() == R.id.action_user_setting) {
            ActivityUtils.startActivity(getActivity(), MineSettingsActivity.class);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                ActivityUtils.startActivity(getActivity(), MyChildrenActivity.class);
                break;
            case R.id.lyt_creation:
                // The auth flag comes from getUserInfo's fillAuth call; before that request
                // returns, it holds whatever value the application already had.
                if (HflApplication.getAppCtx().getUserInfo().auth) {
                    ActivityUtil.startActivity(getActivity(), CreationHostActivity.class);
                } else {
                    if (refundDialog != null) refundDialog.show();
                }
                break;
            case R.id.lyt_custom:
                IntentCenter.toChat(getActivity());
                break;//领域相关的 咨询
        }
    }

    /**
     * Sends four requests with no ordering between them. Failures and client errors are ignored,
     * so on error the views keep their previous values.
     */
    public void getUserInfo() {
        APIUtil.getUtil().isUserAuthentication(new WDNetServiceCallback<ResponseData>(getActivity()) {
            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                try {
                    // The payload is turned back into text and parsed; a missing "status" defaults
                    // to 0 and counts as not authenticated, which keeps the creation entry
                    // visible.
                    JSONObject object = new JSONObject(result.data.toString());
                    if (object.optInt("status", 0) == 1) {
                        HflApplication.getAppCtx().fillAuth(true);
                        findViewById(R.id.lyt_creation).setVisibility(View.GONE);
                    } else {//未认证
                        HflApplication.getAppCtx().fillAuth(false);
                        findViewById(R.id.lyt_creation).setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //重新填充一下真实姓名
        APINewUtil.getUtil().fetchUserSettingsInfo(new WDNewNetServiceCallback<ResponseData<UserSettingsInfo>>(getActivity()) {
            @Override
            protected void onFailure(Call<ResponseData<UserSettingsInfo>> call, NetworkFailure t) {
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }

            @Override
            protected void onSuccess(Call<ResponseData<UserSettingsInfo>> call, Response<ResponseData<UserSettingsInfo>> response, ResponseData<UserSettingsInfo> result) {
                UserSettingsInfo data = result.data;
                // Hands the settings to the application context and shows the LoginResult it
                // returns.
                model = HflApplication.getAppCtx().fillData(data);
                mTvName.setText(model.getMainName());
                mTvSign.setText(model.description);
                Glide.with(HflApplication.getAppCtx()).load(model.getPic()).placeholder(R.mipmap.universal_head_def).into(mIvAvatar);
            }
        });

        APIUtil.getUtil().getCreatorProductInfo(new WDNetServiceCallback<ResponseData>(getActivity()) {
            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                try {
                    JSONObject object = new JSONObject(result.data.toString());
                    // optInt yields 0 for a missing key; for example, a response with only
                    // course_num 5 gives "5", "0", "0".
                    mdata.set(0, object.optInt("course_num") + "");
                    mdata.set(1, object.optInt("concern") + "");
                    mdata.set(2, object.optInt("fans") + "");
                    mCreationAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        APINewUtil.getUtil().getStudentList(new WDNewNetServiceCallback<ResponseData<StudentModel[]>>(getActivity()) {
            @Override
            protected void onFailure(Call<ResponseData<StudentModel[]>> call, NetworkFailure t) {
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }

            @Override
            protected void onSuccess(Call<ResponseData<StudentModel[]>> call, Response<ResponseData<StudentModel[]>> response, ResponseData<StudentModel[]> result) {
                StudentModel[] data = result.data;
                // Clearing also drops the self entry that initData added for a student user, so
                // after this callback the list holds only the server's students.
                mStudents.clear();
                List<StudentModel> list = new ArrayList<>();
                // A null or empty array leaves the list empty, and the children section is then
                // hidden.
                if (data != null && data.length > 0) {
                    for (int i = 0; i < data.length; i++) {
                        list.add(data[i]);
                    }
                }
                // Sorting uses StudentModel's natural order and happens before the first entry is
                // picked below.
                Collections.sort(list);
                mStudents.addAll(list);
                mStudentAdapter.notifyDataSetChanged();
                if (mStudents.size() > 0) {
                    findViewById(R.id.lyt_children).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.lyt_children).setVisibility(View.GONE);
                }
                if (list.size() > 0) {
                    // The first student after sorting is the one handed to fillHideTab.
                    StudentModel studentModel = list.get(0);//默认填充第一个
                    model = HflApplication.getAppCtx().fillHideTab(studentModel);
                }
            }
        });
    }

    @Override
    public void initView() {
        initToolbar(R.string.mine_title);
        mRecAdapter = new RecyclerOrderAdapter(getActivity());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.setAdapter(mRecAdapter);
        mRecAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<ORDER_TYPE>() {
            @Override
            public void onItemClick(View view, int position, ORDER_TYPE data) {
                Bundle bundle = new Bundle();
                // The tapped ORDER_TYPE is passed to the orders screen under the key "tag".
                bundle.putSerializable("tag", data);
                ActivityUtils.startActivity(getActivity(), MyOrdersActivity.class, bundle);
            }
        });

        mdata = new ArrayList<>();
        mdata.add("0");
        mdata.add("0");
        mdata.add("0");
        mdata.add("0");
        mCreationAdapter = new RecyclerCreationAdapter(getActivity(), mdata);
        mRecyclerViewCreation.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerViewCreation.setAdapter(mCreationAdapter);
        mCreationAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                // Cell 0 behaves like the lyt_creation click; cells 1 to 3 only show the
                // creation_none toast.
                switch (position) {
                    case 0:
                        if (HflApplication.getAppCtx().getUserInfo().auth) {
                            ActivityUtil.startActivity(getActivity(), CreationHostActivity.class);
                        } else {
                            if (refundDialog != null) refundDialog.show();
                        }
                        break;
                    case 1:
                        ToastUtil.getInstance().showToast(getActivity(), R.string.creation_none);
                        break;
                    case 2:
                        ToastUtil.getInstance().showToast(getActivity(), R.string.creation_none);
                        break;
                    case 3:
                        ToastUtil.getInstance().showToast(getActivity(), R.string.creation_none);
                        break;

                }
            }
        });

        mStudents = new ArrayList<>();
        mStudentAdapter = new StudentAdapter(getActivity(), mStudents);
        mRecyclerStudent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerStudent.setAdapter(mStudentAdapter);
    }

    @Override
    public void initData() {

        // Shows the stored login right away, before getUserInfo's responses replace it.
        model = UserStore.getUserLoginInfo();
        mTvName.setText(model.getMainName());
        mTvSign.setText(model.description);

        // A student user is shown as an entry in their own children list until the student-list
        // response rebuilds the list.
        if (isStudent()) {//添加个人在孩子列表
            mStudents.add(new StudentModel(model));
            mStudentAdapter.notifyDataSetChanged();
        }
        getUserInfo();
        Glide.with(HflApplication.getAppCtx()).load(model.getPic()).placeholder(R.mipmap.universal_head_def).into(mIvAvatar);

        fragment = CenterRecommendFragment.getInstance();
        // The recommendation fragment is placed in R.id.content, and the pull-to-refresh callbacks
        // reach it through the fragment field.
        getFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();

        APIUtil.getUtil().upgradeMsg(new WDNetServiceCallback<ResponseData>(getActivity()) {
            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // The server's msg becomes the dialog text; if this request does not succeed,
                // refundDialog stays null.
                makeDialog(result.msg);
            }
        });
    }

    /**
     * Reuses one dialog and sets its content and listeners again on each call, so a later message
     * replaces the earlier one.
     */
    void makeDialog(String content) {
        if (refundDialog == null)
            refundDialog = new IOSDialog(getActivity());
        refundDialog
                .isTitleShow(false)
                .content(content)
                .btnNum(1)
                .btnText(new int[]{R.string.normal_define})
                .setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The same content string shown in the dialog is passed to callTo.
                        com.lanvedex.client.kernel.utils.ActivityUtils.callTo(getActivity(), content);
                    }
                });
        refundDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            // Only the first back-key event dismisses the dialog and consumes the key; repeated
            // events return false and are not handled here.
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                refundDialog.dismiss();
                return true;
            }
            return false;
        });
    }

    @Override
    public void initListener() {
        // The mode is set to pull from the end, so the pull-up callback loads the next page.
        mSvContent.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mSvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((BaseActivity) getActivity()).doShowLoadingDialog();//需要隐藏
                if (fragment != null)
                    fragment.init();
                mSvContent.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((BaseActivity) getActivity()).doShowLoadingDialog();//需要隐藏
                if (fragment != null)
                    fragment.next();
                mSvContent.onRefreshComplete();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound in the view binder, or binding fails.
        return R.layout.fragment_user_center;
    }
}
