/*
 * Shows a size-choice popup that passes the chosen product, size and count to a ChoiceListener set
 * by the caller, not to the trolley. The number row is hidden and the confirm button gets a new
 * label. initView builds the sub-product strip once and reuses it afterwards. Product detail
 * arrives either from the constructor's request, which refills the list in place, or from
 * setDatas, which runs initView again with the fetched model. add calls mListener once a size is
 * chosen, so setListener has to come first.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.model.ChooseSizeModelDecorator;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.view.adapter.MarketChosenSubAdapter;

import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

public class ChooseSizeMustPopupwindow extends ChooseSizeBasePopupwindow<RetailResult> {

	List<RetailResult.Product>		mDatasSub;
	MarketChosenSubAdapter	mAdapterSub;

	ChoiceListener mListener;

	@BindView(R.id.lyt_num)
	LinearLayout mLytNum;
	@BindView(R.id.tv_tip)
	TextView mTvTip;
	@BindView(R.id.tv_trolley)
	TextView mTvTrolley;
	@BindView(R.id.lyt_sub)
	LinearLayout	mLytSub;
	@BindView(R.id.tv_total_sub)
	TextView		mTvTotalSub;
	@BindView(R.id.recycler_sub)
	RecyclerView	mRecyclerViewSub;

	public ChooseSizeMustPopupwindow(Activity activity, RetailResult data, String id) {
		super(activity, data, id);
		
		// The detail request is asynchronous; until it succeeds, the popup shows the data passed
		// to the constructor, and errors leave that display unchanged.
		APINewUtil.getUtil().getPreDetail(data.getId(), new WDNewNetServiceCallback<ResponseData<RetailResult>>(mContext) {
			@Override
			protected void onSuccess(Call<ResponseData<RetailResult>> call, Response<ResponseData<RetailResult>> response, ResponseData<RetailResult> result) {
				model = initData(result.data);

				// Refilled in place because the adapter was given this list object when initView
				// first created it.
				mDatasSub.clear();
				mDatasSub.addAll(model.getPros());
				mAdapterSub.notifyDataSetChanged();

				mAdapterSub.setItemChecked(0, true);
				if(mDatasSub.size() > 0) {
					suitSel(0);
				}
				mTvTotalSub.setText(String.format(mContext.getString(R.string.market_choose_sub_totals_tip), model.getsuitTotal() + ""));
			}

			@Override
			protected void onClientError(int errorCode, String errorMsg) {
			}

			@Override
			protected void onFailure(Call<ResponseData<RetailResult>> call, NetworkFailure t) {
			}
		});

		// Hides the sub-product row when a full data change leaves one product or none;
		// notifications for single items do not change it.
		mAdapterSub.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				if(mDatasSub.size() <= 1) {
					mLytSub.setVisibility(View.GONE);
				} else {
					mLytSub.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	@Override
	public ChooseSizeModelDecorator initData(RetailResult data) {
		return new ChooseSizeModelDecorator(data);
	}
	
	public void setDatas(RetailResult data) {
		//这里只使用传入对象的id重新获取详情
		APINewUtil.getUtil().getPreDetail(data.getId(), new WDNewNetServiceCallback<ResponseData<RetailResult>>(mContext) {
			@Override
			protected void onSuccess(Call<ResponseData<RetailResult>> call, Response<ResponseData<RetailResult>> response, ResponseData<RetailResult> result) {
				// On success, the fetched model replaces the current one and initView rebuilds the
				// view, reusing the existing adapter. A failure leaves the previous product
				// showing.
				model = initData(result.data);
				
				initView();
			}

			@Override
			protected void onClientError(int errorCode, String errorMsg) {
			}

			@Override
			protected void onFailure(Call<ResponseData<RetailResult>> call, NetworkFailure t) {
			}
		});
	}

	@Override
	public void initView() {
		super.initView();

		mLytSub.setVisibility(View.VISIBLE);
		mLytNum.setVisibility(View.GONE);
		mTvAdd.setText(R.string.normal_define);

		mDatasSub = model.getPros();
		// The adapter, layout manager and spacing are set up only on the first call. Later calls,
		// such as from setDatas, give the new list to the existing adapter, so the item decoration
		// is not added a second time.
		if(mAdapterSub == null) {
			mAdapterSub = new MarketChosenSubAdapter(mContext, mDatasSub);
			mRecyclerViewSub.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
			mRecyclerViewSub.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(mContext, 0), SystemUtil.dip2px(mContext, 6)));
			mRecyclerViewSub.setAdapter(mAdapterSub);
		} else {
			mAdapterSub.setDatas(mDatasSub);
		}
		mAdapterSub.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<RetailResult.Product>() {
			@Override
			public void onItemClick(View view, int position, RetailResult.Product data) {
				suitSel(position);
			}
		});

		mAdapterSub.setItemChecked(0, true);
		// With an empty list, the total text keeps its previous value.
		if(mDatasSub.size() > 0) {
			suitSel(0);
			mTvTotalSub.setText(String.format(mContext.getString(R.string.market_choose_sub_totals_tip), model.getsuitTotal() + ""));
		}
		// The size text is cleared each time the view is built.
		mTvSize.setText("");
	}
	
	void suitSel(int position) {
		RetailResult.Product sel = mDatasSub.get(position);

		Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePicOriginal(sel.img)).placeholder(R.mipmap.default_nor).into(mIvProduct);
		mTvName.setText(sel.getName());
		mLytRemark.setVisibility(StringUtil.isNotEmpty(sel.send_time_desc)?View.VISIBLE:View.GONE);
		mTvRemark.setText(sel.send_time_desc);
	}

	@Override
	public void del(String[] tids, String orderId) {
		//do nothing
	}

	@Override
	public void add(String pid, String size, int num, String orderId) {
		if(TextUtils.isEmpty(mAdapterPre.getType())) {
			ToastUtil.getInstance().showToast(mContext, R.string.market_choose_none_tip);
		} else {
			mListener.onChoose(pid, size, num);
		}
	}

	@Override
	public void edit(String tid, int num, String orderId, boolean isPlus) {
		//nothing
	}

	public void setListener(ChoiceListener listener) {
		mListener = listener;
	}

	/**
	 * Receives the product id, the chosen size and the count when add finds that a size has been
	 * chosen.
	 */
	public interface ChoiceListener {
		public void onChoose(String pid, String type, int num);
	}
}
