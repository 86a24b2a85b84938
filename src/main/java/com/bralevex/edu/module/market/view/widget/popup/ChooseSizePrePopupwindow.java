/*
 * Size-selection popup for a pre-sale product, which adds a row of sub-products to the base size
 * popup and routes cart actions to the presenter. initView sets up the sub-product row from the
 * model passed in. The constructor then requests fresh details and, on success, rebuilds the
 * model, refreshes the list and resets the quantity stepper. Picking a sub-product shows its
 * image, name and delivery note in the header. makeNovNum turns the product's start and end
 * quantities, less what is already in the cart, into the stepper's value and upper limit.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.model.ChooseSizeModelDecorator;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.adapter.MarketChosenSubAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketPreContract;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Description: 商品规格选择
 */
public class ChooseSizePrePopupwindow extends ChooseSizeBasePopupwindow<RetailResult> {

    TextView mTvTip;
    TextView mTvTrolley;

    LinearLayout mLytSub;
    TextView mTvTotalSub;
    RecyclerView mRecyclerViewSub;
    MarketChosenSubAdapter mAdapterSub;
    List<RetailResult.Product> mDatasSub;

    MarketPreContract.Presenter mPresenter;

    public ChooseSizePrePopupwindow(Activity context, RetailResult inModel, String orderId, MarketPreContract.Presenter presenter) {
        super(context, inModel, orderId);

        mPresenter = presenter;
        APINewUtil.getUtil()
                .getPreDetail(inModel.getId(), new WDNewNetServiceCallback<ResponseData<RetailResult>>(mContext) {
                    @Override
                    protected void onSuccess(Call<ResponseData<RetailResult>> call, Response<ResponseData<RetailResult>> response, ResponseData<RetailResult> responseData) {
                        // The sub list is cleared and refilled in place rather than reassigned, so
                        // the field keeps the same list reference that was handed to the adapter
                        // in initView.
                        model = initData(responseData.data);
                        mDatasSub.clear();
                        mDatasSub.addAll(model.getPros());
                        mAdapterSub.notifyDataSetChanged();
                        makeNovNum();
                        // The first sub-product is marked checked and, when any exist, shown in
                        // the header; the total line then uses the refreshed model's suit total.
                        mAdapterSub.setItemChecked(0, true);
                        if (mDatasSub.size() > 0) {
                            suitSel(0);
                        }
                        mTvTotalSub.setText(String.format(mContext.getString(R.string.market_choose_sub_totals_tip), model.getsuitTotal() + ""));
                    }

                    @Override
                    protected void onClientError(int errorCode, String message) {

                    }

                    @Override
                    protected void onFailure(Call<ResponseData<RetailResult>> call, NetworkFailure networkFailure) {

                    }
                });
        // mAdapterSub is only assigned in initView, so it must already exist by the time this line
        // runs.
        mAdapterSub.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is handled, so the row's visibility follows full refreshes such
                // as notifyDataSetChanged; with zero or one sub-product there is nothing to choose
                // and the row is hidden.
                if (mDatasSub.size() <= 1) {
                    mLytSub.setVisibility(View.GONE);
                } else {
                    mLytSub.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public ChooseSizeModelDecorator initData(RetailResult baseModel) {
        return new ChooseSizeModelDecorator(baseModel);
    }

    @Override
    public void initView() {
        super.initView();

        mLytSub.setVisibility(View.VISIBLE);
        mDatasSub = model.getPros();
        mAdapterSub = new MarketChosenSubAdapter(mContext, mDatasSub);
        mRecyclerViewSub.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mRecyclerViewSub.addItemDecoration(new SpaceItemDecoration(
                SystemUtil.dip2px(mContext, 0), SystemUtil.dip2px(mContext, 6)));
        mRecyclerViewSub.setAdapter(mAdapterSub);
        mAdapterSub.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<RetailResult.Product>() {
            @Override
            public void onItemClick(View view, int position, RetailResult.Product data) {
                suitSel(position);
            }
        });

        // Index 0 is checked even for an empty list; suitSel is guarded because it calls
        // mDatasSub.get(position), which throws on an empty list.
        mAdapterSub.setItemChecked(0, true);
        if (mDatasSub.size() > 0) {
            suitSel(0);
        }
        mTvTotalSub.setText(String.format(mContext.getString(R.string.market_choose_sub_totals_tip), model.getsuitTotal() + ""));
    }

    /**
     * Shows the chosen sub-product in the header: its image loads through Glide with the
     * application context, so the load follows the app lifecycle rather than the activity's. It
     * also sets the name, and shows the delivery note row only when send_time_desc is not empty;
     * position must be a valid index into mDatasSub.
     */
    void suitSel(int position) {
        RetailResult.Product product = mDatasSub.get(position);
        Glide.with(HflApplication.getAppCtx())
                .load(StringUtil.makePicOriginal(product.img))
                .placeholder(R.mipmap.default_nor)
                .into(mIvProduct);
        mTvName.setText(product.getName());
        mLytRemark.setVisibility(StringUtil.isNotEmpty(product.send_time_desc) ? View.VISIBLE : View.GONE);
        mTvRemark.setText(product.send_time_desc);
    }

    @Override
    public void add(String pid, String size, int num, String orderId) {
        // Checks run in order: a size must be selected, then the stepper must not be at 0; a
        // failed check shows its own toast and returns before any request.
        if (TextUtils.isEmpty(mAdapterPre.getType())) {
            ToastUtil.getInstance().showToast(mContext, R.string.market_choose_none_tip);
            return;
        }
        if (mWgtNov.getNum() == 0) {
            ToastUtil.getInstance().showToast(mContext, R.string.market_choose_none_num_tip);
            return;
        }

        // add trolley
        ((BaseActivity) mContext).doShowLoadingDialog();
        // The cast above requires the popup's context to be a BaseActivity; the loading dialog is
        // shown before the presenter's add-to-cart request, with the count sent as a string.
        mPresenter.addCart(pid, size, num + "", orderId);
    }

    @Override
    public void edit(String cid, int mark, String shid, boolean plus) {
        // The integer mark is passed to the presenter as a string, the same way add passes its
        // count.
        mPresenter.editCart(cid, mark + "", shid, plus);
    }

    @Override
    public void del(String[] cids, String shid) {
        mPresenter.delCart(cids, shid);
    }

    /**
     * Totals the cart quantity of every entry whose product_id equals this model's id, across all
     * sizes; a null cart list gives 0.
     */
    private int getNum() {
        int num = 0;
        if (null != mTrolleyResults) {
            for (TrolleyResult entity : mTrolleyResults) {
                if (model.getId().equals(entity.product_id)) {
                    num += StringUtil.parseInt(entity.num);
                }
            }
        }
        return num;
    }

    @Override
    protected void makeNovNum() {
        // A parsed start of 0 means no minimum and becomes 1; a parsed end of 0 becomes 999, which
        // the checks below treat as no maximum.
        int startNum = StringUtil.parseInt(model.getStartNum());
        if (startNum == 0)
            startNum = 1;
        int endNum = StringUtil.parseInt(model.getEndNum());
        if (endNum == 0)
            endNum = 999;
        // The tip is only rewritten when a bound exists; with neither bound, mTvTip keeps whatever
        // text it already had.
        if (startNum > 1 && endNum != 999)
            mTvTip.setText(String.format(mContext.getResources().getString(R.string.market_num_tip),
                    startNum + "", endNum + ""));
        else if (startNum > 1) {
            mTvTip.setText(String.format(mContext.getResources().getString(R.string.market_num_min_tip),
                    startNum + ""));
        } else if (endNum != 999) {
            mTvTip.setText(String.format(mContext.getResources().getString(R.string.market_num_max_tip),
                    endNum + ""));
        }

        // num is the amount already in the cart, so both bounds below count only what may still be
        // added.
        int num = getNum();
        if (num > 0)
            mTvTrolley.setText(String.format(mContext.getResources().getString(R.string.market_num_trolley), num + ""));
        else
            mTvTrolley.setText("");

        int min = 1;
        int max = 0;

        // min stays 1 once the cart meets the start quantity, and max stays 0 once the cart
        // reaches the end quantity. Example: start 3, end 10, cart 1 gives min 2 and max 9, so a
        // stepper at 5 stays 5 through the clamps and then becomes 2. With a cart of 10, min 1 and
        // max 0 give 1 and then 0, so nothing more can be added.
        if (num < startNum) {
            min = startNum - num;
        }
        if (num < endNum) {
            max = endNum - num;
        }

        int offerCount = mWgtNov.getNum();
        if (offerCount < min)
            offerCount = min;
        if (offerCount > max)
            offerCount = max;
        // a positive count is reset to the minimum, still capped at max
        if (offerCount > 0)
            offerCount = Math.min(min, max);
        mWgtNov.setNum(offerCount);
        // The stepper's upper limit is what remains before the end quantity is reached.
        mWgtNov.setEndNum(max);
        mWgtNov.setType("1");
    }
}
