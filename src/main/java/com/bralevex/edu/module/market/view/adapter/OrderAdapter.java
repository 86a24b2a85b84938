/*
 * Previews an order. It has a rounded header strip, a list of items and a footer summary. Items
 * collapse to the first two rows until the footer's "more" view sets isMore and refreshes the
 * list. calcTotal stores the goods total, the shipping fee and the amount due in fields that the
 * footer reads on its next bind. The footer also keeps a reference to its remark TextView, which
 * the remark popup and getRemark read and write. Those calls are only valid once the footer has
 * been bound.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerFootBaseAdapter;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.market.view.widget.popup.RemarkPopupwindow;

import java.util.List;

public class OrderAdapter extends RecyclerFootBaseAdapter<TrolleyResult> {

    /**
     * The amount due, which is the goods total plus shipping. It is set by calcTotal.
     */
    float required = 0;
    /**
     * The sum of price times num over all orders. It is set by calcTotal.
     */
    float total = 0;
    /**
     * Shipping fee from the last calcTotal call.
     */
    float kuai = 0;

    /**
     * Once true, every item is listed. Only setMore or the footer's "more" tap changes it.
     */
    boolean isMore = false;
    /**
     * Shows the footer's remark row when true, and removes it when false.
     */
    boolean remarkVisable;
    /**
     * The remark text view of the most recently bound footer.
     */
    TextView mTvRemark;
    /**
     * Created on the first remark tap and reused after that.
     */
    RemarkPopupwindow remarkPopupwindow;

    /**
     * Flag passed to each row's name view.
     */
    String type;

    public OrderAdapter(Context mContext, List<TrolleyResult> mDatas, String type) {
        super(mContext, mDatas);
        this.type = type;
    }

    public void setMore(boolean more) {
        isMore = more;
    }


    public void setRemarkVisable(boolean visable) {
        remarkVisable = visable;
    }

    @Override
    public int getInnerItemCount() {
        // The collapsed view caps the count at 2. For example, 5 items show 2, and 1 item shows 1.
        if (isMore)
            return super.getInnerItemCount();
        else
            return super.getInnerItemCount() > 2 ? 2 : super.getInnerItemCount();
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, TrolleyResult data) {
        // An order made of more than one product shows a fixed bundle image instead of loading its
        // own picture.
        if (null != data.products && data.products.length > 1) {
            holder.getImageView(R.id.iv_product).setImageResource(R.mipmap.default_market_tao);
            holder.getTextView(R.id.tv_num).setText("×" + data.num);
        } else {
            String img = data.img;
            Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(img)).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_product));
            holder.getTextView(R.id.tv_num).setText("×" + data.num);
        }
        holder.getTextView(R.id.tv_img_name).setText(data.imgname);
        ((FlagTextView) holder.getView(R.id.w_tv_name)).setFlag(type);
        ((FlagTextView) holder.getView(R.id.w_tv_name)).setText(data.getName());
        holder.getTextView(R.id.tv_size).setText(String.format(mContext.getResources().getString(R.string.market_size_label), data.size));
        holder.getTextView(R.id.tv_size).setVisibility(View.VISIBLE);
        // Orders whose price is not to be shown get the hidden-price display.
        if (data.isShowPrice())
            ((TotalTextView) holder.getTextView(R.id.tv_price)).setPriceNoFormat(data.price);
        else
            ((TotalTextView) holder.getTextView(R.id.tv_price)).setPriceNoShow();
        // The divider is hidden under the last visible row. When collapsed, that is index 1 even
        // if more items exist.
        if (position == getInnerItemCount() - 1)
            holder.getView(R.id.view_divider).setVisibility(View.INVISIBLE);
        else
            holder.getView(R.id.view_divider).setVisibility(View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int type) {
        // The header is a 10dp white strip with rounded top corners. It needs no binding.
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                SystemUtil.dip2px(mContext, 10)
        ));
        imageView.setBackgroundResource(R.drawable.universal_shape_bg_corner_white_big_top);
        return new BaseRecyclerViewHolder(imageView);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    /**
     * 构造footView
     *
     * @param viewGroup
     * @param type
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int type) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.include_order_bottom, viewGroup, false);
        return new BaseRecyclerViewHolder(itemView);
    }


    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_count)).setText(String.format(mContext.getResources().getString(R.string.market_order_pre_order), mDatas.size() + ""));
        ((TotalTextView) viewHolder.itemView.findViewById(R.id.tv_total)).setPrice(total);
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_kuaidi)).setText("¥" + StringUtils.makeBonus(kuai));
        ((TotalTextView) viewHolder.itemView.findViewById(R.id.tv_required)).setPrice(required);

        // The "more" view disappears once the list is expanded.
        viewHolder.itemView.findViewById(R.id.tv_more).setVisibility(isMore ? View.GONE : View.VISIBLE);
        viewHolder.itemView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expands the list and refreshes it. Nothing here collapses it again.
                isMore = true;
                OrderAdapter.this.notifyDataSetChanged();
            }
        });

        viewHolder.itemView.findViewById(R.id.lyt_remark).setVisibility(remarkVisable ? View.VISIBLE : View.GONE);
        viewHolder.itemView.findViewById(R.id.tv_remark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPopupwindow();
            }
        });

        // Saved so the popup callback and getRemark can reach the footer's text.
        mTvRemark = (TextView) viewHolder.itemView.findViewById(R.id.tv_remark);
    }

    /**
     * 计算
     *
     * @param kuaidi
     */
    public float calcTotal(float kuaidi) {
        // total is reset first, so repeated calls do not add up. For example, orders with price
        // "12.5" × num "2" and "3" × "1" give 28. With kuaidi 6, required is 34.
        total = 0f;
        kuai = kuaidi;
        for (TrolleyResult result : mDatas) {
            float price = StringUtils.parseFloat(result.price);
            int num = StringUtils.parseInt(result.num);
            total += price * num;
        }
        // Only the fields change here. The footer shows the new values after it is bound again.
        required = total + kuaidi;
        return required;
    }

    /**
     * Copies the remark confirmed in the popup into the footer text view.
     */
    RemarkListener remarkListener = new RemarkListener() {
        @Override
        public void onDefine(String remark) {
            mTvRemark.setText(remark);
        }
    };

    void loadPopupwindow() {
        // The popup is built once. mContext must be an Activity, because it is cast to one here.
        if (remarkPopupwindow == null) {
            remarkPopupwindow = new RemarkPopupwindow((Activity) mContext, remarkListener);
            remarkPopupwindow.setAnchorView(((Activity) mContext).getWindow().getDecorView());
        }
        // Seeding the popup from the footer text lets the user edit the current remark.
        remarkPopupwindow.setRemark(mTvRemark.getText().toString());
        remarkPopupwindow.showPopWindow();
    }

    /**
     * The remark is read back from the footer view rather than kept in a separate field.
     */
    public String getRemark() {
        return mTvRemark.getText().toString();
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_order_pre_item;
    }

    public interface RemarkListener {
        void onDefine(String remark);
    }
}
