/*
 * Binds TrolleyResult entries to selectable RecyclerView rows. Each row is wrapped in a
 * ChoiceFrameLayout so the whole row can show a checked state. Selection lives in the inherited sp
 * map, keyed by position: initChecked seeds it from each item's isSelected, onBind mirrors it on
 * the row and its cb_sel box, and getIds reports the ids of checked positions. A type of "2" turns
 * on stock hints and hides tv_flag. Quantity edits go to OptionListener: onChange for a new count,
 * and onDel when stepping down would reach zero or below.
 */
package com.bralevex.edu.module.market.deprecated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.widget.ChoiceFrameLayout;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.NumOptionView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TrolleyAdapter extends RecyclerChoiceBaseAdapter<TrolleyResult> {
    boolean isEdit;
    /**
     * Compared with "2" in onBind to choose between the stock hints and the tv_flag label.
     */
    String type;
    OptionListener mListener;

    public TrolleyAdapter(Context context, List<TrolleyResult> datas, String type) {
        super(context, datas);
        this.type = type;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Old selections are cleared first, so positions beyond the current data do not keep stale
     * checks.
     */
    public void initChecked() {
        sp.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            final TrolleyResult data = mDatas.get(i);
            sp.put(i, data.isSelected());
        }
    }

    /**
     * Collects the ids of every position checked in sp, in sp's key order. Every key must still be
     * a valid index into mDatas. For example, sp {0:true, 1:false, 2:true} yields the ids of items
     * 0 and 2.
     */
    public String[] getIds() {
        List<String> ids = new ArrayList<>();
        String[] strings = null;
        for (int i = 0; i < sp.size(); i++) {
            int key = sp.keyAt(i);
            if (sp.get(key)) {
                ids.add(mDatas.get(key).id);
            }
        }
        strings = new String[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            strings[i] = ids.get(i);
        }
        return strings;
    }

    public void setListener(OptionListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerBaseAdapter<TrolleyResult>.BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because inflate attaches to the ChoiceFrameLayout (attachToRoot true), it returns that
        // layout. The layout becomes itemView, which onBind casts to Checkable.
        ChoiceFrameLayout chooseInfoLayout = new ChoiceFrameLayout(mContext);
        chooseInfoLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View mItemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType),
                chooseInfoLayout, true);

        return new BaseRecyclerViewHolder(mItemView);
    }

    @Override
    protected void onBind(RecyclerBaseAdapter<TrolleyResult>.BaseRecyclerViewHolder holder, final int position, final TrolleyResult data) {
        // The selection box shows only in choice mode 2.
        if (choiseMode == 2) {
            holder.getView(R.id.cb_sel).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.cb_sel).setVisibility(View.GONE);
        }

        // An entry with more than one product gets a fixed image. Otherwise its img is loaded with
        // a placeholder.
        if (data.products != null && data.products.length > 1) {
            holder.getImageView(R.id.iv_clothes).setImageResource(R.mipmap.default_market_tao);
        } else {
            String imgUrl = data.img;
            Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(imgUrl)).placeholder(R.mipmap
                    .default_nor).into(holder.getImageView(R.id.iv_clothes));
        }
        int startCount = StringUtil.parseInt(data.start_num);

        holder.getTextView(R.id.tv_flag).setText(String.format(mContext.getResources().getString(R.string
                .market_must_flag), "" + startCount));
        ((MarketFlagTextView) holder.getView(R.id.lyt_flag_xg)).setFlagMust(data.must);
        // tv_flag shows only when type is not "2" and must is "1". INVISIBLE keeps its space so
        // rows stay aligned.
        if (!"2".equals(type) && "1".equals(data.must)) {
            holder.getTextView(R.id.tv_flag).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.tv_flag).setVisibility(View.INVISIBLE);
        }
        holder.getTextView(R.id.tv_name).setText(data.getName());
        holder.getTextView(R.id.tv_size).setText(String.format(mContext.getResources()
                .getString(R.string.market_size_label), data.size));

        holder.getTextView(R.id.tv_price).setText("¥" + data.price);

        // Stock hints apply only when type is "2". For example, stock "5" shows the reserve tip,
        // stock "0" shows iv_clothes_def, and stock "11" hides both.
        if ("2".equals(type) && StringUtil.parseInt(data.stock) > 0 &&
                StringUtil.parseInt(data.stock) <= 10) {
            holder.getView(R.id.iv_clothes_def).setVisibility(View.INVISIBLE);
            holder.getTextView(R.id.tv_reserve).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_reserve).setText(String.format(mContext.getResources()
                    .getString(R.string.market_choose_reserve_tip), data.stock));
        } else if ("2".equals(type) && StringUtil.parseInt(data.stock) <= 0) {
            holder.getView(R.id.iv_clothes_def).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_reserve).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.iv_clothes_def).setVisibility(View.INVISIBLE);
            holder.getTextView(R.id.tv_reserve).setVisibility(View.INVISIBLE);
        }

        ((NumOptionView) holder.getView(R.id.no_num)).setNum(StringUtils.parseInt(data.num));
        ((NumOptionView) holder.getView(R.id.no_num)).setmListener(new NumOptionView.OptionListener() {
            @Override
            public void onChange(View v, int num) {
                if (mListener != null) {
                    mListener.onChange(data.id, num);
                }
            }

            @Override
            public boolean intercept(View v, int num) {
                // With a listener set, a num of 1 or less reports deletion and returns true.
                // Without a listener, it returns false.
                if ((num - 1) <= 0 && mListener != null) {
                    mListener.onDel(data.id);
                    return true;
                }
                return false;
            }
        });

        // The row and its cb_sel box are given the same checked state, so the two never disagree.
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
        // Every view type uses the same layout.
        return R.layout.recycler_trolley_pre_item;
    }

    public interface OptionListener {
        void onChange(String id, int num);
        void onDel(String id);
    }
}
