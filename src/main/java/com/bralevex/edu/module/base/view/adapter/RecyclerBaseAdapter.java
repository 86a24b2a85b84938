/*
 * A subclass supplies the row layout for each view type and fills each row in onBind, while this
 * class inflates rows, counts items and wires up taps. Every bind sets a fresh click listener that
 * checks isClickable and then goes through onItemClick. That package-private hook is overridden by
 * RecyclerChoiceBaseAdapter to update its checks before the listener hears of the tap. Holders
 * cache the views they look up by id.
 */
package com.bralevex.edu.module.base.view.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List adapter over mDatas: each row is inflated from getLayoutId(viewType), filled by onBind and
 * reports taps to the OnItemClickListener with its position and item.
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<RecyclerBaseAdapter<T>.BaseRecyclerViewHolder> {

    protected Context mContext;
    /**
     * May be null, in which case getItemCount reports 0; getItemData needs a non-null list and a
     * position inside it.
     */
    protected List<T> mDatas;
    private OnItemClickListener<T> mOnItemClickListener;

    public RecyclerBaseAdapter() {
    }

    public RecyclerBaseAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public RecyclerBaseAdapter(Context mContext, List<T> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    public RecyclerBaseAdapter(Context mContext, T[] datas) {
        // Copies the array into a new ArrayList, so the adapter's list can grow or shrink apart
        // from the array; a null array gives a null list.
        this(mContext, datas == null ? null : new ArrayList<>(Arrays.asList(datas)));
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void onBind(BaseRecyclerViewHolder holder, int position, T data);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public T getItemData(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent's LayoutParams size the row, but the RecyclerView
        // adds the row itself.
        return new BaseRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final T data = getItemData(position);
        // Position and data are captured when the row is bound, so a tap reports the row as it was
        // at its last bind.
        holder.itemView.setOnClickListener(v -> {
            if (isClickable(position)) {
                onItemClick(v, position, data);
            }
        });
        onBind(holder, position, data);
    }

    /**
     * Whether a tap on the row at position counts; every row does unless overridden.
     */
    protected boolean isClickable(int position) {
        return true;
    }

    void onItemClick(View view, int position, T data) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, position, data);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }

    /**
     * Row holder that looks views up by id once and keeps them.
     */
    public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keyed by view id; a miss calls findViewById on the row and stores what it returns, so
         * later calls skip the search.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        public TextView getTextView(int id) {
            return (TextView) getView(id);
        }

        public ImageView getImageView(int id) {
            return (ImageView) getView(id);
        }

        public void setText(int id, CharSequence text) {
            getTextView(id).setText(text);
        }

        public void setText(int id, int text) {
            getTextView(id).setText(text);
        }

        public void setImageResource(int id, int resId) {
            getImageView(id).setImageResource(resId);
        }
    }
}
