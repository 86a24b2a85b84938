/*
 * Lists RetailResult products for size selection in recycler_choose_product_item rows, showing a
 * flagged name, the must value, start quantity, chosen size or a placeholder, price and an image.
 * Tapping a row's size area opens a single ChooseSizeMustPopupwindow that all rows share and that
 * is reloaded with the tapped item. When the popup reports a choice, the size is written into that
 * item's choose field and the whole list is rebound. The popup is then closed and the outside
 * ChooseSizeListener is told.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.market.view.widget.popup.ChooseSizeMustPopupwindow;

import java.util.List;

public class ChoosePreProductAdapter extends RecyclerBaseAdapter<RetailResult> {

    ChooseSizeListener mListener;
    /**
     * Created lazily on the first tap and kept afterwards; later taps call setDatas instead of
     * building a new popup, so the anchor view is set only once.
     */
    ChooseSizeMustPopupwindow sizePop;
    String sOrderId;

    public ChoosePreProductAdapter(Context mContext, List<RetailResult> mDatas) {
        super(mContext, mDatas);
        this.sOrderId=sOrderId;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, final int position, final RetailResult data) {
        ((FlagTextView)holder.getView(R.id.w_tv_name)).setFlag("1");
        ((FlagTextView)holder.getView(R.id.w_tv_name)).setText(data.getName());
        ((MarketFlagTextView)holder.getView(R.id.lyt_flag_xg)).setFlagMust(data.must);
        holder.getTextView(R.id.tv_num).setText("×"+data.start_num);
        StringUtil.parseInt(data.start_num);
        // Exactly one of tv_size and tv_none is visible, decided by StringUtil.isNotEmpty on
        // choose; tv_size still gets its text below even while hidden.
        if (StringUtil.isNotEmpty(data.choose)){
            holder.getTextView(R.id.tv_size).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_none).setVisibility(View.GONE);
        }else {
            holder.getTextView(R.id.tv_size).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_none).setVisibility(View.VISIBLE);
        }
        holder.getTextView(R.id.tv_size).setText(data.choose);
        ((TotalTextView)holder.getView(R.id.tv_price)).setPriceNoFormat(data.price);
        // More than one entry in products shows the bundled default_market_tao image; null, empty
        // or single products load img through Glide with default_nor as placeholder.
        if (data.products != null && data.products.length > 1){
            holder.getImageView(R.id.iv_product).setImageResource(R.mipmap.default_market_tao);
        }else {
            Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.img)).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_product));
        }
        holder.getView(R.id.lyt_size).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doShow(data);
            }
        });
    }

    public void setmListener(ChooseSizeListener mListener) {
        this.mListener = mListener;
    }

    public interface ChooseSizeListener {
        void onChoose(RetailResult data,String size);
    }

    @Override
    protected int getLayoutId(int t) {
        return R.layout.recycler_choose_product_item;
    }

    /**
     * Casting mContext to Activity requires the adapter to be built with an Activity context; any
     * other Context throws ClassCastException on the first tap.
     */
    void doShow(final RetailResult data) {
        if (sizePop == null) {
            sizePop = new ChooseSizeMustPopupwindow((Activity) mContext, data,sOrderId);
            sizePop.setAnchorView(((Activity) mContext).getWindow().getDecorView());
        } else {
            sizePop.setDatas(data);
        }
        // The listener is replaced on every call so it captures the data of the row just tapped;
        // otherwise the shared popup would keep writing into the first row's item.
        sizePop.setListener(new ChooseSizeMustPopupwindow.ChoiceListener() {
            @Override
            public void onChoose(String tid, String size,int num) {
                // choose is set before notifyDataSetChanged so the rebind shows tv_size with the
                // new value; every row is rebound, not only this one.
                data.choose=size;
                notifyDataSetChanged();
                sizePop.dismiss();
                if (mListener != null)
                    mListener.onChoose(data,size);
            }
        });
        sizePop.showPopWindow();
    }

}
