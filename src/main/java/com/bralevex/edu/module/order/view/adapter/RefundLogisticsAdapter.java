/*
 * Lists refund logistics entries with an image, name, size, quantity and price, and lets the user
 * check entries in the base class's SparseBooleanArray sp. One position can be pinned through
 * setChecked. That position is then checked, cannot be toggled through isCheckable, and is checked
 * again whenever cleanChecked resets the selection. Entries marked as required show a flag label
 * over the start of the name. getIds, getChoise and length report the current selection.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.bralevex.edu.module.order.model.RefundLogisticsResult;

import java.util.ArrayList;
import java.util.List;

public class RefundLogisticsAdapter extends RecyclerChoiceBaseAdapter<RefundLogisticsResult> {
    public RefundLogisticsAdapter(Context mContext, List<RefundLogisticsResult> mDatas) {
        super(mContext, mDatas);
    }

    /**
     * The array has one slot per key in sp, and only checked keys get their id. Slots for
     * unchecked keys stay null. For example, sp = {1:true, 4:false} gives [id1, null].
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

    public ArrayList<RefundLogisticsResult> getChoise() {
        ArrayList<RefundLogisticsResult> list = new ArrayList<>();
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
     * Counts only the non-empty ids, so null slots for unchecked keys are left out.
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

    /**
     * The pinned position. It is -1 until setChecked is called.
     */
    int pos = -1;

    public void setChecked(int position) {
        pos = position;
        setItemChecked(position, true);
    }

    @Override
    public boolean isCheckable(int position) {
        // The pinned row can never be toggled; other positions defer to the base rule.
        if (pos == position) {
            return false;
        }
        return super.isCheckable(position);
    }

    @Override
    public void cleanChecked() {
        sp.clear();
        setItemChecked(pos, true);
        notifyDataSetChanged();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChoiceFrameLayout layout = new ChoiceFrameLayout(mContext);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Because attachToRoot is true, inflate returns the ChoiceFrameLayout wrapper. onBind
        // relies on that when it casts itemView to Checkable.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), layout, true);
        BaseRecyclerViewHolder vh = new BaseRecyclerViewHolder(itemView);
        return vh;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, final int position, RefundLogisticsResult data) {
        if (choiseMode == 2) {
            holder.getView(R.id.cb_sel).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.cb_sel).setVisibility(View.GONE);
        }
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.product_img)).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_clothes));

        // The flag applies only when order_type is not "2" and is_must is "1". The name gets one
        // placeholder character for each character of the flag text, and those characters are
        // colored transparent. For example, a flag text of length 2 gives two hidden characters,
        // with the span covering 0 to 2, so the visible name starts after the flag.
        if (!"2".equals(data.order_type) && "1".equals(data.is_must)) {
            holder.getTextView(R.id.tv_flag).setVisibility(View.VISIBLE);
            int length = holder.getTextView(R.id.tv_flag).getText().toString().length();

            // Transparent placeholder characters leave room for the flag label
            String empty = "";
            for (int i = 0; i < length; i++) {
                empty = empty + "空";
            }
            SpannableStringBuilder style = new SpannableStringBuilder(empty + data.getName());
            int color = Color.TRANSPARENT;
            style.setSpan(new ForegroundColorSpan(color), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.getTextView(R.id.tv_name).setText(style);
        } else {
            // Hiding the flag and setting the plain name resets a recycled row that previously
            // showed the flag.
            holder.getTextView(R.id.tv_flag).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_name).setText(data.getName());
        }
        // Only HUANHUO entries show lyt_size with both the old size and the new size from
        // change_chi_ma. Every other entry shows a single size label in tv_size_old.
        if (data.isHuanhuo()) {
            holder.getView(R.id.lyt_size).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_size_old).setText(String.format(mContext.getResources().getString(R.string.market_choose_btn_size_old_label), data.product_size));
            holder.getTextView(R.id.tv_size).setText(String.format(mContext.getResources().getString(R.string.market_choose_btn_size_new_label), data.change_chi_ma));

        } else if (data.isTuihuo()) {
            holder.getView(R.id.lyt_size).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_size_old).setText(String.format(mContext.getResources().getString(R.string.market_choose_btn_size_label), data.product_size));
        } else {
            holder.getView(R.id.lyt_size).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_size_old).setText(String.format(mContext.getResources().getString(R.string.market_choose_btn_size_label), data.product_size));
        }
        holder.getTextView(R.id.tv_num).setText(String.format(mContext.getResources().getString(R.string.market_choose_btn_num_label), data.product_num));
        holder.getTextView(R.id.tv_price).setText("¥" + StringUtil.makeBonus(StringUtil.parseFloat(data.product_price)));
        // Both the wrapper and the checkbox are set from sp on every bind, which keeps recycled
        // rows in step with the selection.
        if (sp != null) {
            ((Checkable) holder.itemView).setChecked(sp.get(position));
            ((CheckBox) holder.getView(R.id.cb_sel)).setChecked(sp.get(position));
        } else {
            ((Checkable) holder.itemView).setChecked(false);
            ((CheckBox) holder.getView(R.id.cb_sel)).setChecked(false);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_order_refund_logistics_item;
    }
}
