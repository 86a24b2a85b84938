/*
 * Lists an order's sub-items so the user can pick which ones to put into a refund. Each item is
 * enabled or disabled by its canRefund() result, and the two states use separate view types and
 * layouts. Only enabled rows can be checked, and the bulk-check methods skip disabled ones. The
 * checked state lives in the base class's SparseBooleanArray sp, and getIds, getChoise and length
 * read it to report the selection.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.market.view.widget.ChoiceFrameLayout;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.REFUND_TYPE;

import java.util.ArrayList;
import java.util.List;

public class RefundCreateAdapter extends RecyclerChoiceBaseAdapter<OrderSubResult> {
    public RefundCreateAdapter(Context mContext, List<OrderSubResult> mDatas, REFUND_TYPE type) {
        super(mContext, mDatas);
        this.type = type;
    }

    /**
     * The array has one slot per key stored in sp, not per checked row, so slots for unchecked
     * keys stay null. For example, sp = {0:true, 2:false, 3:true} gives [id0, null, id3].
     */
    public String[] getIds() {
        String[] ids = new String[sp.size()];
        for (int i = 0; i < sp.size(); i++) {
            int pos = sp.keyAt(i);
            boolean is = sp.get(pos);
            if (is) {
                ids[i] = mDatas.get(pos).id;
            }
        }
        return ids;
    }

    public ArrayList<OrderSubResult> getChoise() {
        ArrayList<OrderSubResult> list = new ArrayList<>();
        for (int i = 0; i < sp.size(); i++) {
            int pos = sp.keyAt(i);
            boolean is = sp.get(pos);
            if (is) {
                list.add(mDatas.get(pos));
            }
        }
        return list;
    }

    /**
     * Counts the non-empty ids from getIds, which skips the null slots of unchecked keys. With the
     * example above, the count is 2.
     */
    public int length() {
        String[] ids = getIds();
        int count = 0;
        for (int i = 0; i < ids.length; i++) {
            if (StringUtil.isNotEmpty(ids[i])) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void allChecked() {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) != DISABLE) {
                sp.put(i, true);
            }
        }
    }

    @Override
    public boolean isAllChecked() {
        for (int i = 0; i < this.mDatas.size(); i++) {
            if (getItemViewType(i) != DISABLE && !sp.get(i)) {
                return false;
            }
        }
        return true;
    }

    REFUND_TYPE type;

    /**
     * The values returned by getItemViewType and passed back to getLayoutId to pick the row
     * layout.
     */
    private static int ENABLE = 1, DISABLE = 2;

    @Override
    public int getItemViewType(int position) {
        if (this.getItemData(position).canRefund()) {
            return ENABLE;
        } else {
            return DISABLE;
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        if (viewType == ENABLE) {
            return R.layout.recycler_order_refund_edit_item;
        } else {
            return R.layout.recycler_order_refund_dis_item;
        }
    }

    @Override
    public boolean isCheckable(int position) {
        if (this.getItemData(position).canRefund()) {
            return true;
        }
        return false;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChoiceFrameLayout layout = new ChoiceFrameLayout(mContext);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), layout, true);
        BaseRecyclerViewHolder vh = new BaseRecyclerViewHolder(itemView);
        return vh;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, final int position, OrderSubResult data) {

        // Enabled rows show the checkbox only when choiseMode is 2. Both the wrapper and the
        // checkbox mirror sp, so a recycled holder cannot keep a stale check.
        if (getItemViewType(position) == ENABLE) {
            if (choiseMode == 2) {
                holder.getView(R.id.cb_sel).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.cb_sel).setVisibility(View.GONE);
            }
            if (sp != null) {
                ((Checkable) holder.itemView).setChecked(sp.get(position));
                ((CheckBox) holder.getView(R.id.cb_sel)).setChecked(sp.get(position));
            } else {
                ((Checkable) holder.itemView).setChecked(false);
                ((CheckBox) holder.getView(R.id.cb_sel)).setChecked(false);
            }
        } else {
            // Disabled rows show their section title only at the start of a run of disabled rows:
            // either at position 0 or right after an enabled row. For types E, E, D, D the title
            // appears only at position 2.
            if (position == 0) {
                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            } else {
                if (getItemViewType(position - 1) == ENABLE) {
                    holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_title).setVisibility(View.GONE);
                }
            }
        }
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.img)).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_product));
        ((FlagTextView) holder.getView(R.id.w_tv_name)).setText(data.getName());
        holder.getTextView(R.id.tv_size).setText(String.format(mContext.getResources().getString(R.string.market_size_label), data.size));
        showPrice(holder, data);

    }

    /**
     * Items flagged by isHidePrice get the price-hidden display; all others show the raw price
     * value without formatting.
     */
    void showPrice(BaseRecyclerViewHolder holder, OrderSubResult data) {
        if (data.isHidePrice()) {
            ((TotalTextView) holder.getTextView(R.id.tv_price)).setPriceNoShow();
        } else {
            ((TotalTextView) holder.getTextView(R.id.tv_price)).setPriceNoFormat(data.price);
        }
    }
}
