/*
 * Lists ordered products for comment, each with an editable text field whose edits are written
 * straight back into that row's OrderCommentModel. Images pass through StringUtil.makePic and load
 * with a placeholder.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.order.model.OrderCommentModel;

import java.util.List;

public class OrderCommentAdapter extends RecyclerBaseAdapter<OrderCommentModel> {
    public OrderCommentAdapter(Context mContext, List<OrderCommentModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, final OrderCommentModel data) {
        // Rows are not recycled because every bind adds a new TextWatcher; otherwise a reused
        // EditText would keep watchers from earlier binds and write text into the models of other
        // positions.
        holder.setIsRecyclable(false);
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.getImg())).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_clothes));
        holder.getTextView(R.id.tv_name).setText(data.getProduct_name());
        // The size format string receives the product size and an empty string as its second
        // argument.
        holder.getTextView(R.id.tv_size).setText(String.format(mContext.getString(R.string.market_details_comment_size), data.getProduct_size(), ""));
        // The stored content is set before the watcher is attached, so this initial text does not
        // fire this bind's watcher.
        holder.getTextView(R.id.et_comment).setText(data.getContent());
        ((EditText) holder.getView(R.id.et_comment)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change overwrites the model's content with the full current text, so the
                // models hold the latest input whenever they are read.
                data.setContent(editable.toString());
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_order_comment_item;
    }
}
