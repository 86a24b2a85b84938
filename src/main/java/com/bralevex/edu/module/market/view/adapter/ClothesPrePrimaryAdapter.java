/*
 * Fills the recycler_clothes_item_primary layout for each RetailResult, combining the product's
 * fields with the cart lines passed to setTrolleys. onBind loads a center-cropped, corner-shaped
 * picture and shows the name with flag "1", the must flag, and either the price or a hidden-price
 * state. It also shows the quantity of that product already in the cart. A tap on lyt_choice
 * passes the view and product to the AddOnClickListener from setListener. When the adapter is
 * built as recommended or told to show a bottom, the last two-item row gets an 80dp bottom margin.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.circleImage.CornerTransform;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.List;

/**
 *
 * 自选adapter
 */
public class ClothesPrePrimaryAdapter extends RecyclerBaseAdapter<RetailResult>{
    /**
     * Fixed at construction. Together with isShowBottom it turns on the extra bottom margin for
     * the last row.
     */
    boolean isRecommend;

    public ClothesPrePrimaryAdapter(Context mContext, List<RetailResult> mDatas, boolean isRecommend) {
        super(mContext, mDatas);
        this.isRecommend = isRecommend;
    }

    /**
     * Changes only take effect on the next bind. No notify is sent here.
     */
    boolean isShowBottom;
    public void setShowBottom(boolean showBottom) {
        isShowBottom = showBottom;
    }

    AddOnClickListener mListener;//添加点击时的监听

    /**
     * 设置添加点击时的监听
     * @param listener
     */
    public void setListener(AddOnClickListener listener){
        this.mListener = listener;
    }

    /**
     * Cart lines that getNum scans to count how many of each product are already added. It stays
     * null until setTrolleys is called.
     */
    List<TrolleyResult> mTrolleyResults;

    /**
     * Keeps the given list reference and rebinds every row so each count badge reflects the new
     * cart.
     */
    public void setTrolleys(List<TrolleyResult> trolleys) {
        this.mTrolleyResults = trolleys;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_clothes_item_primary;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, final RetailResult data) {
        if (data==null){
            return;
        }
        // 加载图片
        CornerTransform transformation = new CornerTransform(mContext, SystemUtil.dip2px(mContext, 4));
        //设置哪些角要有圆角效果
        transformation.setExceptCorner(false, false, true, true);
        // skipMemoryCache(true) makes every bind load the bitmap again instead of taking it from
        // Glide's memory cache. The transforms run in order, so the corner transform gets the
        // already center-cropped bitmap with a 4dp radius converted to pixels.
        Glide.with(HflApplication.getAppCtx())
                .load(StringUtil.makePicList(data.img))
                .asBitmap().skipMemoryCache(true)
                .placeholder(R.mipmap.default_nor)
                .transform(new CenterCrop(mContext),transformation)
                .into(holder.getImageView(R.id.iv_clothes));

        holder.getTextView(R.id.tv_img_name).setText(data.img_name);

        if (StringUtil.parseInt(data.sell_num)>0){
            holder.getTextView(R.id.tv_sell_num).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_sell_num).setText(String.format(mContext.getResources().getString(R.string.market_recommend_sellnum),data.sell_num));
        }else{
            holder.getTextView(R.id.tv_sell_num).setVisibility(View.GONE);
        }

        // 最小起订量的计算
        int startNumber = StringUtil.parseInt(data.start_num);

        ((FlagTextView)holder.getView(R.id.w_tv_name)).setFlag("1");
        ((FlagTextView)holder.getView(R.id.w_tv_name)).setText(data.getName());
        ((MarketFlagTextView)holder.getView(R.id.lyt_flag_xg)).setFlagMust(data.getMust());
        // 价格的设置
        if (data.isShowPrice()){
            ((TotalTextView)holder.getTextView(R.id.tv_price)).setPrice(data.price);
        }else{
            ((TotalTextView)holder.getTextView(R.id.tv_price)).setPriceNoShow();
        }

        // A new listener is set on each bind so it captures the product now in this recycled
        // holder, not one from an earlier position.
        holder.getView(R.id.lyt_choice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.onAdd(v,data);
                }
            }
        });

        // A total of 0 hides the badge completely. Any positive total is shown as text.
        int num = getNum(data);
        if(num==0){
            holder.getView(R.id.tv_count).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.tv_count).setVisibility(View.VISIBLE);
            // The int is turned into a string first, because TextView.setText(int) would treat the
            // number as a resource id.
            holder.getTextView(R.id.tv_count).setText(""+num);
        }

        // INVISIBLE keeps the standard tag's space, so the layout does not shift between items
        // that have it and items that don't.
        holder.getTextView(R.id.tv_standard).setVisibility(data.isStandard()?View.VISIBLE:View.INVISIBLE);


        if(isRecommend||isShowBottom){
            // Dividing by 2 groups positions into rows of two. With 5 items the last row is
            // (5-1)/2 = 2, so only position 4 gets 80dp. With 6 items, positions 4 and 5 both give
            // 2. Other rows are reset to 0 because holders are reused, and one that once got 80dp
            // would otherwise keep it.
            if ((position/2)==(getItemCount() - 1)/2){//最后一行
                ((RecyclerView.LayoutParams)holder.itemView.getLayoutParams()).bottomMargin= SystemUtil.dip2px(mContext,80F);
            }else{
                ((RecyclerView.LayoutParams)holder.itemView.getLayoutParams()).bottomMargin=0;
            }
        }

    }

    /**
     * Adds up num over every cart line whose product_id equals this product's id. Two lines of 2
     * and 3 give 5, and no cart list gives 0. data.id is the receiver of equals, so it must not be
     * null.
     */
    private int getNum(RetailResult data) {
        int num = 0;
        if (mTrolleyResults!=null){
            for (TrolleyResult trolleyResult:mTrolleyResults)
                if (data.id.equals(trolleyResult.product_id)){
                    num += StringUtil.parseInt(trolleyResult.num);
                }
        }
        return num;
    }

    /**
     * 添加点击时的回调接口
     */
    public interface AddOnClickListener{
        void onAdd(View v, RetailResult datas);
    }
}
