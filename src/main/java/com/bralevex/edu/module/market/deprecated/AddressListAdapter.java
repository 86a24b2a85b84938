/*
 * Shows a list of addresses in one of two row layouts and tracks one checked row in sp, keyed by
 * list position. In normal mode a tap hands the tapped address to the listener's onSel. In edit
 * mode a tap makes that row the only checked one and redraws. setEdit switches the mode, and
 * getItemViewType makes every row follow it. getChoice reads the checked position back out of sp,
 * which getItemData also seeds with the default address while flag is false.
 */
package com.bralevex.edu.module.market.deprecated;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.net.model.AddressListResult.AddressResult;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.market.view.adapter.ItemTouchStatus;

import java.util.List;

public class AddressListAdapter extends RecyclerChoiceBaseAdapter<AddressListResult.AddressResult> implements ItemTouchStatus {

    boolean isEdit;
    static final int NORMAL = 0;
    static final int EDIT = 1;
    /**
     * Set once the user checks a row in edit mode; while it is false, getItemData keeps moving the
     * check to the default address. setEdit(false) clears it again.
     */
    boolean flag;

    public AddressListAdapter(Context mContext, List<AddressResult> mDatas) {
        super(mContext, mDatas);

        choiceListener = new RecyclerBaseAdapter.OnItemClickListener<AddressResult>() {

            @Override
            public void onItemClick(View itemView, int position, AddressResult data) {

                // Clearing sp before the put leaves exactly one checked position: tapping row 2
                // after row 0 leaves only {2: true}, and the full redraw updates both checkboxes.
                if (isEdit) {
                    flag = true;
                    sp.clear();
                    sp.put(position, true);
                    AddressListAdapter.this.notifyDataSetChanged();
                } else {
                    if (mListener != null) {
                        mListener.onSel(data);
                    }
                }

            }
        };
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        return false;
    }

    @Override
    public boolean onItemRemove(int position) {
        // Only shows the address name as a toast and returns false; the list data is left
        // untouched.
        ActivityUtils.toast(getItemData(position).name);
        return false;
    }

    @Override
    public AddressResult getItemData(int position) {
        AddressResult ad = super.getItemData(position);
        // the default address starts out checked until the user picks another one
        if ("1".equals(ad.is_default) && !flag) {
            sp.clear();
            sp.put(position, true);
        }
        return ad;
    }

    /**
     * Returns the address at the first position whose entry in sp is true, or null when none is.
     * The click handler and getItemData each clear sp before setting a key, so they leave at most
     * one true entry.
     */
    public AddressResult getChoice() {
        for (int i = 0; i < sp.size(); i++) {
            int key = sp.keyAt(i);
            if (sp.get(key)) {
                return mDatas.get(key);
            }
        }
        return null;
    }

    @Override
    public void onSaveItemStatus(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected int getLayoutId(int viewType) {
        // Any view type other than EDIT uses the normal row layout.
        return viewType != EDIT ? R.layout.recycler_address_item : R.layout.recycler_address_edit_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, final int position, final AddressResult data) {
        holder.getTextView(R.id.tv_address_name).setText(data.name);
        holder.getTextView(R.id.tv_address_phone).setText(data.phone);

        // The address line is whatever AddressResult.toString() produces.
        holder.getTextView(R.id.tv_address_text).setText(data.toString());

        // Edit rows hide the default label and show a checkbox that mirrors sp for this position.
        // The edit and delete listeners capture this row's data, so the callback receives the
        // address that was bound here.
        if (getItemViewType(position) == EDIT) {
            holder.getTextView(R.id.tv_address_def).setVisibility(View.GONE);
            if (sp != null)
                ((CheckBox) holder.getView(R.id.cb_def)).setChecked(sp.get(position));
            else {
                ((CheckBox) holder.getView(R.id.cb_def)).setChecked(false);
            }
            holder.getTextView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onEdit(data);
                    }
                }
            });

            holder.getTextView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDel(data);
                    }
                }
            });
        } else {
            // Normal rows show the default label only when is_default is exactly "1".
            if ("1".equals(data.is_default)) {
                holder.getTextView(R.id.tv_address_def).setVisibility(View.VISIBLE);
            } else {
                holder.getTextView(R.id.tv_address_def).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type, taken from the adapter-wide mode, so a mode change relays out
        // every row.
        return isEdit ? EDIT : NORMAL;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Entering edit mode sets choiseMode to 1. Leaving sets it to 0 and clears flag and sp, so the
     * next edit session starts again from the default address through getItemData.
     * notifyDataSetChanged then rebinds every row with the new type.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (edit) {
            choiseMode = 1;
        } else {
            choiseMode = 0;
            flag = false;
            sp.clear();
        }
        this.notifyDataSetChanged();
    }

    OptionListener mListener;

    public void setmListener(OptionListener l) {
        mListener = l;
    }

    /**
     * onDel and onEdit come from the edit-row buttons, and onSel from a tap in normal mode. Each
     * call is skipped while no listener is set.
     */
    public interface OptionListener {
        void onDel(AddressResult data);

        void onEdit(AddressResult data);

        void onSel(AddressResult data);
    }
}
