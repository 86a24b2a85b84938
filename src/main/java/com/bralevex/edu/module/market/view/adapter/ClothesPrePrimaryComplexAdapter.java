/*
 * Shows RetailResult items in the recycler_clothes_item_primary layout under a header view given
 * through setHead, using a base adapter that supports headers and footers. onBind loads the
 * picture and shows the name with flag "1", the price or hidden-price state, the sold count, and
 * the cart quantity summed from setTrolleys. A tap on lyt_trolley passes the view and product to
 * the AddOnClickListener. When isRecommend is set, by the constructor or by setShowBottom, the
 * last two-item row of data gets a 60dp bottom margin.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerFootBaseAdapter;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.List;

/**
 *
 * 自选adapter
 */
public class ClothesPrePrimaryComplexAdapter extends RecyclerFootBaseAdapter<RetailResult>{
    /**
     * The only switch for the last-row margin. Both the constructor and setShowBottom write it.
     */
    boolean isRecommend;

    public ClothesPrePrimaryComplexAdapter(Context mContext, List<RetailResult> mDatas, boolean isRecommend) {
        super(mContext, mDatas);
        this.isRecommend = isRecommend;
    }

    /**
     * Writes isRecommend itself, so it toggles the same 60dp last-row margin as the constructor
     * flag. The change shows on the next bind.
     */
    public void setShowBottom(boolean showBottom) {
        isRecommend = showBottom;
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
     * Cart lines scanned by getNum. They are null until setTrolleys runs.
     */
    List<TrolleyResult> mTrolleyResults;

    /**
     * Stores the list reference and rebinds all rows so the count badges refresh.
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
        Glide.with(HflApplication.getAppCtx())
                .load(StringUtil.makePicList(data.img))
                .centerCrop()
                .placeholder(R.mipmap.default_market_tao)
                .into(holder.getImageView(R.id.iv_clothes));
        // A second bitmap request loads the same picture into the same ImageView, which replaces
        // the earlier request on that view.
        Glide.with(HflApplication.getAppCtx())
                .load(StringUtil.makePicList(data.img)).asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.default_nor)
                .into(holder.getImageView(R.id.iv_clothes));
        // img_name is set directly, with no null or empty check.
        holder.getTextView(R.id.tv_img_name).setText(data.img_name);

        if (StringUtil.parseInt(data.sell_num)>0){
            holder.getTextView(R.id.tv_sell_num).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_sell_num).setText(String.format(mContext.getResources().getString(R.string.market_recommend_sellnum),data.sell_num));
        }else{
            holder.getTextView(R.id.tv_sell_num).setVisibility(View.GONE);
        }

        ((FlagTextView)holder.getView(R.id.w_tv_name)).setFlag("1");
        ((FlagTextView)holder.getView(R.id.w_tv_name)).setText(data.getName());
        // 价格的设置
        if (data.isShowPrice()){
            ((TotalTextView)holder.getTextView(R.id.tv_price)).setPrice(data.price);
        }else{
            ((TotalTextView)holder.getTextView(R.id.tv_price)).setPriceNoShow();
        }

        // A fresh listener on each bind captures the product currently shown by this recycled
        // holder.
        holder.getView(R.id.lyt_trolley).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.onAdd(v,data);
                }
            }
        });

        // A total of 0 hides the count badge, and any other total is shown.
        int num = getNum(data);
        if(num==0){
            holder.getView(R.id.tv_count).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.tv_count).setVisibility(View.VISIBLE);
            // The int is concatenated to a string so setText does not read it as a resource id.
            holder.getTextView(R.id.tv_count).setText(""+num);
        }

        if (isRecommend){
            // The row is computed from getInnerItemCount instead of getItemCount, in pairs. With 7
            // items, (7-1)/2 = 3, so only position 6 gets 60dp. Every other row is reset to 0
            // because reused holders would otherwise keep the margin.
            if ((position/2)==(getInnerItemCount() - 1)/2){//最后一行
                ((RecyclerView.LayoutParams)holder.itemView.getLayoutParams()).bottomMargin= SystemUtil.dip2px(mContext,60F);
            }else{
                ((RecyclerView.LayoutParams)holder.itemView.getLayoutParams()).bottomMargin=0;
            }
        }

    }

    /**
     * Sums num across all cart lines whose product_id matches data.id. For example, 1 and 4 give
     * 5, and a null list gives 0.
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
     * Header content set from outside. It must be set before the RecyclerView asks for the header
     * holder, because onCreateHeaderViewHolder wraps whatever this field holds at that moment.
     */
    View head;
    public void setHead(View head) {
        this.head = head;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(head);
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * The header view comes fully built through setHead, so nothing is bound here.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * 添加点击时的回调接口
     */
    public interface AddOnClickListener{
        void onAdd(View v, RetailResult datas);
    }
}
