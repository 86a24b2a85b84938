/*
 * Shows a size-choice popup for one product and passes the chosen size and count to
 * MarketPriFashionActivity, not to the trolley. The constructor needs mAdapterSub and the bound
 * views to exist already, and only initView creates them. It then fetches fresh product detail. On
 * success it replaces model, refills the sub-product strip, recomputes the count limits through
 * makeNovNum unless the banner is free, and selects the first product again. showSub checks the
 * input through prepare before it opens the next screen. The base class's add, del and edit
 * requests do nothing here.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.model.ChooseSizeModelDecorator;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.activity.MarketPriFashionActivity;
import com.bralevex.edu.module.market.view.adapter.MarketChosenSubAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketPreContract;

import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

public class ChooseSizeFreePopupwindow extends ChooseSizeBasePopupwindow<RetailResult> {
	BannerDetail			banner;
	MarketPreContract.Presenter mPresenter;

	/**
	 * These fields have no initializers, so any value set before this class's field initialization
	 * runs, such as by an initView call made during the parent constructor, is not reset to null.
	 */
	List<RetailResult.Product>		mDatasSub;
	MarketChosenSubAdapter	mAdapterSub;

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
	@BindView(R.id.tv_free)
	TextView mTvFree;
	public ChooseSizeFreePopupwindow(Activity activity, RetailResult data, BannerDetail banner, MarketPreContract.Presenter presenter) {
		// The banner's order id becomes the parent's order id; a null banner gives an empty string
		// instead.
		super(activity, data,banner!=null?banner.order_id:"");
		this.banner = banner;
		this.mPresenter = presenter;

		// The request finishes asynchronously, so the first display uses the data passed in, and
		// this callback later replaces model. Client errors and network failures are ignored,
		// which leaves that first display as it is.
		APINewUtil.getUtil().getPreDetail(data.getId(), new WDNewNetServiceCallback<ResponseData<RetailResult>>(mContext) {
			@Override
			protected void onSuccess(Call<ResponseData<RetailResult>> call, Response<ResponseData<RetailResult>> response, ResponseData<RetailResult> result) {
				model = initData(result.data);
				// The list is refilled in place rather than replaced, because initView gave this
				// same list object to the adapter.
				mDatasSub.clear();
				mDatasSub.addAll(model.getPros());
				mAdapterSub.notifyDataSetChanged();

				//只有不是0元兑换才处理数量
				if(!banner.isFree()) {
					makeNovNum();
				}
				// Item 0 is checked even when the list is empty, but suitSel is guarded because it
				// indexes mDatasSub directly.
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

		// After any full data change, this hides the sub-product row when one product or none is
		// left. For example, a refill with a single product hides it. Only onChanged is
		// overridden, so notifications for single items do not change the row's visibility.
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
	
	@Override
	public void initView() {
		super.initView();

		mWgtNov.setNum(1);

		mLytSub.setVisibility(View.VISIBLE);
		mTvAdd.setVisibility(View.GONE);
		mTvFree.setVisibility(View.VISIBLE);

		mDatasSub = model.getPros();
		mAdapterSub = new MarketChosenSubAdapter(mContext, mDatasSub);
		mRecyclerViewSub.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
		mRecyclerViewSub.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(mContext, 0), SystemUtil.dip2px(mContext, 6)));
		mRecyclerViewSub.setAdapter(mAdapterSub);
		mAdapterSub.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<RetailResult.Product>() {
			@Override
			public void onItemClick(View view, int position, RetailResult.Product data) {
				suitSel(position);
			}
		});

		mAdapterSub.setItemChecked(0, true);
		if(mDatasSub.size() > 0) {
			suitSel(0);
		}
		mTvTotalSub.setText(String.format(mContext.getString(R.string.market_choose_sub_totals_tip), model.getsuitTotal() + ""));
	}
	
	/**
	 * Shows the product at position in the shared header: its image, its name, and the remark row
	 * only when send_time_desc is not empty. The image loads with the application context, so the
	 * load is not tied to the popup's activity. A position outside mDatasSub throws, which is why
	 * callers check the size first.
	 */
	void suitSel(int position) {
		RetailResult.Product sel = mDatasSub.get(position);

		Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePicOriginal(sel.img)).placeholder(R.mipmap.default_nor).into(mIvProduct);
		mTvName.setText(sel.getName());
		mLytRemark.setVisibility(StringUtil.isNotEmpty(sel.send_time_desc)?View.VISIBLE:View.GONE);
		mTvRemark.setText(sel.send_time_desc);
	}
	
	@Override
	public void showSub() {
		try{
			prepare();
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", model);
			bundle.putSerializable("banner", banner);
			bundle.putString("size", mAdapterPre.getType());
			bundle.putInt("num", mWgtNov.getNum());
			bundle.putString("order_id", sOrderId);
			ActivityUtils.startActivityNoAnimation((BaseActivity)mContext, MarketPriFashionActivity.class, bundle);
			dismiss();
		} catch (RegexException e) {
			ActivityUtils.toast(e.getMessage());
		}
	}
	
	/**
	 * The zero-count check comes before the empty-size check, so when both are missing the count
	 * message is shown.
	 */
	void prepare() throws RegexException {
		if(mWgtNov.getNum() == 0) {
			throw new RegexException(mContext.getResources().getString(R.string.market_choose_none_num_tip));
		}
		if(StringUtil.isEmpty(mAdapterPre.getType())) {
			throw new RegexException(mContext.getResources().getString(R.string.market_choose_none_tip));
		}
	}

	/**
	 * Adds up the quantities of trolley entries whose product_id matches the model id. For
	 * example, entries with num "2" and "3" for this product give 5. Returns 0 when
	 * mTrolleyResults is null.
	 */
	private int getNum() {
		int yes = 0;
		if(mTrolleyResults != null) {
			for(TrolleyResult trolley : mTrolleyResults) {
				if(model.getId().equals(trolley.product_id)) {
					yes += StringUtil.parseInt(trolley.num);
				}
			}
		}
		return yes;
	}

	@Override
	protected void makeNovNum() {
		int start = StringUtil.parseInt(model.getStartNum());
		if(start == 0) {
			start = 1;
		}
		int endStart = StringUtil.parseInt(model.getEndNum());
		if(endStart == 0) {
			endStart = 999;
		}

		if(start > 1 && endStart != 999) {
			mTvTip.setText(String.format(mContext.getResources().getString(R.string.market_num_tip), start + "", endStart + ""));
		} else if(start > 1) {
			mTvTip.setText(String.format(mContext.getResources().getString(R.string.market_num_min_tip), start + ""));
		} else if(endStart != 999) {
			mTvTip.setText(String.format(mContext.getResources().getString(R.string.market_num_max_tip), endStart + ""));
		}

		int cur = getNum();
		if(cur > 0) {
			mTvTrolley.setText(String.format(mContext.getResources().getString(R.string.market_num_trolley), cur + ""));
		} else {
			mTvTrolley.setText("");
		}
		// s is the smallest count still needed to reach the minimum, and never less than 1. e is
		// how many more still fit under the maximum, and is 0 once the trolley holds the maximum.
		int s = cur >= start ? 1 : start - cur;
		int e = cur < endStart ?  endStart - cur : 0;
		int n = this.mWgtNov.getNum();
		if( n < s) {
			n = s;
		}
		if( n > e) {
			n = e;
		}
		//数量大于0时重置为最小可选数量
		if(n > 0) {
			n = Math.min(s, e);
		}

		this.mWgtNov.setNum(n);
		this.mWgtNov.setEndNum(e);
		this.mWgtNov.setType("1");
	}

	@Override
	public void add(String pid, String size, int num, String orderId) {
		//do nothing
	}

	@Override
	public void del(String[] tids, String orderId) {
		//do nothing
	}

	@Override
	public void edit(String tid, int num, String orderId, boolean isPlus) {
		//do nothing
	}
}
