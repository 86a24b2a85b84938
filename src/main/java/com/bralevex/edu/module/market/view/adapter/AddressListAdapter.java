/*
 * Shows a list of addresses in one of two modes and reports the user's choices through
 * OptionListener. In normal mode each row shows whether it is the default address, and a tap
 * passes the row's data to onSel. In edit mode every row uses the edit layout, a tap makes that
 * row the only checked one in the inherited sp array, and the edit and delete buttons call onEdit
 * and onDel. The address whose is_default is "1" is checked automatically until the user taps a
 * row in edit mode.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;

import java.util.List;

public class AddressListAdapter extends RecyclerChoiceBaseAdapter<AddressListResult.AddressResult> {

    /**
     * These view type codes come from getItemViewType and also choose the row layout in
     * getLayoutId, where any value other than EDIT falls back to the normal layout.
     */
    static final int NORMAL = 0;
    static final int EDIT = 1;
    public interface OptionListener {
        void onEdit(AddressListResult.AddressResult address);

        void onDel(AddressListResult.AddressResult address);

        void onSel(AddressListResult.AddressResult address);
    }

    boolean isEdit;
    /**
     * The first tap in edit mode sets this, so getItemData stops putting the default address back
     * into the selection; only setEdit(false) clears it again.
     */
    boolean flag;

    OptionListener mListener;

    public AddressListAdapter(Context mContext, List<AddressListResult.AddressResult> mDatas) {
        super(mContext, mDatas);
        choiceListener = new OnItemClickListener<AddressListResult.AddressResult>() {
            @Override
            public void onItemClick(View view, int position, AddressListResult.AddressResult data) {
                if (isEdit) {
                    flag = true;
                    // Clearing before the put keeps at most one row checked: with row 2 checked,
                    // tapping row 4 leaves only key 4 true. The rebind then makes the checkboxes
                    // match sp.
                    sp.clear();
                    sp.put(position, true);
                    notifyDataSetChanged();
                } else {
                    if (mListener != null) {
                        mListener.onSel(data);
                    }
                }
            }
        };
    }

    @Override
    public AddressListResult.AddressResult getItemData(int position) {
        // Each fetch of the default row clears sp and checks that row again, overwriting any other
        // selection until flag is set; after that, the user's own choice persists.
        AddressListResult.AddressResult data = super.getItemData(position);
        if ("1".equals(data.is_default) && !flag) {
            sp.clear();
            sp.put(position, true);
        }
        return data;
    }

    /**
     * Scans sp in ascending key order and returns the item at the first key mapped to true, or
     * null when nothing is checked; keys are positions into mDatas.
     */
    public AddressListResult.AddressResult getChoice() {
        AddressListResult.AddressResult bean = null;
        for (int i = 0; i < sp.size(); i++) {
            int key = sp.keyAt(i);

            if (sp.get(key)) {
                bean = mDatas.get(key);
                break;
            }
        }
        return bean;
    }

    @Override
    protected int getLayoutId(int type) {
        switch (type) {
            case EDIT:
                return R.layout.recycler_address_edit_item;

            default:
                return R.layout.recycler_address_item;
        }
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, final int position, final AddressListResult.AddressResult result) {
        holder.getTextView(R.id.tv_address_name).setText(result.name);
        holder.getTextView(R.id.tv_address_phone).setText(result.phone);
        holder.getTextView(R.id.tv_address_text).setText(result.toString());

        switch (getItemViewType(position)) {
            case EDIT:
                holder.getTextView(R.id.tv_address_def).setVisibility(View.GONE);
                // The checkbox is set from sp on every bind, so a recycled row never keeps the
                // checked state of the row it showed before.
                if (sp != null) {
                    ((CheckBox) holder.getView(R.id.cb_def)).setChecked(sp.get(position));
                }else{
                    ((CheckBox) holder.getView(R.id.cb_def)).setChecked(false);
                }
                holder.getTextView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onEdit(result);
                        }
                    }
                });
                holder.getTextView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onDel(result);
                        }
                    }
                });
                break;

            default:
                if ("1".equals(result.is_default)) {
                    holder.getTextView(R.id.tv_address_def).setVisibility(View.VISIBLE);
                } else {
                    holder.getTextView(R.id.tv_address_def).setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (isEdit) {
            return EDIT;
        } else {
            return NORMAL;
        }
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        if(isEdit){
            choiseMode=1;
        }else{
            // Leaving edit mode throws away the tapped selection and clears flag, so the next
            // fetch of the default row checks it again.
            choiseMode=0;
            flag=false;
            sp.clear();
        }
        notifyDataSetChanged();
    }

    public void setmListener(OptionListener mListener) {
        this.mListener = mListener;
    }
}
