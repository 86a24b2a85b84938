/*
 * Shows item pictures as fixed-size thumbnails, one per order item, loading each with Glide and
 * showing a placeholder until it arrives.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.order.model.OrderSubResult;

import java.util.List;

public class RefundImgAdapter extends RecyclerBaseAdapter<OrderSubResult> {

    public RefundImgAdapter(Context mContext, List<OrderSubResult> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getLayoutId(int type) {
        // No layout is inflated because onCreateViewHolder builds the row in code, and that
        // override never calls this method.
        return 0;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView img=new ImageView(mContext);
        // The id lets onBind find the view with getImageView(R.id.iv_clothes), even though the
        // view is the row itself. The size is 77dp square, converted to pixels for the current
        // screen.
        img.setId(R.id.iv_clothes);
        img.setLayoutParams(new ViewGroup.LayoutParams(SystemUtil.dip2px(mContext,77),SystemUtil.dip2px(mContext,77)));
        return new BaseRecyclerViewHolder(img);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, OrderSubResult data) {
        // A null item leaves the view untouched, so a recycled thumbnail keeps its previous
        // picture.
        if(data!=null){
            Glide.with(HflApplication.getAppCtx())
                    .load(StringUtil.makePic(data.img))
                    .placeholder(R.mipmap.default_nor)
                    .into(holder.getImageView(R.id.iv_clothes));
        }
    }

}
