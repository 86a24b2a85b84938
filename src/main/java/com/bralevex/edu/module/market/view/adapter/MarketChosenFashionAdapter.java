/*
 * Shows a list of bundle products so the user can set a quantity and a size for each one. The
 * constructor fills each product's choice_num and choice_size. onBind draws the row and writes
 * quantity changes straight back into the bound Product objects. Tapping a row's choice button
 * hands the product and model.getPreData() to the ChooseListener. setSize later writes the picked
 * size into the matching product, so both the adapter and its caller read the same mutated
 * objects.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.model.ChooseSizeModelDecorator;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.NumOptionView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.List;

public class MarketChosenFashionAdapter extends RecyclerBaseAdapter<RetailResult.Product> {

    /**
     * Optional callback for taps on the choice button. While it is null, those taps do nothing.
     */
    public ChooseListener mlistener;
    /**
     * Used only as the source of getPreData() when the choice button is tapped.
     */
    ChooseSizeModelDecorator model;

    /**
     * Multiplier for each product's base count, and the quantity starting point.
     */
    int num;
    /**
     * Its isFree() result picks between an editable quantity and a read-only one. onBind
     * dereferences it, so it must not be null.
     */
    BannerDetail banner;

    public MarketChosenFashionAdapter(Context mContext, List<RetailResult.Product> datas, ChooseSizeModelDecorator model, String defSize, int num, BannerDetail banner) {
        super(mContext, datas);
        this.model = model;
        this.num = num;
        this.banner = banner;
        for (RetailResult.Product product : datas) {
            // The starting quantity is the product's own count times the multiplier. For example,
            // num "2" with a multiplier of 3 gives choice_num 6.
            product.choice_num = StringUtil.parseInt(product.num) * num;
            // An empty defSize leaves any choice_size the product already carries.
            if (StringUtil.isNotEmpty(defSize)) {
                product.choice_size = defSize;
            }
        }
    }

    /**
     * 设置单数据size
     *
     * @param product
     * @param size
     */
    public void setSize(RetailResult.Product product, String size) {
        // Only the first item equal to product is updated. If nothing matches, nothing changes. No
        // refresh is triggered here, so the row shows the new size only after it is bound again.
        for (RetailResult.Product locationdata : getDatas()) {
            if (locationdata.equals(product)) {
                locationdata.choice_size = size;
                break;
            }
        }
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, final RetailResult.Product data) {
        // The memory cache is skipped, so each bind fetches the bitmap again instead of reusing a
        // cached copy.
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.img)).asBitmap().skipMemoryCache(true).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_product));
        ((FlagTextView) holder.getView(R.id.w_tv_name)).setText(data.getName());
        ((FlagTextView) holder.getView(R.id.w_tv_name)).setLine(1);
        ((TotalTextView) holder.getTextView(R.id.tv_price)).setPriceNoFormat(data.price);
        // In free mode the stepper is seeded from choice_num, with a start value of 0, and the
        // size picker is shown. Otherwise only the number is displayed, the picker is removed, and
        // tv_num stays INVISIBLE so it still holds its space.
        if (banner.isFree()) {
            ((NumOptionView) holder.getView(R.id.wgt_nov_num)).setNum(data.choice_num);
            ((NumOptionView) holder.getView(R.id.wgt_nov_num)).setStartNum(0);
            holder.getView(R.id.tv_choice).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_num).setVisibility(View.VISIBLE);
        } else {
            ((NumOptionView) holder.getView(R.id.wgt_nov_num)).setText(data.choice_num + "");
            holder.getView(R.id.tv_choice).setVisibility(View.GONE);
            holder.getView(R.id.tv_num).setVisibility(View.INVISIBLE);
        }

        ((NumOptionView) holder.getView(R.id.wgt_nov_num)).setTag(position);
        ((NumOptionView) holder.getView(R.id.wgt_nov_num)).setmListener(new NumOptionView.OptionListener() {
            @Override
            public boolean intercept(View view, int num) {
                // Returns false for every change.
                return false;
            }

            @Override
            public void onChange(View view, int num) {
                int pos = (int) view.getTag();
                // The quantity is written into the list item itself. This is how edits reach the
                // caller without a separate callback.
                getDatas().get(pos).choice_num = num;
            }
        });

        // A non-empty choice_size is shown inside the size template. Otherwise the generic "choose
        // size" text appears.
        if (StringUtil.isNotEmpty(data.choice_size))
            holder.getTextView(R.id.tv_size).setText(String.format(mContext.getResources().getString(R.string.market_choose_size_tip), data.choice_size));
        else
            holder.getTextView(R.id.tv_size).setText(mContext.getResources().getString(R.string.market_choose_btn_size_text));
        // Tagging the product lets the click handler read whichever item the view holds at click
        // time.
        holder.getView(R.id.tv_choice).setTag(data);
        holder.getView(R.id.tv_choice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetailResult.Product product = (RetailResult.Product) view.getTag();
                if (mlistener != null)
                    mlistener.onListener(model.getPreData(), product);
            }
        });
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_market_choice_fashion_item;
    }

    public void setListener(ChooseListener listener) {
        mlistener = listener;
    }

    /**
     * Receives the model's pre data together with the tapped product, so the receiver can open a
     * size choice for it.
     */
    public interface ChooseListener {
        void onListener(RetailResult data, RetailResult.Product product);
    }
}
