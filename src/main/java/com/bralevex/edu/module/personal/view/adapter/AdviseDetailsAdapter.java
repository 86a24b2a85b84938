/*
 * Renders the messages of one feedback thread. The entry flagged as first gets its own layout and
 * the rest share the standard one. Each row gets its content and time through the custom text
 * view, the author name, and an avatar loaded by Glide.
 */
package com.bralevex.edu.module.personal.view.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.personal.model.AdviseModel;
import com.bralevex.edu.module.personal.view.widget.AdviseTextView;

import java.util.List;

public class AdviseDetailsAdapter extends RecyclerBaseAdapter<AdviseModel>{
    final static int PARENT_TYPE = 1;
    final static int NORMAL_TYPE = 2;
    public AdviseDetailsAdapter(Context mContext, List<AdviseModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getItemViewType(int position) {
        AdviseModel model = getItemData(position);
        // getLayoutId receives this value, so these two constants are the only layouts the adapter
        // inflates.
        return  model.isFirst() ? PARENT_TYPE : NORMAL_TYPE;
    }

    @Override
    protected int getLayoutId(int type) {
        return type == PARENT_TYPE ? R.layout.recycler_advise_details_parent_item : R.layout.recycler_advise_details_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, AdviseModel data) {
        ((AdviseTextView)holder.getView(R.id.tv_content)).setDate(data.getContent(),data.getCreateTime());
        holder.getTextView(R.id.tv_author).setText(data.getAnthor());

        // System entries show the launcher icon while the image loads, and other authors show the
        // default head picture. Glide gets the application context, so the load is not tied to the
        // activity's lifecycle.
        if (data.isSystem()){
            //小编
            Glide.with(HflApplication.getAppCtx()).load(data.getUser_img()).placeholder(R.mipmap.ic_launcher).into(holder.getImageView(R.id.iv_head));
        }else {
            Glide.with(HflApplication.getAppCtx()).load(data.getUser_img()).placeholder(R.mipmap.universal_head_def).into(holder.getImageView(R.id.iv_head));
        }
    }
}
