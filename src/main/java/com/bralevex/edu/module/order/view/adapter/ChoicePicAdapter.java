/*
 * Shows a list of picture URLs. In edit mode it adds an empty trailing slot that acts as an add
 * tile. Taps on that tile, on a picture or on a picture's delete badge are reported to a
 * PicListener, together with the OrderSubResult set through setOrderSubResult. getItemCount and
 * getItemData work as a pair: the extra position past the data yields an empty string, and onBind
 * draws empty data as the add tile. Deleting removes the entry from the adapter's data list and
 * redraws every row.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.order.model.OrderSubResult;

import java.util.List;

public class ChoicePicAdapter extends RecyclerBaseAdapter<String> {
    /**
     * When true, rows show delete badges and the list gains the add slot; the two-argument
     * constructor keeps it true.
     */
    boolean isEdit = true;
    static final int DEFAULT_MAX_SIZE = 4;
    /**
     * Once the data list holds exactly this many entries, no add slot is appended; setMaxSize
     * changes it.
     */
    int maxSize = DEFAULT_MAX_SIZE;

    public ChoicePicAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas);
    }

    public ChoicePicAdapter(Context mContext, List<String> mDatas, boolean isEdit) {
        super(mContext, mDatas);
        this.isEdit = isEdit;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public int getItemCount() {
        // With maxSize 4, four pictures give 4 rows and no add tile, while three pictures in edit
        // mode give 4 rows, the last being the add tile; the test is equality only.
        if (super.getItemCount() == maxSize) return maxSize;

        // In edit mode an extra empty slot serves as the "add picture" tile
        if (isEdit) {
            return super.getItemCount() + 1;
        } else {
            return super.getItemCount();
        }
    }

    @Override
    public String getItemData(int position) {
        // Positions inside the data return the stored URL; only the edit-mode position past the
        // end falls through to the empty string that onBind draws as the add tile.
        if (!isEdit || (isEdit && position < mDatas.size())) {
            return super.getItemData(position);
        } else {
            return "";
        }
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, final String data) {
        // Empty data marks the add tile, which gets no delete badge and a fixed add icon instead
        // of a loaded image.
        if (StringUtil.isEmpty(data)) {
            holder.getView(R.id.pic_del).setVisibility(View.GONE);
            holder.getImageView(R.id.pic).setImageResource(R.mipmap.icon_refund_add);
        } else {
            if (isEdit) {
                holder.getView(R.id.pic_del).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.pic_del).setVisibility(View.GONE);
            }
            Glide.with(HflApplication.getAppCtx()).load(data).into(holder.getImageView(R.id.pic));
            // The position is stored on the badge and read back on click, so the removal uses the
            // index from the latest bind.
            holder.getView(R.id.pic_del).setTag(Integer.valueOf(position));
            holder.getView(R.id.pic_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int po = (int) holder.getView(R.id.pic_del).getTag();
                    String delData = getItemData(po);
                    // The URL is read before removal so the listener still receives it;
                    // notifyDataSetChanged rebinds all rows so every stored tag matches the
                    // shifted indexes.
                    mDatas.remove(po);
                    notifyDataSetChanged();
                    if (mPicListener != null) {
                        mPicListener.onDelClick(result, delData);
                    }
                }
            });
        }

        holder.getView(R.id.pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty-data tile reports onAddClick and a real picture reports onPicClick;
                // with no listener set the tap does nothing.
                if (StringUtil.isEmpty(data) && mPicListener != null) {
                    mPicListener.onAddClick(result, data);
                } else if (!StringUtil.isEmpty(data) && mPicListener != null) {
                    mPicListener.onPicClick(result, data);
                }
            }
        });
    }

    OrderSubResult result;

    public void setOrderSubResult(OrderSubResult result) {
        this.result = result;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_item_pic;
    }

    public PicListener mPicListener;

    public void setmPicListener(PicListener mPicListener) {
        this.mPicListener = mPicListener;
    }

    public interface PicListener {
        void onDelClick(OrderSubResult subResult, String data);

        void onAddClick(OrderSubResult subResult, String data);

        void onPicClick(OrderSubResult subResult, String data);
    }
}
