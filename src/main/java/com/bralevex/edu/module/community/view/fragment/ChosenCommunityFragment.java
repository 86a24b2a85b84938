/*
 * Shows a community feed: a horizontal category menu above a pull-to-refresh list of posts, both
 * loaded through APIUtil. The chosen category is held in signType and the next page to request in
 * page. fetchCommunityList sends page; its success callback advances page, clears mData on the
 * first page and limits the list to pull-down once the last page has arrived. Pull-down, a
 * category tap and an OK return from the report screen each reset page to 1 and re-enable both
 * pull directions before reloading. Menu entries come from separate fetchCommunityInfo responses
 * that are passed to initUI.
 */
package com.bralevex.edu.module.community.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.CommunityInfo;
import com.bralevex.edu.core.net.model.CommunityList;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseLazyFragment;
import com.bralevex.edu.module.community.view.activity.CommunityDetailActivity;
import com.bralevex.edu.module.community.view.activity.CommunityReportActivity;
import com.bralevex.edu.module.community.view.activity.InfomationListActivity;
import com.bralevex.edu.module.community.view.adapter.CommunityAdapter;
import com.bralevex.edu.module.community.view.adapter.MenuAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ChosenCommunityFragment extends BaseLazyFragment {
    @BindView(R.id.list_menu1)
    RecyclerView mListMenu1;
    /**
     * Backing list given to menuAdapter; initUI refills it in place so the adapter sees the
     * change.
     */
    List<CommunityInfo.Category> listMenu;
    MenuAdapter menuAdapter;
    @BindView(R.id.list_community)
    public PullToRefreshListView mListCommunity;
    private CommunityAdapter mAdapter;
    /**
     * Attaches an empty arguments bundle; nothing is read from it in this class.
     */
    public static ChosenCommunityFragment getInstance() {
        ChosenCommunityFragment fragment = new ChosenCommunityFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Next page to request, starting at 1; each successful list response increments it.
     */
    int page = 1;
    /**
     * CommunityAdapter is built over this same list, so it is changed in place and then
     * notifyDataSetChanged is called.
     */
    List<CommunityList.CommunityDetail> mData = new ArrayList<>();
    /**
     * Category code used for pull-down and pull-up loads; 0 until a menu item is tapped.
     */
    int signType = 0;

    @Override
    public void initView() {
        // BOTH allows pull-down refresh and pull-up for the next page; fetchCommunityList narrows
        // it once the last page is loaded.
        mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);

        mAdapter = new CommunityAdapter(getActivity(),mData);
        mListCommunity.setAdapter(mAdapter);

        findViewById(R.id.img_report).setVisibility(View.VISIBLE);

        // Loads the menu for the current signType; errors and failures are ignored, so the menu
        // keeps its old entries.
        APIUtil.getUtil().fetchCommunityInfo(signType, new WDNetServiceCallback<ResponseData<CommunityInfo>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<CommunityInfo>> call, Response<ResponseData<CommunityInfo>> response, ResponseData<CommunityInfo> dataResponseData) {
                initUI(dataResponseData.data);
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityInfo>> call, NetworkFailure failure) {

            }
        });

    }

    @Override
    public void initData() {
        listMenu = new ArrayList<>();
        menuAdapter = new MenuAdapter(getActivity(), listMenu);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListMenu1.setLayoutManager(layoutManager1);

        mListMenu1.setAdapter(menuAdapter);


        // First page for category 0, which matches signType's starting value.
        fetchCommunityList(0);

    }

    @Override
    public void initListener() {
        mListCommunity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before the fetch, because fetchCommunityList reads page when it builds the
                // request.
                page = 1;
                mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);

                fetchCommunityList(signType);

                APIUtil.getUtil().fetchCommunityInfo(signType, new WDNetServiceCallback<ResponseData<CommunityInfo>>(getActivity()) {
                    @Override
                    protected void onSuccess(Call<ResponseData<CommunityInfo>> call, Response<ResponseData<CommunityInfo>> response, ResponseData<CommunityInfo> dataResponseData) {
                        initUI(dataResponseData.data);
                    }

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onFailure(Call<ResponseData<CommunityInfo>> call, NetworkFailure failure) {

                    }
                });

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests whatever page now holds, one past the last page loaded.
                fetchCommunityList(signType);
            }
        });

        mListCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);
                // Offset by one: position 1 maps to mData index 0, which assumes a single row
                // ahead of the posts.
                intent.putExtra("id", mData.get(position - 1).id);
                startActivity(intent);
            }
        });

        menuAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<CommunityInfo.Category>() {
            @Override
            public void onItemClick(View view, int position, CommunityInfo.Category data) {

                // The entry whose name equals this literal opens a separate activity instead of
                // filtering the feed, leaving page, signType and the list as they were.
                if (data.name.equals("资讯")) {
                    startActivity(new Intent(getActivity(), InfomationListActivity.class));
                    return;
                }
                page = 1;
                mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);

                // Passes data.signtype directly, so this request uses the new category even though
                // signType is set only on the next line; later pull-ups read the field.
                fetchCommunityList(data.signtype);

                signType = data.signtype;
                APIUtil.getUtil().fetchCommunityInfo(signType, new WDNetServiceCallback<ResponseData<CommunityInfo>>(getActivity()) {
                    @Override
                    protected void onSuccess(Call<ResponseData<CommunityInfo>> call, Response<ResponseData<CommunityInfo>> response, ResponseData<CommunityInfo> dataResponseData) {
                        initUI(dataResponseData.data);
                    }

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onFailure(Call<ResponseData<CommunityInfo>> call, NetworkFailure failure) {

                    }
                });
            }
        });
    }

    private void fetchCommunityList(int signtype) {
        APIUtil.getUtil().fetchCommunityList(page, signtype, new WDNetServiceCallback<ResponseData<CommunityList>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<CommunityList>> call, Response<ResponseData<CommunityList>> response, ResponseData<CommunityList> dataResponseData) {
                // The fragment may be detached by the time the response arrives; without this
                // check the calls below would run without an activity.
                if (getActivity() == null) {
                    return;
                }

                mListCommunity.onRefreshComplete();
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                // Checked before page is incremented: with total_page 3, the third load sees page
                // 3, switches to pull-down only, and page becomes 4.
                if (page >= dataResponseData.data.total_page) {
                    mListCommunity.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // Page 1 means a fresh load, so the old posts are dropped before appending; later
                // pages only append.
                if (page == 1) {
                    mData.clear();
                }
                page = page + 1;
                mData.addAll(dataResponseData.data.content);

                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                if (getActivity() == null) {
                    return;
                }
                // onRefreshComplete also runs on errors, so the list leaves its refreshing state
                // however the request ends.
                mListCommunity.onRefreshComplete();
                ((BaseActivity) getActivity()).doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityList>> call, NetworkFailure failure) {
                if (getActivity() == null) {
                    return;
                }
                mListCommunity.onRefreshComplete();
                ((BaseActivity) getActivity()).doHideLoadingDialog();
            }
        });
    }


    @OnClick(R.id.img_report)
    public void onReportImgClicked() {
        // 1224 is the request code that onActivityResult matches on.
        startActivityForResult(new Intent(getActivity(), CommunityReportActivity.class), 1224);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code reloads the feed; other results leave it
        // unchanged.
        if (requestCode == 1224 && resultCode == getActivity().RESULT_OK) {
            page = 1;
            mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);

            // signType is reset here too, so later pulls load further pages of the same category.
            signType = 0;
            // Loads the first page of category 0; the category menu is not fetched again here.
            fetchCommunityList(0);
        }
    }

    private void initUI(CommunityInfo data) {
        // Cleared and refilled in place because menuAdapter holds this same list; a null category
        // leaves the menu empty.
        if (listMenu != null) listMenu.clear();
        if (data.category != null) listMenu.addAll(data.category);
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chosen_community;
    }
}
