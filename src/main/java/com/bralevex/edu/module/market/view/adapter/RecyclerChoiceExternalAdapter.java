/*
 * Lists SKU options as ExternalView items and keeps the chosen one in the inherited sp flags.
 * setType marks items whose id matches a given id, and getType reads back the id at the highest
 * true key. After setReserve, any item whose id is not in the reserve set is drawn uncheckable,
 * refused by isCheckable with a no-stock toast, and reported false by isEnable.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.market.model.SkuModel;
import com.bralevex.edu.module.market.view.widget.ExternalView;

import java.util.Set;

public class RecyclerChoiceExternalAdapter extends RecyclerChoiceBaseAdapter<SkuModel.Sku> {
    Set<String> reserve;
    String type;
    String sel;

    public RecyclerChoiceExternalAdapter(Context mContext, SkuModel.Sku[] maps) {
        super(mContext, maps);
        choiseMode = 1;
        // A fresh SparseBooleanArray replaces whatever the base set, so no item starts checked.
        sp = new SparseBooleanArray();
    }

    /**
     * 预留
     *
     * @param reserve type 2
     */
    public void setReserve(Set<String> reserve) {
        // The stock checks test for type "2", and only this method sets it.
        this.type = "2";
        this.reserve = reserve;
    }

    public void setType(String sel) {
        this.sel = sel;
        // Every index with a matching id is marked and existing flags are kept. Nothing is
        // notified, so the caller must redraw.
        for (int i = 0; i < mDatas.size(); i++)
            if (mDatas.get(i).id.equals(sel)) {
                sp.put(i, true);
            }
    }

    public String getType() {
        String type = "";
        // SparseBooleanArray keys run in ascending order. If keys 1 and 3 are both true, the
        // result is the id at index 3. If none is true, the result is the empty string.
        for (int i = 0; i < sp.size(); i++) {
            int key = sp.keyAt(i);
            if (sp.get(key)) {
                type = mDatas.get(key).id;
            }
        }
        return type;
    }

    @Override
    public RecyclerBaseAdapter.BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExternalView sizeView = new ExternalView(mContext);
        return new RecyclerBaseAdapter.BaseRecyclerViewHolder(sizeView);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, SkuModel.Sku data) {
        ((ExternalView) holder.itemView).setCheckable(true);
        // Checkable is reset to true first because holders are recycled, then turned off for ids
        // missing from the reserve set.
        if (reserve != null && "2".equals(type) && !reserve.contains(getItemData(position).id))
            ((ExternalView) holder.itemView).setCheckable(false);
        ((ExternalView) holder.itemView).setDesc(data.name);
        if (sp != null)
            ((ExternalView) holder.itemView).setChecked(sp.get(position));
        else
            ((ExternalView) holder.itemView).setChecked(false);
    }

    @Override
    public boolean isCheckable(int position) {
        if (reserve != null && "2".equals(type) && !reserve.contains(getItemData(position).id)) {
            ToastUtil.getInstance().showToast(mContext, R.string.market_choose_none_stock_tip);
            return false;
        }
        return super.isCheckable(position);
    }

    public boolean isEnable(int position) {
        return reserve == null || !"2".equals(type) || reserve.contains(getItemData(position).id);
    }

    @Override
    protected int getLayoutId(int type) {
        // No layout is inflated here; onCreateViewHolder builds an ExternalView directly.
        return 0;
    }
}
