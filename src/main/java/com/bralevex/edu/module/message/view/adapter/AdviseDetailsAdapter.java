/*
 * Binds a feedback conversation in three kinds of row: replies marked as system, the user's own
 * messages, and a rating row where a score and a resolved choice are picked. The adapter-wide
 * score and resolve fields hold the current picks, and each change to either is reported with both
 * values to the listener set through setmListener. Picks therefore belong to the adapter as a
 * whole, not to a single row.
 */
package com.bralevex.edu.module.message.view.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.message.model.AdviseModel;
import com.bralevex.edu.module.message.view.widget.ResolveView;
import com.bralevex.edu.module.message.view.widget.ScoreView;

import java.util.List;

public class AdviseDetailsAdapter extends RecyclerBaseAdapter<AdviseModel> {

    /**
     * View type values that getItemViewType returns and getLayoutId maps to layouts.
     */
    final static int HAODAO_TYPE = 1;
    final static int USER_TYPE = 2;
    final static int SCORE_TYPE = 3;
    ScoreListener mListener;
    /**
     * The current picks: score starts at 0 and resolve at -1 until the user chooses.
     */
    int score;
    int resolve = -1;

    public AdviseDetailsAdapter(Context mContext, List<AdviseModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getItemViewType(int position) {
        // A row that shows the score wins over the system flag, so an item that is both binds as a
        // rating row.
        AdviseModel model = getItemData(position);
        if(model.isShowScore()){
            return SCORE_TYPE;
        } else if(model.isSystem()){
            return HAODAO_TYPE;
        } else {
            return USER_TYPE;
        }
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, AdviseModel data) {

        // The view type is computed again from the item, so the branch matches the layout chosen
        // for it.
        if(getItemViewType(position) == SCORE_TYPE){
            Glide.with(HflApplication.getAppCtx()).load(data.getUser_img()).placeholder(R.mipmap.ic_launcher).into(holder.getImageView(R.id.iv_head));
            holder.getTextView(R.id.tv_author).setText(data.getAnthor());
            // A non-zero score means a rating was already given: it is shown read-only. A score of
            // 0 leaves both widgets editable, showing the choices made so far. A reused row may
            // still be read-only, so both are made checkable before their values are set.
            boolean rated = data.getScore() != 0;
            ((ScoreView) holder.getView(R.id.sv_score)).setCheckable(true);
            ((ResolveView) holder.getView(R.id.rv_resolve)).setCheckable(true);
            ((ScoreView) holder.getView(R.id.sv_score)).setScore(rated ? data.getScore() : score);
            ((ResolveView) holder.getView(R.id.rv_resolve)).setScore(rated ? data.getSolved() : resolve);
            ((ScoreView) holder.getView(R.id.sv_score)).setCheckable(!rated);
            ((ResolveView) holder.getView(R.id.rv_resolve)).setCheckable(!rated);

            ((ScoreView) holder.getView(R.id.sv_score)).setmListener(new ScoreView.ScoreListener() {
                // The picked value is stored before it is reported, so the listener receives it
                // together with the last resolve choice; for example, picking 4 after resolve 1
                // reports (4, 1).
                @Override
                public void onScore(int temp) {
                    score = temp;
                    if(mListener != null){
                        mListener.onScore(score, resolve);
                    }
                }
            });
            ((ResolveView) holder.getView(R.id.rv_resolve)).setmListener(new ResolveView.ResolveListener() {
                @Override
                public void onResolve(int temp) {
                    // Mirrors the score callback; before any score is picked, this reports (0,
                    // temp).
                    resolve = temp;
                    if(mListener != null){
                        mListener.onScore(score, resolve);
                    }
                }
            });

        } else if(getItemViewType(position) == HAODAO_TYPE){
            holder.getTextView(R.id.tv_content).setText(data.getContent());
            holder.getTextView(R.id.tv_author).setText(data.getAnthor());
            Glide.with(HflApplication.getAppCtx()).load(data.getUser_img()).placeholder(R.mipmap.ic_launcher).into(holder.getImageView(R.id.iv_head));
        } else {
            holder.getTextView(R.id.tv_content).setText(data.getContent());
            Glide.with(HflApplication.getAppCtx()).load(data.getUser_img())
                    .placeholder(R.mipmap.universal_head_nor_).into(holder.getImageView(R.id.iv_head));
        }
    }

    /**
     * Null is accepted; picks are then stored but not reported.
     */
    public void setmListener(ScoreListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected int getLayoutId(int type) {
        // Any type other than the system and rating kinds gets the user layout.
        if(type == HAODAO_TYPE){
            return R.layout.recycler_advise_details_item;
        } else if(type == SCORE_TYPE){
            return R.layout.recycler_advise_details_score_item;
        } else {
            return R.layout.recycler_advise_details_user_item;
        }
    }

    public interface ScoreListener {

        /**
         * Both values arrive on each change, so the receiver need not track which widget changed.
         */
        void onScore(int score, int resolve);
    }
}
