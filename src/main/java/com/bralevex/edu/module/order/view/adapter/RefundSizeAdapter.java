/*
 * Binds refund line items into a list row showing image, name, current size, chosen replacement
 * size and price, and lets the user pick a replacement size per row. Each bind stores the row
 * position as the tag of the replacement-size text, and a tap on that text calls doSize with it.
 * doSize shows a loading dialog, fetches the sizes from one of two endpoints, hides the dialog on
 * every outcome, and passes a non-empty result to doShow. doShow opens one shared picker, and the
 * chosen size is written into the row's item before all rows are refreshed. The context must be an
 * Activity that is a BaseActivity, because both are cast from it.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.mulipicker.ArrayWheelAdapter;
import com.bralevex.edu.module.base.view.widget.mulipicker.BasePickerView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.OrderSubResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RefundSizeAdapter extends RecyclerBaseAdapter<OrderSubResult>{
	
	public RefundSizeAdapter(Context mContext,List<OrderSubResult> mDatas) {
		super(mContext,mDatas);
   }

	 @Override
	 protected void onBind(BaseRecyclerViewHolder holder,final int position, final OrderSubResult data) {
		 // Loading through the application context ties the image request to the app rather than
		 // to the hosting screen.
		 Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.img)).placeholder(R.mipmap.default_nor)
         .into(holder.getImageView(R.id.iv_clothes));
		 
		 holder.getTextView(R.id.tv_name).setText(data.getName());
		 holder.getTextView(R.id.tv_size).setText(String.format(mContext.getResources().getString(R.string.market_size_label),data.size));
		 // The empty-text branch is needed because holders are recycled; without it a row with no
		 // chosen size would show the previous item's choice.
		 if (StringUtil.isNotEmpty(data.to_size))holder.getTextView(R.id.tv_to_size).setText(String.format(mContext.getResources().getString(R.string.refund_create_size_choose_label),data.to_size));
		 else holder.getTextView(R.id.tv_to_size).setText("");
		 
		 
		 // The position is kept as the view's tag and rewritten on every bind, so the click
		 // handler reads the row's current position at tap time.
		 holder.getTextView(R.id.tv_to_size).setTag(position);
		 holder.getTextView(R.id.tv_to_size).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The tag is the Integer set in onBind, so toString and parseInt give the same
				// position back.
				int position = StringUtil.parseInt(v.getTag().toString());
				doSize(position);
			}
		});
		 
		showPrice(holder, data);
    }
	 
	 /**
	  * A hidden price is shown by setPriceNoShow; otherwise the raw price string goes to
	  * setPriceNoFormat unformatted.
	  */
	 void showPrice(BaseRecyclerViewHolder holder,OrderSubResult data){
			if (data.isHidePrice()) {
				((TotalTextView)holder.getTextView(R.id.tv_price)).setPriceNoShow();
			}else {
				((TotalTextView)holder.getTextView(R.id.tv_price)).setPriceNoFormat(data.price);
			}
		}
	 
	 /**
	  * One picker is shared by all rows and created lazily on the first doShow; later calls
	  * replace its adapter and listener so it reflects the row just tapped.
	  */
	 BasePickerView sizePop;
	 
	 void doShow(final RetailList.Size[] result,final int position){
		 if (sizePop==null) {
			 sizePop = new BasePickerView((Activity) mContext);
			 sizePop.setAdapter(new ArrayWheelAdapter<RetailList.Size>(mContext, result));
			 sizePop.setAlpha(1f);
		}
		 else sizePop.setAdapter(new ArrayWheelAdapter<RetailList.Size>(mContext, result));
		 
		 // The listener is replaced on each call, so a selection always writes into the row and
		 // size array of the latest request; index is a position in result.
		 sizePop.setListener(new BasePickerView.PickerConfrimListener() {
				@Override
				public void selectItem(int index) {
					mDatas.get(position).to_size = result[index].fashion_size;
					// Refreshing every row makes onBind redraw the new to_size through its
					// replacement-size label.
					notifyDataSetChanged();
				}
			});
			sizePop.show(((Activity)mContext).getWindow().getDecorView());
	 }
	 
	 void doSize(final int position){
		 ((BaseActivity)mContext).doShowLoadingDialog();
		 // isNew only chooses the endpoint; both callbacks handle the response identically.
		 if (mDatas.get(position).isNew()) {
			 APINewUtil.getUtil().getSizeNew(mDatas.get(position).id, mDatas.get(position).getRefund().shop_type, new WDNewNetServiceCallback<ResponseData<RetailList.Size[]>>(mContext) {
					
					@Override
					protected void onClientError(int errorCode, String errorMsg) {
						((BaseActivity)mContext).doHideLoadingDialog();
					}

					@Override
					protected void onSuccess(Call<ResponseData<RetailList.Size[]>> call, Response<ResponseData<RetailList.Size[]>> response,ResponseData<RetailList.Size[]> result) {
						((BaseActivity)mContext).doHideLoadingDialog();
						RetailList.Size[] data = result.data;
						
						// A null or empty array shows a toast instead of opening an empty picker.
						if (data!=null&&data.length!=0) {
							doShow(data, position);
						}
						else ToastUtil.getInstance().showToast(mContext,R.string.order_refund_choose_none_tip);
					}

					@Override
					protected void onFailure(Call<ResponseData<RetailList.Size[]>> call, NetworkFailure t) {
						((BaseActivity)mContext).doHideLoadingDialog();
					}

				});
		}
		 else {
			 // Same handling as the branch above, against getSize.
			 APINewUtil.getUtil().getSize(mDatas.get(position).id, mDatas.get(position).getRefund().shop_type, new WDNewNetServiceCallback<ResponseData<RetailList.Size[]>>(mContext) {
					
					@Override
					protected void onClientError(int errorCode, String errorMsg) {
						((BaseActivity)mContext).doHideLoadingDialog();
					}

					@Override
					protected void onSuccess(Call<ResponseData<RetailList.Size[]>> call, Response<ResponseData<RetailList.Size[]>> response,ResponseData<RetailList.Size[]> result) {
						((BaseActivity)mContext).doHideLoadingDialog();
						RetailList.Size[] data = result.data;
						
						if (data!=null&&data.length!=0) {
							doShow(data, position);
						}
						else ToastUtil.getInstance().showToast(mContext,R.string.order_refund_choose_none_tip);
					}

					@Override
					protected void onFailure(Call<ResponseData<RetailList.Size[]>> call, NetworkFailure t) {
						((BaseActivity)mContext).doHideLoadingDialog();
					}

				});
		}
	}
	 
	 @Override
	 protected int getLayoutId(int type) {
		 // Every row uses the same layout whatever the view type.
		 return R.layout.recycler_order_refund_size_item;
	 }
	 
}
