/*
 * Offers Alipay and WeChat Pay as a single-choice list. A row tap replaces the whole selection in
 * the inherited sp map with that position and redraws both rows, and each row's check icon
 * reflects its entry in sp. getType turns the selected position into the payment type's web code.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.market.model.PAY_TYPE;

import java.util.ArrayList;

public class PayAdapter extends RecyclerChoiceBaseAdapter<PAY_TYPE> {

    public PayAdapter(Context mContext) {
        super(mContext);
        // The order of the adds fixes each option's position, and sp is keyed by that position.
        mDatas = new ArrayList<>();
        mDatas.add(PAY_TYPE.ALIPAY);
        mDatas.add(PAY_TYPE.WECHATPAY);
        setChoiseMode(1);
        choiceListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // Only single-choice mode clears the map, so at most one position stays marked.
                if (choiseMode == 1) {
                    sp.clear();
                    sp.put(position, true);
                    // Redraws both rows, so the old check turns off and the new one turns on.
                    notifyDataSetChanged();
                }
            }
        };
    }

    public String getType() {
        // Keys are scanned in sp's order, and the first one marked true wins. If none is true, the
        // result is null.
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
        // If sp is null, every option shows unchecked.
        if (null != sp)
            holder.getImageView(R.id.rb_pay).setImageResource(sp.get(position) ? R.mipmap.check_sel_icon : R.mipmap.check_nor_icon);
        else
            holder.getImageView(R.id.rb_pay).setImageResource(R.mipmap.check_nor_icon);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_pay_type;
    }
}
