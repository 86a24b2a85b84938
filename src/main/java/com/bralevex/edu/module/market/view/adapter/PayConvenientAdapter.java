/*
 * Offers the same two payment options in the same single-choice way as PayAdapter, but inflates
 * the recycler_pay_convenient_type row layout. Tapping a row clears sp, marks only that position
 * and refreshes the list. getType reports the web code of the first position marked true.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.market.model.PAY_TYPE;

import java.util.ArrayList;

public class PayConvenientAdapter extends RecyclerChoiceBaseAdapter<PAY_TYPE> {

    public PayConvenientAdapter(Context mContext) {
        super(mContext);
        // Position 0 is Alipay and position 1 is WeChat Pay. These indexes are the keys stored in
        // sp.
        mDatas = new ArrayList<>();
        mDatas.add(PAY_TYPE.ALIPAY);
        mDatas.add(PAY_TYPE.WECHATPAY);
        setChoiseMode(1);
        choiceListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // Clearing before the put keeps exactly one marked position in single-choice mode.
                if (choiseMode == 1) {
                    sp.clear();
                    sp.put(position, true);
                    // Full refresh, so both check icons are redrawn to match sp.
                    notifyDataSetChanged();
                }
            }
        };
    }

    public String getType() {
        // Returns the web code of the first key marked true, scanning in sp's key order. It
        // returns null when nothing is marked.
        for (int i = 0; i < sp.size(); i++) {
            int key = sp.keyAt(i);
            if (sp.get(key))
                return mDatas.get(key).getWebType();
        }
        return null;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, PAY_TYPE data) {
        holder.getTextView(R.id.type_name).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, data.getDrawable()), null, null, null);
        holder.getTextView(R.id.type_name).setText(data.getTitle());
        // A null sp draws every row with the unchecked icon.
        if (null != sp)
            holder.getImageView(R.id.rb_pay).setImageResource(sp.get(position) ? R.mipmap.check_sel_icon : R.mipmap.check_nor_icon);
        else
            holder.getImageView(R.id.rb_pay).setImageResource(R.mipmap.check_nor_icon);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_pay_convenient_type;
    }
}
