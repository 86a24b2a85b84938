/*
 * Binds product comments into a recycler list, each row showing the commenter's avatar, name,
 * formatted date, text and a size and product line. The ellipsis flag is true from construction
 * and drives two things: getItemCount caps the list at two rows, and onBind hides the reply block.
 * After setEllipsis(false), every comment is listed, and rows where hasComment() is true show the
 * reply avatar, name, date and text. setEllipsis does not notify, so the caller must refresh the
 * adapter itself.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.model.ProductCommentModel;

import java.util.List;

public class ProductCommentAdapter extends RecyclerBaseAdapter<ProductCommentModel> {
    boolean ellipsis;


    public ProductCommentAdapter(Context mContext, List<ProductCommentModel> mDatas) {
        super(mContext, mDatas);
        ellipsis = true;
    }

    public void setEllipsis(boolean ellipsis) {
        this.ellipsis = ellipsis;
    }

    @Override
    public int getItemCount() {
        // The cap applies only above two rows: 5 comments with ellipsis on report 2 rows, while 1
        // comment still reports 1.
        if (ellipsis && super.getItemCount() > 2)
            return 2;
        else
            return super.getItemCount();
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, ProductCommentModel data) {
        Glide.with(HflApplication.getAppCtx()).load(data.getImg())
                .placeholder(R.mipmap.universal_head_def)
                .into(holder.getImageView(R.id.iv_head));
        holder.getTextView(R.id.tv_name).setText(data.getName());
        holder.getTextView(R.id.tv_date).setText(DateUtil.formatDateStr2Desc(data.getDate(), DateUtil.dateFormatYMD_china));
        holder.getTextView(R.id.tv_content).setText(data.getContent());
        // The format string receives the size first and then the product, in that order.
        holder.getTextView(R.id.tv_product).setText(String.format(mContext.getString(R.string.market_details_comment_size),data.getSize(), data.getProduct()));

        // The reply block shows only in the full list. The else branch resets visibility because a
        // recycled holder may still show an earlier row's reply.
        if (data.hasComment() && !ellipsis) {
            holder.getView(R.id.lyt_reply).setVisibility(View.VISIBLE);
            Glide.with(HflApplication.getAppCtx()).load(data.getReply_user_userpic())
                    .placeholder(R.mipmap.universal_head_def)
                    .into(holder.getImageView(R.id.iv_head_reply));
            holder.getTextView(R.id.tv_name_reply).setText(data.getReply_user_nick());
            holder.getTextView(R.id.tv_date_reply).setText(DateUtil.formatDateStr2Desc(data.getReply_time(), DateUtil.dateFormatYMD_china));
            holder.getTextView(R.id.tv_content_reply).setText(data.getReply_con());
        } else
            holder.getView(R.id.lyt_reply).setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_product_comment_item;
    }
}
