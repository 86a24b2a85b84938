/*
 * Wraps a full-screen, focusable popup holding two linked lists: a horizontal list of items and a
 * five-column grid of sizes. The grid starts on the first item's sizes. Choosing another item
 * refills the grid with that item's sizes. Choosing a size calls setSize on the grid adapter and
 * then redraws the item list. The close icon dismisses the popup, while the confirm button only
 * calls the listener and leaves dismissing to it. setAnchorView must be called before
 * showPopWindow.
 */
package com.bralevex.edu.module.order.view.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.market.view.adapter.RecyclerChoiceSizeAdapter;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.view.adapter.RefundMotifyImgAdapter;

import java.util.List;

/**
 * Size change of order items: the items across the top (the first one chosen) and the sizes of
 * the chosen item below. A size picked is written into that item's size; the commit button hands
 * the last size picked to the CommitListener, which reads the items back.
 */
public class ChooseSizePrimaryPopwindow extends PopupWindow implements View.OnClickListener {
    RefundMotifyImgAdapter mItemAdapter;
    RecyclerChoiceSizeAdapter mSizeAdapter;
    CommitListener mListener;
    View mAnchorView;

    /**
     * The list must hold at least one item, because the first item's sizes are read at once.
     */
    public ChooseSizePrimaryPopwindow(Activity context, List<OrderSubResult> datas) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_order_modify_size, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        setAnimationStyle(R.style.anim_push_mid);
        View view = getContentView();
        mItemAdapter = new RefundMotifyImgAdapter(context, datas);
        RecyclerView items = (RecyclerView) view.findViewById(R.id.recycler_product);
        items.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        items.setAdapter(mItemAdapter);
        // The grid adapter starts with an empty size array and is filled straight after by
        // setDatas.
        mSizeAdapter = new RecyclerChoiceSizeAdapter(context, new String[0]);
        mSizeAdapter.setDatas(datas.get(0).sizes, datas.get(0));
        RecyclerView sizes = (RecyclerView) view.findViewById(R.id.recycler);
        sizes.setLayoutManager(new GridLayoutManager(context, 5));
        sizes.setAdapter(mSizeAdapter);
        mItemAdapter.setChoiceListener((v, position, data) -> mSizeAdapter.setDatas(data.sizes, data));
        // setDatas hands the grid both the sizes and their item, so setSize applies to the item
        // currently shown; the item strip is then redrawn to show the change.
        mSizeAdapter.setChoiceListener((v, position, data) -> {
            mSizeAdapter.setSize(data);
            mItemAdapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_define).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (mListener != null) {
            mListener.onCommited(mSizeAdapter.getType());
        }
    }

    public void setOnCommitListener(CommitListener listener) {
        mListener = listener;
    }

    public void setAnchorView(View view) {
        mAnchorView = view;
    }

    /**
     * Shows over the window of the anchor set earlier, centred with no offset.
     */
    public void showPopWindow() {
        showAtLocation(mAnchorView, Gravity.CENTER, 0, 0);
    }

    public interface CommitListener {
        void onCommited(String size);
    }
}
