/*
 * Keeps the checked state by position in a SparseBooleanArray beside the base list, so inserting
 * or removing items does not move the checks with them. Every change to the checks calls
 * notifyDataSetChanged and redraws all rows. A tap updates the checks before either listener runs,
 * so both listeners already see the new state.
 */
package com.bralevex.edu.module.base.view.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;

import java.util.List;

/**
 * Adapter whose rows can be checked: sp holds the checked positions, choiseMode is 0 (no choice),
 * 1 (single) or 2 (multiple, the default). A tap on a checkable row updates sp, redraws, then
 * tells the choice listener and the item click listener.
 */
public abstract class RecyclerChoiceBaseAdapter<T> extends RecyclerBaseAdapter<T> {

    /**
     * Positions never set read as false.
     */
    protected SparseBooleanArray sp = new SparseBooleanArray();
    protected int choiseMode = 2;
    protected OnItemClickListener<T> choiceListener;

    public RecyclerChoiceBaseAdapter(Context mContext) {
        super(mContext);
    }

    public RecyclerChoiceBaseAdapter(Context mContext, List<T> mDatas) {
        super(mContext, mDatas);
    }

    public RecyclerChoiceBaseAdapter(Context mContext, T[] datas) {
        super(mContext, datas);
    }

    public int getChoiseMode() {
        return choiseMode;
    }

    public void setChoiseMode(int choiseMode) {
        this.choiseMode = choiseMode;
    }

    public void setChoiceListener(OnItemClickListener<T> choiceListener) {
        this.choiceListener = choiceListener;
    }

    public boolean isCheckable(int position) {
        return true;
    }

    public boolean isItemChecked(int position) {
        return sp.get(position);
    }

    /**
     * In single mode checking a row unchecks the others.
     */
    public void setItemChecked(int position, boolean checked) {
        // Only checking in single mode clears the others; unchecking, or any call in mode 0 or 2,
        // touches just this position.
        if (choiseMode == 1 && checked) {
            sp.clear();
        }
        sp.put(position, checked);
        notifyDataSetChanged();
    }

    public void cleanChecked() {
        sp.clear();
        notifyDataSetChanged();
    }

    public void allChecked() {
        for (int i = 0; i < getItemCount(); i++) {
            sp.put(i, true);
        }
        notifyDataSetChanged();
    }

    public boolean isAllChecked() {
        if (getItemCount() == 0) {
            return false;
        }
        for (int i = 0; i < getItemCount(); i++) {
            // One position missing from sp reads as false and makes the whole answer false.
            if (!sp.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    void onItemClick(View view, int position, T data) {
        // Mode 0 or a row that isn't checkable skips the checks, but both listeners are still
        // called. In mode 2 a tap on row 3 flips it: the first tap checks it, the next unchecks
        // it.
        if (choiseMode != 0 && isCheckable(position)) {
            if (choiseMode == 1) {
                sp.clear();
                sp.put(position, true);
            } else {
                sp.put(position, !sp.get(position));
            }
            notifyDataSetChanged();
        }
        if (choiceListener != null) {
            choiceListener.onItemClick(view, position, data);
        }
        super.onItemClick(view, position, data);
    }
}
