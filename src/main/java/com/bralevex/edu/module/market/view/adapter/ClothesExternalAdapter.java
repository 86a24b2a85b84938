/*
 * Binds community elements as product cards with a thumbnail, name, current price and a
 * struck-through old price. The single type value is returned as the view type for every position,
 * so getLayoutId picks one layout for the whole list: type 1 uses the chosen-item layout with a
 * subtitle, and any other value uses the external item layout. The thumbnail is requested twice. A
 * tag on the image view holding the bound element guards the detached bitmap target against
 * recycled rows. In recommend mode, a 60 dp margin is added under the final row: the last position
 * alone for type 1, or the last pair of positions otherwise.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.community.model.CommunityIndexInfo;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.List;

public class ClothesExternalAdapter extends RecyclerBaseAdapter<CommunityIndexInfo.Element> {

    /**
     * Enables the bottom margin; it is set by the constructor and by setShowBottom.
     */
    boolean isRecommend;
    //0,1
    int type;

    public ClothesExternalAdapter(Context mContext, List<CommunityIndexInfo.Element> mDatas, boolean isRecommend) {
        super(mContext, mDatas);
        this.isRecommend = isRecommend;
    }

    /**
     * The value applies to every row because getItemViewType returns it for all positions.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setShowBottom(boolean recommend) {
        this.isRecommend = recommend;
    }

    /**
     * Each position reports the same type, so the list never mixes layouts.
     */
    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, final CommunityIndexInfo.Element data) {

        if (data == null) return;

        // The first request loads straight into the image view.
        Glide.with(HflApplication.getAppCtx())
                .load(data.thumb_list)
                .placeholder(R.mipmap.default_nor)
                .centerCrop()
                .into(holder.getImageView(R.id.iv_clothes));

        // The image is loaded twice into the same view. The bitmap target can outlive the row, so
        // its result is applied only while the view still shows the same element.
        holder.getImageView(R.id.iv_clothes).setTag(R.id.iv_clothes, data);
        // The second request decodes a bitmap into a target that recycling does not cancel, so it
        // relies on the tag set just above.
        Glide.with(HflApplication.getAppCtx())
                .load(data.thumb_list)
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.default_nor)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (holder.getImageView(R.id.iv_clothes).getTag(R.id.iv_clothes) == data) {
                            holder.getImageView(R.id.iv_clothes).setImageBitmap(resource);
                        }
                    }
                });

        // Only the type 1 layout has the subtitle view used in this branch.
        if (getItemViewType(position) == 1) {

            holder.getTextView(R.id.tv_name).setText(data.getName());

            // The subtitle collapses when the description is empty; its text is still assigned
            // afterwards.
            if (StringUtil.isEmpty(data.description)) {
                holder.getTextView(R.id.tv_name_sub).setVisibility(View.GONE);
            } else {
                holder.getTextView(R.id.tv_name_sub).setVisibility(View.VISIBLE);
            }

            holder.getTextView(R.id.tv_name_sub).setText(data.description);

            ((TotalTextView) holder.getView(R.id.tv_price)).setPrice(data.sell_price);

            // INVISIBLE keeps the old price's space so cards line up whether or not a base price
            // exists.
            if (StringUtil.isNotEmpty(data.base_price)) {
                holder.getView(R.id.tv_price_old).setVisibility(View.VISIBLE);

            } else {
                holder.getView(R.id.tv_price_old).setVisibility(View.INVISIBLE);
            }
            holder.getTextView(R.id.tv_price_old).setText("¥" + StringUtil.makeTotal(data.base_price));
            // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing.
            holder.getTextView(R.id.tv_price_old).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            if (isRecommend) {
                // In this branch, only the single final position gets the margin; for 5 items that
                // is position 4.
                if (position == getItemCount() - 1) {
                    ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = SystemUtil.dip2px(mContext,
                            60);
                } else {
                    ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
                }
            }

        } else {
            holder.getTextView(R.id.tv_name).setText(data.getName());
            // The flag text is assigned and then hidden, so it never shows in this branch.
            holder.getTextView(R.id.tv_flag).setText(String.format(mContext.getResources().getString(R.string.normal_self)));
            holder.getTextView(R.id.tv_flag).setVisibility(View.GONE);


            holder.getTextView(R.id.tv_name).setText(data.getName());
            ((TotalTextView) holder.getTextView(R.id.tv_price)).setPrice(data.sell_price);

            if (StringUtil.isNotEmpty(data.base_price)) {
                holder.getView(R.id.tv_price_old).setVisibility(View.VISIBLE);

            } else {
                holder.getView(R.id.tv_price_old).setVisibility(View.INVISIBLE);
            }

            holder.getTextView(R.id.tv_price_old).setText("¥" + StringUtil.makeTotal(data.base_price));
            holder.getTextView(R.id.tv_price_old).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            if (isRecommend) {
                // Positions are grouped in pairs here: with 5 items only position 4 gets the
                // margin, and with 6 items positions 4 and 5 both do.
                if (position / 2 == (getItemCount() - 1) / 2) {
                    ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = SystemUtil.dip2px(mContext,
                            60);
                } else {
                    ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
                }
            }
        }
    }

    @Override
    protected int getLayoutId(int type) {
        // Type 1 selects the chosen-item layout; every other value falls back to the external item
        // layout.
        if (type == 1) {
            return R.layout.recycler_chosen_item;
        }
        return R.layout.recycler_clothes_external_item;
    }
}
