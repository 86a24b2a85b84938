/*
 * Binds shopping-cart rows in a RecyclerView and tracks which rows are selected in the inherited
 * map sp, keyed by position. initChecked fills sp from each item's isSelected flag, onBind copies
 * that state into the row and its checkbox, and getIds returns the ids of positions marked true.
 * Quantity changes from each row's NumOptionView go to the registered OptionListener as onChange,
 * and a step that would leave one or fewer goes to onDel instead. The type string picks what a row
 * shows: "2" hides the purchase flags and enables the stock warnings.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.widget.ChoiceFrameLayout;
import com.bralevex.edu.module.market.view.widget.NumOptionView;

import java.util.ArrayList;
import java.util.List;

public class TrolleyAdapter extends RecyclerChoiceBaseAdapter<TrolleyResult> {

    /**
     * May stay null, in which case quantity callbacks are dropped.
     */
    OptionListener mListener;
    String type;
    boolean isEdit;


    public TrolleyAdapter(Context mContext, List<TrolleyResult> mDatas,String type) {
        super(mContext, mDatas);
        this.type=type;
    }


    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void initChecked(){

        // Stale selections, including keys past the end of a shorter list, are dropped first so
        // only items marked selected in the data stay checked.
        sp.clear();

        for (int i = 0; i < mDatas.size(); i++) {
            TrolleyResult temp = mDatas.get(i);            /*创建一个数据源的布尔值数组*/
            sp.put(i, temp.isSelected());
        }
    }

    /**
     * Walks sp in key order, so ids come out in ascending position order; for example sp {0:true,
     * 1:false, 2:true} gives the ids of items 0 and 2. Each key must be a valid index into mDatas,
     * which holds after initChecked.
     */
    public  String[] getIds(){
        List<String> temps = new ArrayList<String>();

        for (int i = 0; i < sp.size(); i++) {
            int key = sp.keyAt(i);

            if (sp.get(key))
                temps.add(mDatas.get(key).id);
        }
        // An empty selection yields a zero-length array, not null.
        String[] ids = new String[temps.size()];
        for (int i = 0; i < temps.size(); i++) {
            ids[i] = temps.get(i);
        }
        return ids;
    }



    public void setListener(OptionListener listener){
        this.mListener=listener;
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_trolley_item;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate with attachToRoot true returns the root, so subview is this ChoiceFrameLayout
        // and becomes itemView, which onBind casts to Checkable.
        ChoiceFrameLayout view = new ChoiceFrameLayout(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View subview = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), view, true);
        BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(subview);
        return holder;
    }

    @Override
    protected void
    onBind(BaseRecyclerViewHolder holder, final int position, final TrolleyResult data) {
        // The checkbox only shows when choiseMode is 2, but its checked state is still set at the
        // end of onBind.
        if(choiseMode==2){
            holder.getView(R.id.cb_sel).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.cb_sel).setVisibility(View.GONE);
        }

        // Rows with more than one product use a fixed drawable instead of loading img.
        if(data.products!=null&&data.products.length>1){
            holder.getImageView(R.id.iv_clothes).setImageResource(R.mipmap.default_market_tao);
        }else {

            String img=data.img;

            Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(img))
                    .placeholder(R.mipmap.default_nor)
                    .into(holder.getImageView(R.id.iv_clothes));

        }

        //设置必买标志
        int start=StringUtil.parseInt(data.start_num);
        // Both flag texts format the same parsed start_num count.
        holder.getTextView(R.id.tv_flag).setText(String.format(mContext.getResources().getString(R.string.market_must_flag), ""+start));

        holder.getTextView(R.id.tv_flag_xg).setText(String.format(mContext.getResources().getString(R.string.market_must_flag_xg), ""+start));

        // When type is "2" both flags stay hidden whatever the item fields say; INVISIBLE keeps
        // their layout space.
        if(!"2".equals(type)&& "1".equals(data.must)){
            holder.getTextView(R.id.tv_flag).setVisibility(View.VISIBLE);
        }else {
            holder.getTextView(R.id.tv_flag).setVisibility(View.INVISIBLE);

        }

        if(!"2".equals(type)&& data.isNoEdit()){
            holder.getTextView(R.id.tv_flag_xg).setVisibility(View.VISIBLE);
        }else {
            holder.getTextView(R.id.tv_flag_xg).setVisibility(View.INVISIBLE);
        }

        //设置套装or单品
        holder.getTextView(R.id.tv_name).setText(data.getName());

        //设置尺码
        holder.getTextView(R.id.tv_size).setText(String.format(mContext.getResources().getString(R.string.market_size_label), data.size));

        //设置单价
        holder.getTextView(R.id.tv_price).setText("¥"+data.price);

        //显示库存
        if("2".equals(type)&&StringUtil.parseInt(data.stock)>0&&StringUtil.parseInt(data.stock)<=10){
            // Stock is only checked when type is "2": stock "5" shows the reserve tip, "0" or less
            // shows the iv_clothes_def overlay, and "20" or any other type hides both.
            holder.getView(R.id.iv_clothes_def).setVisibility(View.INVISIBLE);
            holder.getTextView(R.id.tv_reserve).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_reserve).setText(String.format(mContext.getResources().getString(R.string.market_choose_reserve_tip), data.stock));
        }else if("2".equals(type)&&StringUtil.parseInt(data.stock)<=0){
            holder.getView(R.id.iv_clothes_def).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_reserve).setVisibility(View.INVISIBLE);

        }else {

            holder.getView(R.id.iv_clothes_def).setVisibility(View.INVISIBLE);
            holder.getTextView(R.id.tv_reserve).setVisibility(View.INVISIBLE);
        }


        ((NumOptionView)holder.getView(R.id.no_num)).setNum(StringUtils.parseInt(data.num));
        ((NumOptionView)holder.getView(R.id.no_num)).setmListener(new NumOptionView.OptionListener() {
            // Forwards the row's id and the new quantity value from the view.
            @Override
            public void onChange(View view, int changeNum) {
                if (mListener!=null)
                    mListener.onChange(data.id,changeNum);
            }

            @Override
            public boolean intercept(View view, int changeNum) {
                // With changeNum 1 or less, the row is handed to onDel and true is returned; with
                // no listener this returns false even at 1, so no delete is requested.
                if (changeNum-1<=0 && mListener!=null){
                    mListener.onDel(data.id);
                    return true;
                }
                return false;
            }
        });
        // The row and its checkbox get the same value from sp so they never disagree; when sp is
        // null both are cleared.
        if(sp!=null) {
            ((Checkable) holder.itemView).setChecked(sp.get(position));

            ((CheckBox) holder.getView(R.id.cb_sel)).setChecked(sp.get(position));
        }else {
            ((Checkable) holder.itemView).setChecked(false);

            ((CheckBox) holder.getView(R.id.cb_sel)).setChecked(false);
        }

    }

    /**
     * Callbacks carry the cart item id, not the adapter position, so they stay valid after the
     * list is reordered.
     */
    public interface OptionListener {
        public void onChange(String cartId, int changeNum);
        public void onDel(String cartId);
    }
}
