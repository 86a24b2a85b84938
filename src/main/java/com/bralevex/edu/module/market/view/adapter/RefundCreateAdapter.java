/*
 * Lists the items of an order for a refund request, letting the user check items and, for a
 * HUANHUO request, pick a new size for each item. The checked state lives in the inherited sp
 * array, keyed by position, and getIds, getChoise and length read it back. Tapping a size label
 * calls doSize, which fetches the sizes offered for that item and passes them to doShow for a
 * picker. The picked size is written into the item and the list is rebound. The context must be a
 * BaseActivity, because the code casts it to one for the dialogs and the picker.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.base.view.widget.mulipicker.ArrayWheelAdapter;
import com.bralevex.edu.module.base.view.widget.mulipicker.BasePickerView;
import com.bralevex.edu.module.market.model.REFUND_TYPE;
import com.bralevex.edu.module.order.model.OrderSubResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RefundCreateAdapter extends RecyclerChoiceBaseAdapter<OrderSubResult> {

    /**
     * Created on the first doShow and reused afterwards, getting a new adapter and listener each
     * time.
     */
    BasePickerView sizePop;
    REFUND_TYPE type;

    public RefundCreateAdapter(Context mContext, List<OrderSubResult> mDatas,REFUND_TYPE type) {
        super(mContext, mDatas);
        this.type=type;
    }

    /**
     * Returns one slot for each sp entry, in key order, holding the id of each checked item;
     * entries mapped to false leave their slot null. For example, sp {0:true, 3:false, 5:true}
     * gives [id0, null, id5].
     */
    public String[] getIds(){
        String[] ids=new String[sp.size()];

        for(int i=0;i<sp.size();i++){
            int key=sp.keyAt(i);

            if(sp.get(key)){
                ids[i]=mDatas.get(key).id;
            }
        }
        return ids;
    }

    /**
     * Uses the same scan as getIds but collects only checked items, so the list has no gaps; the
     * getIds example gives items 0 and 5.
     */
    public ArrayList<OrderSubResult> getChoise(){
        ArrayList<OrderSubResult> temps=new ArrayList<>();
        for(int i=0;i<sp.size();i++){
            int key=sp.keyAt(i);
            if(sp.get(key)){
                temps.add(mDatas.get(key));
            }
        }
        return temps;
    }

    /**
     * Counts the id slots that pass StringUtil.isNotEmpty rather than using sp.size(), because
     * unchecked entries leave their slot unset; the getIds example gives 2.
     */
    public int length(){
        int length=0;
        String[] ids=getIds();
        for(int i=0;i<ids.length;i++){
            if(StringUtil.isNotEmpty(ids[i])){
                length++;
            }
        }
        return length;
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_order_refund_edit_item;
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, final int position, final OrderSubResult data) {
        // The checkbox appears only when choiseMode is 2; in any other mode rows are shown without
        // it.
        if(choiseMode==2){
            holder.getView(R.id.cb_sel).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.cb_sel).setVisibility(View.GONE);
        }
        Glide.with(HflApplication.getAppCtx())
                .load(StringUtil.makePic(data.img))
                .placeholder(R.mipmap.default_nor)
                .into(holder.getImageView(R.id.iv_clothes));
        holder.getTextView(R.id.tv_name).setText(data.getName());
        holder.getTextView(R.id.tv_size).setText(String.format(mContext.getResources().getString(R.string.market_size_label),data.size));
        holder.getTextView(R.id.tv_price).setText("¥"+data.price);

        ((CheckBox) holder.getView(R.id.cb_sel)).setOnCheckedChangeListener(null);
        if (sp != null) {
            ((CheckBox) holder.getView(R.id.cb_sel)).setChecked(sp.get(position));
        }else{
            ((CheckBox) holder.getView(R.id.cb_sel)).setChecked(false);
        }
        ((CheckBox) holder.getView(R.id.cb_sel)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Records the new state at this position before notifying choiceListener, which
                // receives a null view because the change comes from the checkbox rather than a
                // row click.
                sp.put(position, isChecked);
                choiceListener.onItemClick(null,position,data);
            }
        });
        holder.getTextView(R.id.tv_size).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only HUANHUO requests can change the size; for other types the label ignores
                // taps.
                if(REFUND_TYPE.HUANHUO.equals(type)){
                    doSize(position);
                }
            }
        });
    }

    void doShow(final RetailList.Size[] result,final int position){
        if(sizePop==null){
            sizePop=new BasePickerView((Activity)mContext);
            sizePop.setAdapter(new ArrayWheelAdapter<>(mContext, result));
            sizePop.setAlpha(1);
        }else{
            sizePop.setAdapter(new ArrayWheelAdapter<>(mContext, result));
        }

        // The listener is replaced on every show so that it captures the current position and
        // result array; index points into that array.
        sizePop.setListener(new BasePickerView.PickerConfrimListener() {
            @Override
            public void selectItem(int index) {
                mDatas.get(position).size=result[index].fashion_size;
                notifyDataSetChanged();
            }
        });

        sizePop.show(((Activity)mContext).getWindow().getDecorView());
    }

    /**
     * Shows the loading dialog and requests sizes using the item's id and its refund shop_type.
     * Each callback below hides the dialog before doing anything else.
     */
    void doSize(final int position){
        ((BaseActivity)mContext).doShowLoadingDialog();
        APIUtil.getUtil().getSize(mDatas.get(position).id, mDatas.get(position).getRefund().shop_type, new WDShopNetServiceCallback<ResponseData<RetailList.Size[]>>(mContext) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                ((BaseActivity)mContext).doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData<RetailList.Size[]>> call, Response<ResponseData<RetailList.Size[]>> response, ResponseData<RetailList.Size[]> result) {
                ((BaseActivity)mContext).doHideLoadingDialog();
                final RetailList.Size[] real=result.data;
                // A null or empty size list shows a tip instead of opening an empty picker.
                if(real==null|| real.length==0){
                    ToastUtil.getInstance().showToast(mContext,R.string.order_refund_choose_none_tip);
                }else{
                    doShow(real,position);

                }
            }

            @Override
            protected void onFailure(Call<ResponseData<RetailList.Size[]>> call, NetworkFailure t) {
                ((BaseActivity)mContext).doHideLoadingDialog();
            }
        });
    }
}
