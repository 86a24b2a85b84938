/*
 * Binds address records into rows of recycler_address_item_pri, showing name, phone and the
 * record's toString text, and shows one of two default-state views depending on is_default. Taps
 * on the edit icon, the delete text and the tv_default text pass the row's record to an
 * OptionListener set through setmListener. With no listener set, those taps do nothing. The
 * ItemTouchStatus callbacks refuse every move and removal and save no row status.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;

import java.util.List;

public class AddressListPriAdapter extends RecyclerBaseAdapter<AddressListResult.AddressResult> implements ItemTouchStatus {

    /**
     * Null until setmListener is called; each click handler reads it at click time, so a listener
     * set after binding still receives taps.
     */
    OptionListener mListener;

    public AddressListPriAdapter(Context mContext, List<AddressListResult.AddressResult> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, final AddressListResult.AddressResult data) {
        // Clears any horizontal scroll left on a recycled row view, so a reused row starts
        // unscrolled.
        holder.itemView.scrollTo(0, 0);
        holder.getTextView(R.id.tv_address_name).setText(data.name);
        holder.getTextView(R.id.tv_address_phone).setText(data.phone);
        // The address line comes from AddressResult.toString, so changing that method changes what
        // every row shows.
        holder.getTextView(R.id.tv_address_text).setText(data.toString());

        // Constant-first equals keeps a null is_default from throwing; null or any value other
        // than "1" takes the else branch, showing tv_default and hiding tv_address_def.
        if ("1".equals(data.is_default)){
            holder.getTextView(R.id.tv_address_def).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_default).setVisibility(View.GONE);
        }else {
            holder.getTextView(R.id.tv_address_def).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_default).setVisibility(View.VISIBLE);
        }

        // Each bind installs new handlers that capture this row's data, replacing the ones left
        // from the record the view showed before.
        holder.getImageView(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onEdit(data);
            }
        });

        holder.getTextView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onDel(data);
            }
        });

        holder.getTextView(R.id.tv_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onDef(data);
            }
        });
    }

    public void setmListener(OptionListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Each callback receives the AddressResult of the tapped row, not its position.
     */
    public interface OptionListener {
        void onEdit(AddressListResult.AddressResult result);

        void onDel(AddressListResult.AddressResult result);

        void onDef(AddressListResult.AddressResult result);
    }

    @Override
    protected int getLayoutId(int t) {
        return R.layout.recycler_address_item_pri;
    }

    /**
     * Returns false for every move and removal request and does nothing on status save, so nothing
     * here reorders or removes entries in the list.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        return false;
    }

    @Override
    public boolean onItemRemove(int position) {
        return false;
    }

    @Override
    public void onSaveItemStatus(RecyclerView.ViewHolder viewHolder) {

    }
}
