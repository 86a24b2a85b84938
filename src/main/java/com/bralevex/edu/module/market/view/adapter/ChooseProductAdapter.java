/*
 * Lists RetailList.RetailDetail products in recycler_choose_product_item rows with name, start
 * quantity, a fixed necessary label, chosen size, a ¥-prefixed price and an image. Tapping the
 * size area opens a wheel picker filled with that item's getSize array. Picking an entry stores
 * its fashion_size into the row's choose field, rebinds the list and notifies the
 * ChooseSizeListener. One BasePickerView is created on first use and then reused with a new wheel
 * adapter on each tap.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.mulipicker.ArrayWheelAdapter;
import com.bralevex.edu.module.base.view.widget.mulipicker.BasePickerView;

import java.util.List;

public class ChooseProductAdapter extends RecyclerBaseAdapter<RetailList.RetailDetail> {

    ChooseSizeListener mListener;

    public ChooseProductAdapter(Context mContext, List<RetailList.RetailDetail> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, final int position, final RetailList.RetailDetail data) {
        holder.getTextView(R.id.tv_name).setText(data.getName());
        holder.getTextView(R.id.tv_num).setText("×"+data.start_num);
        StringUtil.parseInt(data.start_num);

        // The flag text is the same resource string on every row and does not depend on data.
        holder.getTextView(R.id.tv_flag).setText(mContext.getResources().getString(R.string.normal_necessary));

        holder.getTextView(R.id.tv_size).setText(data.choose);
        holder.getTextView(R.id.tv_price).setText("¥"+data.price);
        // More than one fashion entry shows default_market_tao; otherwise img loads through Glide
        // with default_nor as placeholder.
        if (data.fashion != null && data.fashion.length > 1){
            holder.getImageView(R.id.iv_product).setImageResource(R.mipmap.default_market_tao);
        }else {
            Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.img)).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_product));
        }

        holder.getView(R.id.lyt_size).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time and later indexes mDatas, so if items shift
                // before the pick, the size is written to whatever item now sits at that index.
                doShow(data.getSize(),position);
            }
        });

    }

    public void setmListener(ChooseSizeListener mListener) {
        this.mListener = mListener;
    }

    public interface ChooseSizeListener {
        void onChoose(RetailList.RetailDetail data,String size);
    }

    @Override
    protected int getLayoutId(int t) {
        return R.layout.recycler_choose_product_item;
    }

    /**
     * Created on the first tap and reused afterwards; each tap gives it a new ArrayWheelAdapter
     * over the tapped item's sizes.
     */
    BasePickerView reasonPop;

    void doShow(final RetailList.Size[] result,final int position) {
        if (reasonPop == null) {
            reasonPop = new BasePickerView((Activity) mContext);
            reasonPop.setAdapter(new ArrayWheelAdapter<>(mContext, result));
        } else {
            reasonPop.setAdapter(new ArrayWheelAdapter<>(mContext, result));
        }
        // index is a position in result, the same array given to the wheel adapter; resetting the
        // listener per call ties result and position to the latest tap.
        reasonPop.setListener(new BasePickerView.PickerConfrimListener() {
            @Override
            public void selectItem(int index) {
                mDatas.get(position).choose=result[index].fashion_size;
                notifyDataSetChanged();
                if (mListener != null)
                    mListener.onChoose(mDatas.get(position),result[index].fashion_size);
            }
        });
        // Anchored to the Activity's decor view; mContext must be an Activity or the casts throw
        // ClassCastException.
        reasonPop.show(((Activity) mContext).getWindow().getDecorView());
    }
}
