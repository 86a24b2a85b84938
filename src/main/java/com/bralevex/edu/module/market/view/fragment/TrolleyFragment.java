/*
 * Shows the shopping cart for one banner and drives its edits through a presenter. initView builds
 * the adapter over the shared mData list, the two dialogs and the row listeners. initData asks the
 * presenter for the cart, and the presenter answers through showTrolley, editView, selectView and
 * delView. Any adapter data change reruns calcTotal, which refreshes the total, the select-all box
 * and the confirm button. A banner type of "2" marks the retail flow, where only checked rows
 * count and confirm submits at once; otherwise confirm first fetches presell items into mDataMust.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.market.model.OVERSALE_TYPE;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.activity.ExternalChosenActivity;
import com.bralevex.edu.module.market.view.activity.MarketPrePrimaryComplexActivity;
import com.bralevex.edu.module.market.view.activity.PreOrderActivity;
import com.bralevex.edu.module.market.view.adapter.TrolleyPreAdapter;
import com.bralevex.edu.module.market.view.mvp.TrolleyContract;
import com.bralevex.edu.module.market.view.mvp.TrolleyPresenter;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.market.view.widget.popup.ChooseProductPopwindow;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TrolleyFragment extends BaseFragment implements View.OnClickListener, TrolleyContract.View {
    EmptyRecyclerView mRecyclerView;
    View              mEmptyView;
    TextView          mTvLabel;
    CheckBox          mCbAll;
    TotalTextView     mTvTotal;
    TextView          mTvDefine;

    /**
     * Read from the arguments in onCreate; its type and order_id steer the requests and branches
     * below.
     */
    BannerDetail banner;

    TrolleyContract.Presenter      mPresenter;
    TrolleyPreAdapter              mAdapter;
    SpaceItemDecoration            spaceItemDecoration;
    ArrayList<TrolleyResult>       mData;
    ChooseProductPopwindow         mProPop;
    IOSDialog                      tipDialog;
    IOSDialog                      oversoldDialog;
    /**
     * Cart ids waiting for the delete dialog's confirm button, set by the delete view (every id)
     * or by a row's delete (one id) just before the dialog is shown.
     */
    String[]                       ids;
    /**
     * Filled from the presell request before a non-retail submit and passed with mDataMust_ to
     * prepare; both keep the same instances across initView calls.
     */
    ArrayList<RetailResult>        mDataMust;
    ArrayList<RetailList.RetailDetail> mDataMust_;

    /**
     * The banner goes in the arguments bundle so it survives the fragment being recreated;
     * onCreate reads it back from there.
     */
    public static TrolleyFragment getInstance(BannerDetail banner) {
        TrolleyFragment one = new TrolleyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("banner", banner);
        one.setArguments(bundle);
        return one;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The banner must be set before initView and the handlers read banner.type or
        // banner.order_id, or they throw on null.
        this.banner = (BannerDetail) getArguments().getSerializable("banner");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_empty_view:
                // Type "2" switches the host to its first tab; otherwise the banner goes to the
                // product screen, whose return under request code 13 reloads the cart whatever its
                // result.
                if (banner.type.equals("2")) {
                    ((HostActivity) getActivity()).setTabShowWithIndex(0);
                } else {
                    Intent intent = new Intent(getActivity(), MarketPrePrimaryComplexActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("banner", banner);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 13);
                }
                break;
            case R.id.tv_all:
                // The presenter then applies the same new state to every row in mData, so tapping
                // while every row is checked clears them all.
                boolean allChecked = mAdapter.isAllChecked();
                mCbAll.setChecked(!allChecked);//反选
                mPresenter.allSelected(mData, !allChecked);
                break;
            case R.id.tv_define:
                if (banner.type.equals("2")) {
                    //提交订单
                    doSubmit();
                } else {
                    //普通订单
                    ((BaseActivity) getActivity()).doShowLoadingDialog();
                    // For non-retail orders the presell items are fetched first; mDataMust is
                    // cleared so items from an earlier press do not pile up, and a null data array
                    // leaves it empty but still submits.
                    APINewUtil.getUtil().getPresell(banner.order_id, new WDNewNetServiceCallback<ResponseData<RetailResult[]>>(getActivity()) {
                        @Override
                        protected void onSuccess(Call<ResponseData<RetailResult[]>> call, Response<ResponseData<RetailResult[]>> response, ResponseData<RetailResult[]> result) {
                            complateLoaded();
                            RetailResult[] data = result.data;
                            mDataMust.clear();
                            if (data != null) {
                                for (int i = 0; i < data.length; i++) {
                                    RetailResult result1 = data[i];
                                    mDataMust.add(result1);
                                }
                            }
                            doSubmit();
                        }

                        @Override
                        protected void onFailure(Call<ResponseData<RetailResult[]>> call, NetworkFailure t) {
                            complateLoaded();
                        }

                        @Override
                        protected void onClientError(int errorCode, String errorMsg) {

                        }
                    });
                }
                break;
            case R.id.tv_del:
                // getAllIds takes every row, unlike a row's own delete, and the shared dialog's
                // text is swapped to the delete-all message before it shows.
                ids = mAdapter.getAllIds();
                tipDialog.content(R.string.trolley_del_all_tip);
                tipDialog.show();
                break;
        }
    }

    void doSubmit() {
        // prepare runs before the order screen opens; if it throws RegexException the screen is
        // not started and the exception's message is shown as a toast instead.
        try {
            //点击确认调用，
            mPresenter.prepare(mData, banner.type, mAdapter.getIds(), mDataMust, mDataMust_);
            Intent intent = new Intent(getActivity(), PreOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("banner", banner);
            intent.putExtras(bundle);
            startActivityForResult(intent, 12);
        } catch (RegexException e) {
            ToastUtil.getInstance().showToast(getActivity(), e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 12 (order screen) and 14 (edit screen) reload only on RESULT_OK, while 13 (product
        // screen) reloads on any result, including a cancel.
        if (requestCode == 12 &&
                resultCode == Activity.RESULT_OK) {
            initData();
        } else if (requestCode == 13) {
            initData();
        } else if (requestCode == 14 &&
                resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    public void showTrolley(TrolleyResult[] result) {
        // mData is cleared and refilled in place rather than replaced, because the adapter was
        // built over this same list object; a null result leaves the cart empty.
        mData.clear();
        List<TrolleyResult> list = new ArrayList<>();
        if (result != null) {
            for (int i = 0; i < result.length; i++) {
                TrolleyResult one = result[i];
                list.add(one);
            }
        }
        mData.addAll(list);
        // notifyDataSetChanged fires the observer registered in initView, which reruns calcTotal,
        // so the total is refreshed without a direct call here.
        mAdapter.initChecked();
        mAdapter.notifyDataSetChanged();
        complateLoaded();
    }

    @Override
    public void editView(String cartID, String value) {
        // Every row whose cart id matches gets the new quantity; with no match nothing changes,
        // and calcTotal still runs.
        for (TrolleyResult result : mData) {
            if (result.id.equals(cartID)) {
                result.num = "" + value;
            }
        }
        mAdapter.notifyDataSetChanged();
        calcTotal();
        complateLoaded();
    }

    @Override
    public void selectView() {
        mAdapter.initChecked();
        mAdapter.notifyDataSetChanged();
        complateLoaded();
    }

    @Override
    public void delView() {
        //所有显示都要清空
        showWithMenu(false);
        //删除后需要重新刷新整个列表
        mPresenter.getCartList(banner.type, banner.order_id);
    }

    @Override
    public void loadProductData(List<RetailResult> mProductData) {
        // Each call builds a new popup over the given products; on commit it closes and the cart
        // reloads 500 ms later through getCartList, which also shows the loading dialog.
        mProPop = new ChooseProductPopwindow(getActivity(), mProductData, banner.order_id, "");
        mProPop.setAnchorView(getActivity().getWindow().getDecorView());
        mProPop.setOnCommitListener(new ChooseProductPopwindow.CommitListener() {
            @Override
            public void onCommit() {
                mProPop.dismiss();//先消失
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCartList();
                    }
                }, 500);
            }
        });
        mProPop.showPopWindow();
    }

    @Override
    public Context getContextImpl() {
        return getActivity();
    }

    @Override
    public void complateLoaded() {
        // A page the cart tab removed (a child change) may still get its answer.
        if (getActivity() == null) return;
        ((BaseActivity) getActivity()).doHideLoadingDialog();
    }

    @Override
    public void setPresenter(TrolleyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Sets the edit mode and clears every check; the notify then recomputes the total through the
     * adapter observer.
     */
    void showWithMenu(boolean isEdit) {
        mAdapter.setEdit(isEdit);
        mAdapter.cleanChecked();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike initData, this shows the loading dialog before asking the presenter for the list.
     */
    void getCartList() {
        ((BaseActivity) getActivity()).doShowLoadingDialog();
        mPresenter.getCartList(banner.type, banner.order_id);
    }

    void calcTotal() {
        // Example: rows with num "2" at price "3.5" and num "1" at price "4" give 2 × 3.5 + 1 × 4
        // = 11; for type "2" unchecked rows are skipped before they add anything.
        float total = 0;
        boolean isShowPrice = true;
        for (TrolleyResult result : mData) {
            int num = StringUtils.parseInt(result.num);
            //零售只算选中
            if ("2".equals(banner.type)) {
                if (!result.isSelected()) continue;
            }
            total += (num * StringUtils.parseFloat(result.price));
            // isShowPrice ends as the flag of the last counted row, so that row alone decides
            // between the price and the hidden-price text; with no counted rows it stays true and
            // 0 is shown.
            isShowPrice = result.isShowPrice();
        }
        if (isShowPrice) {
            mTvTotal.setPrice(total);
        } else {
            mTvTotal.setPriceNoShow();
        }
        if ("2".equals(banner.type)) {
            //是零售
            mCbAll.setVisibility(View.VISIBLE);
            mTvLabel.setText(R.string.trolley_retail_title);
            mCbAll.setChecked(mAdapter.isAllChecked());
        } else {
            mCbAll.setVisibility(View.GONE);
            mTvLabel.setText(banner.getName());
        }

        // An empty adapter disables confirm and forces select-all off after it was set from
        // isAllChecked above.
        if (mAdapter.getItemCount() > 0) {
            mTvDefine.setEnabled(true);
        } else {
            mTvDefine.setEnabled(false);
            mCbAll.setChecked(false);
        }
    }

    /**
     * 构建提示
     */
    void makeTipDialog() {
        // The dialog object is reused across calls, but its text, buttons and key handling are set
        // again each time.
        if (tipDialog == null) {
            tipDialog = new IOSDialog(getActivity());
        }
        tipDialog.isTitleShow(false).content(R.string.trolley_del_tip).btnNum(2)
                .btnText(new int[]{R.string.normal_cancel, R.string.normal_define})
                .setOnBtnClickL(new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        tipDialog.dismiss();
                                    }
                                },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // The confirm button deletes whichever ids the delete view or a
                                // row last set; with none it only closes the dialog.
                                if (ids != null && ids.length > 0) {
                                    //防止出现空对象
                                    ((BaseActivity) getActivity()).doShowLoadingDialog();
                                    mPresenter.doDelCart(ids);
                                }
                                tipDialog.dismiss();
                            }
                        });
        //屏蔽后退实践
        tipDialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            // Only the first back-key event closes the dialog and is consumed; repeated and other
            // key events pass on.
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                tipDialog.dismiss();
                return true;
            } else {
                return false;
            }
        });
    }

    /**
     * 构建超卖
     */
    void makeOverSoldDialog() {
        if (oversoldDialog == null) {
            oversoldDialog = new IOSDialog(getActivity());
        }
        // Single-button notice whose text comes from StringUtil.makeOverSale; the row quantity
        // listener shows it when makeOverSold reports the oversale type.
        oversoldDialog.isTitleShow(false).content(StringUtil.makeOverSale()).btnNum(1)
                .btnText(new int[]{R.string.normal_define})
                .setOnBtnClickL(new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        oversoldDialog.dismiss();
                                    }
                                });
        //屏蔽后退实践
        oversoldDialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                oversoldDialog.dismiss();
                return true;
            } else {
                return false;
            }
        });
    }

    @Override
    public void initView() {
        // mPresenter is assigned only in setPresenter, and every handler and initData call through
        // it, so it must be set before they run.
        new TrolleyPresenter(this);
        // The lists and the decoration are created only when null, so a repeated initView keeps
        // the existing data objects.
        if (mDataMust == null) {
            mDataMust = new ArrayList<>();
        }
        if (mDataMust_ == null) {
            mDataMust_ = new ArrayList<>();
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mAdapter = new TrolleyPreAdapter(getActivity(), mData, banner.type);
        if (spaceItemDecoration == null) {
            spaceItemDecoration = new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 6), 0);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Removing before adding keeps a repeated initView from stacking a second 6 dp spacing on
        // the same recycler.
        mRecyclerView.removeItemDecoration(spaceItemDecoration);
        mRecyclerView.addItemDecoration(spaceItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        ((TextView) mEmptyView.findViewById(R.id.tv_empty)).setText(Html.fromHtml(getResources().getString(R.string.trolley_details_empty)));
        ((ImageView) mEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.default_market_none);
        // The recycler shows mEmptyView while the adapter is empty, and tapping it runs onClick's
        // empty-view branch.
        mRecyclerView.setEmptyView(mEmptyView);
        mAdapter.initChecked();
        mAdapter.setListener(new TrolleyPreAdapter.OptionListener() {
            @Override
            public void onChange(TrolleyResult child, int num) {
                ((BaseActivity) getActivity()).doShowLoadingDialog();
                // The new quantity is sent even when oversold; the oversale notice is only shown
                // alongside when makeOverSold returns the oversale type.
                String ifOversale = child.makeOverSold(num, banner.type);
                mPresenter.doEditCart(child.id, "" + num, ifOversale);
                if (OVERSALE_TYPE.OVERSALE.getType().equals(ifOversale)) {
                    oversoldDialog.show();
                }
            }

            @Override
            public void onDel(String cartId) {
                // A single-row delete replaces ids and restores the single-delete message that the
                // delete-all path may have swapped in.
                ids = new String[]{cartId};
                tipDialog.content(R.string.trolley_del_tip);
                tipDialog.show();
            }

            @Override
            public void onEdit(TrolleyResult result) {
                // The edit screen returns under request code 14, which reloads the cart only on
                // RESULT_OK.
                Intent intent = new Intent(getActivity(), ExternalChosenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("trolley", result);
                bundle.putString("flag", "3");//购物车跳转
                intent.putExtras(bundle);
                startActivityForResult(intent, 14);
            }
        });
        mAdapter.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<TrolleyResult>() {
            @Override
            public void onItemClick(View v, int position, TrolleyResult data) {
                // Row checks reach the presenter only in the retail flow; in other flows a row tap
                // does nothing here.
                if ("2".equals(banner.type)) {
                    mPresenter.selectedCart(data, mAdapter.getIds());
                }
            }
        });
        // Every notifyDataSetChanged on the adapter reruns calcTotal, keeping the total,
        // select-all box and confirm button in step with the list.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                calcTotal();
            }
        });
        // Run once directly so the labels and the confirm state are set before any data arrives;
        // the dialogs are built before any listener can show them.
        calcTotal();
        makeTipDialog();
        makeOverSoldDialog();
    }

    @Override
    public void initData() {
        // Asks for the cart without showing the loading dialog first, unlike getCartList.
        mPresenter.getCartList(banner.type, banner.order_id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_trolley;
    }

    @Override
    public void initListener() {

    }


}
