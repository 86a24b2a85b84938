/*
 * Lists size strings as SizeView items and keeps the checked size in the inherited sp flags.
 * setReserve supplies stock as a per-position count array. Unless in over-sale mode, a position
 * whose count parses below 1 is drawn uncheckable and refused by isCheckable with a toast. The
 * list is replaced through either setDatas overload: one resets the flags and the over-sale mode,
 * the other marks the size stored in an OrderSubResult. setSize later writes to that same
 * OrderSubResult. getType and getIndex read the selection back as text or as an index.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.market.view.widget.SizeView;
import com.bralevex.edu.module.order.model.OrderSubResult;

import java.util.ArrayList;

public class RecyclerChoiceSizeAdapter extends RecyclerChoiceBaseAdapter<String> {
    String[] reserve;
    String type;
    OrderSubResult bean;
    boolean isOverSale;

    public RecyclerChoiceSizeAdapter(Context mContext, String[] maps) {
        super(mContext, maps);
        choiseMode = 1;
        sp = new SparseBooleanArray();
    }

    public RecyclerChoiceSizeAdapter(Context mContext, String[] maps, boolean isOverSale) {
        super(mContext, maps);
        choiseMode = 1;
        sp = new SparseBooleanArray();
        // When isOverSale is true, the stock checks in onBind and isCheckable are skipped;
        // isEnable does not read this flag.
        this.isOverSale = isOverSale;
    }

    /**
     * 预留
     *
     * @param reserve type 2
     */
    public void setReserve(String[] reserve) {
        // Marks stock checking as active through type "2". The array is read by position, parallel
        // to the size list.
        this.type = "2";
        this.reserve = reserve;
    }

    public String getType() {
        String type = "";
        // For flags {0:false, 2:true} this returns mDatas.get(2). A null entry becomes "".
        for (int i = 0; i < sp.size(); i++) {
            int key = sp.keyAt(i);
            if (sp.get(key))
                type = mDatas.get(key);
        }
        return type == null ? "" : type;
    }


    public int getIndex() {
        // Returns 0 when nothing is checked, the same value as when the first item is checked.
        int type = 0;
        for (int i = 0; i < sp.size(); i++) {
            int key = sp.keyAt(i);
            if (sp.get(key))
                type = key;
        }
        return type;
    }

    /**
     * Marks through the base's setItemChecked rather than writing sp directly, then notifies so
     * the check is redrawn.
     */
    public void initSize(String size) {
        for (int i = 0; i < mDatas.size(); i++)
            if (mDatas.get(i).equals(size)) {
                setItemChecked(i, true);
            }
        notifyDataSetChanged();
    }

    public void setSize(String size) {
        // bean is only set by the OrderSubResult overload of setDatas, so that call must come
        // first.
        bean.size = size;
    }

    public void setDatas(String[] maps, boolean isOverSale) {
        // The flags and the list are replaced and over-sale mode is set, but nothing is notified,
        // so the caller must refresh.
        sp = new SparseBooleanArray();
        this.isOverSale = isOverSale;
        mDatas = new ArrayList<>();
        cleanChecked();
        if (maps != null) {
            for (int i = 0; i < maps.length; i++) {
                mDatas.add(maps[i]);
            }
        }
    }

    public void setDatas(String[] maps, OrderSubResult bean) {
        this.bean = bean;
        mDatas = new ArrayList<>();
        cleanChecked();
        if (maps != null) {
            for (int i = 0; i < maps.length; i++) {
                mDatas.add(maps[i]);
                // bean must not be null here. With sizes {S, M, L} and bean.size M, index 1 is
                // checked.
                if (maps[i].equals(bean.size)) {
                    setItemChecked(i, true);
                }
            }
        }
    }

    @Override
    public RecyclerBaseAdapter.BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SizeView sizeView = new SizeView(mContext);
        return new RecyclerBaseAdapter.BaseRecyclerViewHolder(sizeView);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, String data) {
        ((SizeView) holder.itemView).setCheckable(true);

        // The length test means a position beyond the stock array stays checkable. With reserve
        // {"3","0"}, only index 1 is disabled.
        if (!isOverSale)
            if (reserve != null && reserve.length > position && "2".equals(type) && StringUtil.parseInt(reserve[position]) < 1)
                ((SizeView) holder.itemView).setCheckable(false);
        ((SizeView) holder.itemView).setDesc(data);
        if (sp != null)
            ((SizeView) holder.itemView).setChecked(sp.get(position));
        else
            ((SizeView) holder.itemView).setChecked(false);
    }

    @Override
    public boolean isCheckable(int position) {
        if (!isOverSale)
            if (reserve != null && reserve.length > position && "2".equals(type) && StringUtil.parseInt(reserve[position]) < 1) {
                ToastUtil.getInstance().showToast(mContext, R.string.market_choose_none_stock_tip);
                return false;
            }
        return super.isCheckable(position);
    }

    public boolean isEnable(int position) {
        // Mirrors the stock check without the toast or the over-sale test. It is true when there
        // is no reserve, no count for the position, type is not "2", or the count is at least 1.
        return reserve == null || reserve.length <= position || !"2".equals(type) || StringUtil.parseInt(reserve[position]) >= 1;
    }

    @Override
    protected int getLayoutId(int type) {
        // No layout is inflated; onCreateViewHolder builds a SizeView directly.
        return 0;
    }
}
