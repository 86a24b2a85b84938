/*
 * Shows a shopping cart for one banner and lets the user change quantities, delete items, select
 * items and go on to a pre-order screen. The activity is the view side of TrolleyContract: user
 * actions call mPresenter, and the presenter answers through showTrolley, editView, selectView and
 * delView. Each of these works on the mData list that the TrolleyPreAdapter displays. An adapter
 * data observer recomputes the total after each notifyDataSetChanged. banner.type decides the
 * mode: only type "2" gets per-item selection and the select-all box.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.market.model.OVERSALE_TYPE;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.adapter.TrolleyPreAdapter;
import com.bralevex.edu.module.market.view.mvp.TrolleyContract;
import com.bralevex.edu.module.market.view.mvp.TrolleyPresenter;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.market.view.widget.popup.ChooseProductPopwindow;

import java.util.ArrayList;
import java.util.List;

public class TrolleyPriActivity extends BaseActivity implements View.OnClickListener, TrolleyContract.View {
    ArrayList<TrolleyResult> mData;
    BannerDetail banner;
    ArrayList<RetailResult> mDataMust;
    ArrayList<RetailList.RetailDetail> mDataMust_;
    TrolleyPreAdapter mAdapter;
    RecyclerView mRecyclerView;
    TextView mTvLabel;
    CheckBox mCbAll;
    TotalTextView mTvTotal;
    TextView mTvDefine;
    TrolleyContract.Presenter mPresenter;
    IOSDialog tipDialog;
    String[] ids;
    IOSDialog oversoldDialog;
    ChooseProductPopwindow mProPop;

    @Override
    public void showTrolley(TrolleyResult[] result) {
        mData.clear();
        List<TrolleyResult> tmp = new ArrayList<>();
        if (result != null) {
            for (int i = 0; i < result.length; i++) {
                tmp.add(result[i]);
            }
        }
        mData.addAll(tmp);
        mAdapter.initChecked();
        mAdapter.notifyDataSetChanged();

        complateLoaded();
    }

    @Override
    public void editView(String id, String num) {
        for (TrolleyResult re : mData) {
            if (re.id.equals(id)) {
                re.num = "" + num;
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
        showWithMenu(false);
        mPresenter.getCartList(banner.type, banner.order_id);
    }

    @Override
    public void complateLoaded() {
        doHideLoadingDialog();
    }

    @Override
    public void setPresenter(TrolleyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_trolley:
                // Collects every id so the shared confirm button deletes all items; the text is
                // switched to the delete-all message because onDel puts the single-item text on
                // this same dialog.
                ids = mAdapter.getAllIds();
                tipDialog.content(R.string.trolley_del_all_tip);
                tipDialog.show();
                break;
            case R.id.lyt_body:
                onBackPressed();
                break;
            case R.id.tv_all:
                // The new state is the inverse of the adapter's all-checked view, not of the
                // checkbox itself; the box is set explicitly, and the presenter applies the
                // selection and answers through selectView.
                boolean flag = mAdapter.isAllChecked();
                mCbAll.setChecked(!flag);
                mPresenter.allSelected(mData, !flag);
                break;
            case R.id.tv_define:
                // When prepare throws, the presenter call and navigation are both skipped and only
                // the stock message is shown.
                try {
                    prepare();
                    mPresenter.prepare(mData, banner.type, mAdapter.getIds(), mDataMust, mDataMust_);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("banner", banner);
                    // Request code 12 pairs with onActivityResult: RESULT_OK from PreOrderActivity
                    // also closes this screen.
                    ActivityUtils.startActivityForResult(this, PreOrderActivity.class, bundle, 12);
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
        }
    }

    void prepare() throws RegexException {
        if (!mAdapter.check()) {
            throw new RegexException(getResources().getString(R.string.market_stock_tip));
        }
    }

    @Override
    public void loadProductData(List<RetailResult> list) {
        // The product chooser popup is anchored to the window's decor view; after a commit it
        // waits 500 ms before reloading the cart, and the reload is posted on the RecyclerView so
        // it runs on the UI thread.
        mProPop = new ChooseProductPopwindow(this, list, banner.order_id, "");
        mProPop.setAnchorView(getWindow().getDecorView());
        mProPop.setOnCommitListener(new ChooseProductPopwindow.CommitListener() {
            @Override
            public void onCommit() {
                mProPop.dismiss();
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

    /**
     * Sums price times quantity over mData: in type "2" only selected items count, otherwise every
     * item does. Example: items priced "3.5" with qty "2" and "1" with qty "4" give 11.0 outside
     * type "2"; in type "2" with only the first selected the total is 7.0.
     */
    void calcTotal() {
        float price = 0;
        for (TrolleyResult res : mData) {
            int num = StringUtils.parseInt(res.num);
            if ("2".equals(banner.type)) {
                if (res.isSelected()) {
                    price += StringUtils.parseFloat(res.price) * num;
                }
            } else {
                price += StringUtils.parseFloat(res.price) * num;
            }
        }
        mTvTotal.setPrice(price);

        // Type "2" shows the select-all box, kept in step with the adapter's checked state; other
        // types show the label instead.
        if ("2".equals(banner.type)) {
            mCbAll.setVisibility(View.VISIBLE);
            mTvLabel.setVisibility(View.GONE);
            mCbAll.setChecked(mAdapter.isAllChecked());
        } else {
            mCbAll.setVisibility(View.GONE);
            mTvLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One dialog serves both single and delete-all requests, and it is built once and reused. The
     * confirm button deletes whatever ids holds at that moment and skips the call when ids is null
     * or empty. The back key dismisses it on the first press and ignores key repeats.
     */
    void makeTipDialog() {
        if (tipDialog == null) {
            tipDialog = new IOSDialog(this);
        }
        tipDialog.isTitleShow(false).content(R.string.trolley_del_tip)
                .btnNum(2).btnText(new int[]{R.string.normal_cancel, R.string.normal_define})
                .setOnBtnClickL(new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        tipDialog.dismiss();
                                    }
                                },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                if (ids != null && ids.length > 0) {
                                    // This loading dialog is hidden after the presenter reports
                                    // through delView and the following reload reaches
                                    // showTrolley.
                                    doShowLoadingDialog();
                                    mPresenter.doDelCart(ids);
                                }

                                tipDialog.dismiss();
                            }
                        });
        tipDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                tipDialog.dismiss();
                return true;
            }
            return false;
        });
    }

    /**
     * A single-button notice built once in initView; onChange shows it when an edited quantity
     * oversells.
     */
    void makeOverSoldDialog() {
        if (oversoldDialog == null) {
            oversoldDialog = new IOSDialog(this);
        }
        oversoldDialog.isTitleShow(false).content(StringUtil.makeOverSale())
                .btnNum(1).btnText(new int[]{R.string.normal_define})
                .setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        oversoldDialog.dismiss();
                    }
                });
        oversoldDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                oversoldDialog.dismiss();
                return true;
            }
            return false;
        });
    }

    /**
     * It is called with false after a delete, and clearing the checks here means selections do not
     * survive the reload.
     */
    void showWithMenu(boolean isEdit) {
        mAdapter.setEdit(isEdit);
        mAdapter.cleanChecked();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void initParams() {
        // All four extras may be missing: initView replaces the three lists with empty ones, but
        // banner is dereferenced without a null check, so the caller has to pass it.
        mData = (ArrayList<TrolleyResult>) getIntent().getSerializableExtra("trolley");
        banner = (BannerDetail) getIntent().getSerializableExtra("banner");
        mDataMust = (ArrayList<RetailResult>) getIntent().getSerializableExtra("must");
        mDataMust_ = (ArrayList<RetailList.RetailDetail>) getIntent().getSerializableExtra("must_");
    }

    @Override
    public void initView() {
        initToolbar(R.string.trolley_title);
        // the presenter hands itself back through setPresenter
        new TrolleyPresenter(this);
        if (mDataMust == null) {
            mDataMust = new ArrayList<>();
        }
        if (mDataMust_ == null) {
            mDataMust_ = new ArrayList<>();
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // The adapter and this activity share mData; later updates go through this same list
        // object so both see them.
        mAdapter = new TrolleyPreAdapter(this, mData, banner.type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), 0));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.initChecked();
        mAdapter.setListener(new TrolleyPreAdapter.OptionListener() {
            @Override
            public void onChange(TrolleyResult data, int count) {

                doShowLoadingDialog();
                // makeOverSold decides from the new count and the banner type whether the change
                // oversells; the edit is sent either way, and the oversold notice is shown on top
                // when it does.
                String type = data.makeOverSold(count, banner.type);
                mPresenter.doEditCart(data.id, "" + count, type);

                if (OVERSALE_TYPE.OVERSALE.getType().equals(type)) {
                    oversoldDialog.show();
                }
            }

            @Override
            public void onDel(String id) {
                // A single id is stored for deletion and the single-item text is restored, since
                // the delete-all path changes the dialog's content.
                ids = new String[]{id};
                tipDialog.content(R.string.trolley_del_tip);
                tipDialog.show();
            }

            @Override
            public void onEdit(TrolleyResult data) {
            }
        });
        mAdapter.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<TrolleyResult>() {
            @Override
            public void onItemClick(View view, int position, TrolleyResult data) {
                // Selection only applies to type "2", matching calcTotal, which counts only
                // selected items in that mode.
                if ("2".equals(banner.type)) {
                    mPresenter.selectedCart(data, mAdapter.getIds());
                }
            }
        });
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                calcTotal();
            }
        });
        // The observer only fires on later changes, so the first total and the checkbox and label
        // visibility are set up here; both dialogs exist before the user can trigger them.
        calcTotal();
        makeTipDialog();
        makeOverSoldDialog();
    }

    @Override
    public void initData() {
        // The first load shows no loading dialog, unlike getCartList.
        mPresenter.getCartList(banner.type, banner.order_id);
    }

    void getCartList() {
        doShowLoadingDialog();
        mPresenter.getCartList(banner.type, banner.order_id);
    }

    @Override
    public void onBackPressed() {
        // The current mData is returned with RESULT_OK, so the caller gets edited quantities even
        // when the user just backs out; lyt_body taps also come through here.
        Intent intent = new Intent();
        intent.putExtra("data", mData);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    protected boolean isPortrait() {
        return false;
    }

    @Override
    public Context getContextImpl() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_trolley_pri;
    }
}
