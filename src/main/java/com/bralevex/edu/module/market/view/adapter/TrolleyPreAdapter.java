/*
 * Binds cart items (TrolleyResult) into checkable rows and keeps each row's checked state in the
 * inherited sp map, keyed by list position. Type "2" selects stock-based rules: the minimum comes
 * from start_num, the maximum from stock unless overselling is allowed, a low-stock hint is shown,
 * and check() rejects selected quantities above stock. Any other type forces choiseMode 0 and
 * takes its limits from TrolleyUtil over the whole list. Quantity changes, deletions and size
 * edits go up through OptionListener. initChecked must be rerun after the data changes, so that sp
 * positions still index mDatas.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.base.view.widget.circleImage.CornerTransform;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.model.TrolleyUtil;
import com.bralevex.edu.module.market.view.widget.ChoiceFrameLayout;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.NumOptionView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.ArrayList;
import java.util.List;

public class TrolleyPreAdapter extends RecyclerChoiceBaseAdapter<TrolleyResult> {

    /**
     * The literal "2" switches every stock-related branch below. A null value behaves like any
     * non-"2" type.
     */
    String type;
    OptionListener mListener;
    boolean isEdit;

    public TrolleyPreAdapter(Context mContext, List<TrolleyResult> mDatas, String type) {
        super(mContext, mDatas);
        this.type = type;
        // For types other than "2", choiseMode is forced to 0, which keeps the checkbox hidden in
        // onBind. For "2" it keeps the base class value.
        if(!"2".equals(type)){
            choiseMode = 0;
        }
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Copies each item's selected flag into sp by position; old entries are cleared first so only
     * current items remain, also after the list got shorter.
     */
    public void initChecked(){
        sp.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            TrolleyResult trolleyResult = mDatas.get(i);
            sp.put(i,trolleyResult.isSelected());
        }
    }

    /**
     * Ids come out in list order, one per item, whether or not the item is checked.
     */
    public String[] getAllIds(){
        String[] ids = new String[mDatas.size()];
        for( int i=0;i<mDatas.size();i++){
            ids[i] = mDatas.get(i).id;
        }
        return ids;
    }

    /**
     * Collects the ids of positions marked true in sp. For example, sp {0:true, 1:false, 2:true}
     * gives the ids of items 0 and 2. Every key must still be a valid index into mDatas.
     */
    public String[] getIds(){
        List<String> result = new ArrayList<>();
        for(int i = 0;i<sp.size();i++){
            int key = sp.keyAt(i);
            if(sp.get(key)){
                result.add(mDatas.get(key).id);
            }
        }
        String[] ids = new String[result.size()];
        for(int i = 0;i<result.size();i++){
            ids[i] = result.get(i);
        }
        return ids;
    }

    public void setListener(OptionListener listener) {
        this.mListener = listener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Wraps each row in a ChoiceFrameLayout. Inflating with attachToRoot true returns that
        // wrapper, so itemView is the Checkable that onBind casts.
        ChoiceFrameLayout spLayout = new ChoiceFrameLayout(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spLayout.setLayoutParams(params);
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), spLayout, true);
        BaseRecyclerViewHolder nViewHolder = new BaseRecyclerViewHolder(view);
        return nViewHolder;
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, final TrolleyResult data) {
        // The checkbox is visible only in choiseMode 2. The row's checked state is still set below
        // in either case.
        if(choiseMode == 2){
            holder.getView(R.id.cb_sel).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.cb_sel).setVisibility(View.GONE);
        }
        // 商品图片
        if(data.products != null && data.products.length > 1){
            // An item with more than one product shows a fixed bundle image instead of loading
            // one.
            holder.getImageView(R.id.iv_clothes).setImageResource(R.mipmap.default_market_tao);
        }else{
            // Loads the single product image with Glide, skipping the memory cache, then applies a
            // center crop and 8dp rounded corners, with a placeholder while loading.
            String img = data.img;
            Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(img)).asBitmap().skipMemoryCache(true)
                    .placeholder(R.mipmap.default_nor)
                    .transform(new CenterCrop(mContext), new CornerTransform(mContext, SystemUtil.dip2px(mContext,8)))
                    .into(holder.getImageView(R.id.iv_clothes));
        }

        holder.getTextView(R.id.tv_img_name).setText(data.imgname);

        // Sets the quantity-rule tip from start_num and max_num (see makeNovNum).
        makeNovNum(data, holder.getTextView(R.id.tv_tip));

        // 款式 属性
        ((FlagTextView)holder.getView(R.id.w_tv_name)).setFlag(type);
        ((FlagTextView)holder.getView(R.id.w_tv_name)).setLine(1);
        ((FlagTextView)holder.getView(R.id.w_tv_name)).setText(data.getName());
        ((MarketFlagTextView)holder.getView(R.id.lyt_flag_xg)).setFlagMust(data.must);
        // The size label is filled from the string resource market_size_label.
        holder.getTextView(R.id.tv_size).setText(String.format(mContext.getResources().getString(R.string.market_size_label), data.size));


        // Only feature items get the gray background, matching the fact that only they respond to
        // a tap on the size in the listener below.
        if(data.isFeature()){
            holder.getTextView(R.id.tv_size).setBackgroundResource(R.drawable.universal_shape_btn_round_gray_padding);
        }else{
            holder.getTextView(R.id.tv_size).setBackgroundResource(R.drawable.universal_shape_btn_round_trans_padding);
        }

        holder.getTextView(R.id.tv_size).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on non-feature items, or with no listener set, do nothing.
                if(data.isFeature() && mListener != null){
                    mListener.onEdit(data);
                }
            }
        });


        // 价格
        if(data.isShowPrice()){
            ((TotalTextView)holder.getTextView(R.id.tv_price)).setPriceNoFormat(data.price);
        }else {
            ((TotalTextView) holder.getTextView(R.id.tv_price)).setPriceNoShow();
        }

        // For type "2", stock from 1 to 10 shows the reserve tip with that number, for example
        // "3". Stock at or below 0 shows the sold-out overlay instead. Any other type hides both.
        if("2".equals(type) && StringUtil.parseInt(data.getStock()) > 0 && StringUtil.parseInt(data.getStock()) <= 10){
            holder.getView(R.id.iv_clothes_def).setVisibility(View.INVISIBLE);
            holder.getTextView(R.id.tv_reserve).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_reserve).setText(String.format(mContext.getResources().getString(R.string.trolley_reserve_tip), data.getStock()));
        }else if("2".equals(type) && StringUtil.parseInt(data.getStock()) <= 0){
            holder.getView(R.id.iv_clothes_def).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_reserve).setVisibility(View.INVISIBLE);
        }else{
            holder.getView(R.id.iv_clothes_def).setVisibility(View.INVISIBLE);
            holder.getTextView(R.id.tv_reserve).setVisibility(View.INVISIBLE);
        }

        // 数量
        ((NumOptionView)holder.getView(R.id.no_num)).setType(type);
        ((NumOptionView)holder.getView(R.id.no_num)).setNum(StringUtils.parseInt(data.num));

        // Lower bound: type "2" uses the item's own start_num, while other types compute it from
        // the whole list via TrolleyUtil.getMin.
        if("2".equals(type)){
            int min = StringUtil.parseInt(data.start_num);
            ((NumOptionView)holder.getView(R.id.no_num)).setStartNum(min);
        }else{
            int min = TrolleyUtil.getMin(data, getDatas());
            ((NumOptionView)holder.getView(R.id.no_num)).setStartNum(min);
        }

        // Upper bound: type "2" allows up to 999 when overselling is allowed and otherwise caps at
        // stock. Other types use TrolleyUtil.getMax over the list.
        if("2".equals(type)){
            if(data.isOverSale()){
                ((NumOptionView)holder.getView(R.id.no_num)).setEndNum(999);
            }else{
                ((NumOptionView)holder.getView(R.id.no_num)).setEndNum(StringUtils.parseInt(data.getStock()));
            }
        }else{
            int max = TrolleyUtil.getMax(data, getDatas());
            ((NumOptionView)holder.getView(R.id.no_num)).setEndNum(max);
        }

        ((NumOptionView)holder.getView(R.id.no_num)).setTag(data);
        ((NumOptionView)holder.getView(R.id.no_num)).setmListener(new NumOptionView.OptionListener() {
            @Override
            public void onChange(View view, int num) {
                // The item is read from the view's tag, which was set to this row's item just
                // above, rather than from the captured data.
                TrolleyResult t = (TrolleyResult)view.getTag();
                if(mListener != null){
                    mListener.onChange(t,num);
                }
            }

            @Override
            public boolean intercept(View view, int num) {
                TrolleyResult t = (TrolleyResult)view.getTag();
                // The minimum is recomputed from the current list when the tap happens. For
                // example, with min 2 and num 2, 1 < 2, so onDel receives the item id.
                int min = TrolleyUtil.getMin(t, getDatas());

                // Asks to delete instead of lowering the count when num - 1 would drop below min;
                // returns true only if a listener took the delete.
                if(num -1 < min){
                    if(mListener != null){
                        mListener.onDel(t.id);
                        return true;
                    }
                }

                return false;
            }
        });

        // The wrapper row and the checkbox both take the same sp value for this position. When sp
        // is null, both are shown unchecked.
        if(sp != null){
            ((Checkable)(holder.itemView)).setChecked(sp.get(position));
            ((CheckBox)(holder.getView(R.id.cb_sel))).setChecked(sp.get(position));
        }else{
            ((Checkable)(holder.itemView)).setChecked(false);
            ((CheckBox)(holder.getView(R.id.cb_sel))).setChecked(false);
        }

    }

    /**
     * Callbacks to the owner: onChange passes the new count, onDel passes the item id when the
     * count would drop below the minimum, and onEdit fires on a size tap for feature items.
     */
    public interface OptionListener{
        void onChange(TrolleyResult data, int num);
        void onDel(String id);
        void onEdit(TrolleyResult data);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_trolley_pre_item;
    }

    /**
     * Only type "2" is checked. It returns false when any selected item that does not allow
     * overselling has num above stock, for example num 5 with stock 3. Every other type returns
     * true.
     */
    public boolean check(){
        if("2".equals(type)){
            for(int i = 0;i<sp.size();i++){
                int key = sp.keyAt(i);
                if(sp.get(key) && !mDatas.get(key).isOverSale() &&StringUtils.parseInt(mDatas.get(key).num) > StringUtils.parseInt(mDatas.get(key).getStock())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A start_num of 0 counts as 1, and a max_num of 0 counts as 999, meaning no limit. For
     * example, start 3 with max 0 shows the min-only tip with 3, start 0 with max 5 shows the
     * max-only tip, and both 0 hides the tip.
     */
    protected void makeNovNum(TrolleyResult inputMark, TextView mTvTip) {

        int per = StringUtil.parseInt(inputMark.start_num);
        if(per == 0){
            per = 1;
        }

        int max = StringUtil.parseInt(inputMark.max_num);
        if(max == 0){
            max = 999;
        }

        mTvTip.setVisibility(View.VISIBLE);

        if(per > 1 && max != 999){
            mTvTip.setText(String.format(mContext.getResources().getString(R.string.trolley_num_tip),"" + per,"" + max));
        }else if(per > 1){
            mTvTip.setText(String.format(mContext.getResources().getString(R.string.trolley_num_min_tip),"" + per));
        }else if(max != 999){
            mTvTip.setText(String.format(mContext.getResources().getString(R.string.trolley_num_max_tip),"" + max));
        }else{
            mTvTip.setVisibility(View.GONE);
        }

    }
}
