/*
 * Shows one small picture per SkuObj. onCreateViewHolder builds a bare 36dp square ImageView in
 * code instead of inflating a layout. onBind then loads the object's image into it through Glide
 * with center-crop and a placeholder.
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
import com.bralevex.edu.module.market.model.SkuObj;

import java.util.List;

public class ExternalImgAdapter extends RecyclerBaseAdapter<SkuObj>{
    public ExternalImgAdapter(Context mContext, List<SkuObj> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(mContext);
        // The view gets the iv_clothes id so onBind can find it with
        // holder.getImageView(R.id.iv_clothes). A view whose own id matches is returned by its own
        // lookup.
        view.setId(R.id.iv_clothes);
        // Both dimensions are converted from 36dp to pixels. Plain ViewGroup.LayoutParams are set,
        // which the RecyclerView adapts when it adds the row.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(SystemUtil.dip2px(mContext,36F),SystemUtil.dip2px(mContext,36F));
        view.setLayoutParams(params);
        return  new BaseRecyclerViewHolder(view);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, SkuObj data) {
        if (data==null){
            return;
        }
        // 加载图片
        Glide.with(HflApplication.getAppCtx())
                .load(StringUtil.makePic(data.getImg()))
                .centerCrop()
                .placeholder(R.mipmap.default_nor)
                .into(holder.getImageView(R.id.iv_clothes));
    }

    @Override
    protected int getLayoutId(int type) {
        // No layout resource is given, since onCreateViewHolder above builds each row in code.
        return 0;
    }
}
