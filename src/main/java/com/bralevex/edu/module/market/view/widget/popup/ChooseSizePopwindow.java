/*
 * Shows a bottom popup in which the user picks one size of a market product, sets a count and adds
 * it to the cart. Either constructor copies the product's sizes in numeric order (plus per-size
 * stock in the RetailDetail form), builds the content view, binds the fields with ButterKnife and
 * then fills them in initData, which also fetches size-helper data. SizeAdapter draws the size
 * grid and keeps the single selection in mCheckedBox and mCheckedId, which onClick reads when
 * adding to the cart. setAnchorView must be called before showPopWindow, and the owner hears
 * results through CommitListener.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.net.model.SizeResult;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.NumOptionView;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 尺码选择
 */
@Deprecated
public class ChooseSizePopwindow extends PopupWindow implements View.OnClickListener {

	ImageView mIvProduct;
	TextView mTvName;
	TextView mTvPrice;
	TextView mTvReserve;
	TextView mTvFlag;
	MarketFlagTextView mTvFlagXg;
	TextView mTvFlagTip;
	TextView mTvSize;
	TextView mRecommend;
	NumOptionView mWgtNov;
	ImageView mClose;
	GridView mListSize;
	LinearLayout mSizeHelper;


	View mDialogView;
	/**
	 * Null or empty means no size is chosen. The adapter sets it to the chosen size label and back
	 * to "" on deselect, and the cart button will not proceed while it is empty.
	 */
	String mCheckedId = null;
	String[] sizes;
	/**
	 * Stock text for each size, index-aligned with sizes; only the RetailDetail constructor fills
	 * it.
	 */
	String[] reserve;
	String productId;
	String img;
	int defImg;
	String price;
	String name;
	private String mType;
	private String sOrderId;
	private Context mContext;
	private View mDropDownAnchorView;
	/**
	 * When true, the counter starts at start and the must-flag label shows that value.
	 */
	boolean must;
	int start;
	boolean isNoEdit;
	/**
	 * Sum of all per-size stock; it is shown, and used as the counter cap, until a size is chosen.
	 */
	int totals;
	/**
	 * The fetched entry whose id is "condition", passed to SizeHelperPopwindow.
	 */
	SizeResult sizeHelper;

	SizeHelperPopwindow mPopwindowSizeHelper;
	private CommitListener onCommitListener;
	/**
	 * All entries from the size fetch; stays null until that request succeeds.
	 */
	SizeResult[] sizeResults;

	public ChooseSizePopwindow(Context c, RetailResult sDetail, String type, String orderId) {
		mContext = c;
		sizes = sDetail.getSize();
		// Arrays.asList is backed by sizes, so the sort reorders the array itself and the loop
		// below writes the same order back.
		List<String> clothings = Arrays.asList(sizes);
		Collections.sort(clothings, new Comparator<String>() {
			@Override
			public int compare(String s, String o) {
				int pre = StringUtil.parseInt(s);
				int aft = StringUtil.parseInt(o);
				// A size that parses to 0 ranks as 10000, after the numbered sizes. For example,
				// parsed values 38, 0 and 36 compare as 38, 10000 and 36, giving the order 36, 38,
				// then the zero one.
				pre = pre == 0 ? 10000 : pre;
				aft = aft == 0 ? 10000 : aft;
				return pre - aft;
			}
		});
		for (int i = 0; i < clothings.size(); i++) {
			sizes[i] = clothings.get(i);
		}
		productId = sDetail.id;
		// With more than one bundled product no single image is loaded; img is left empty and a
		// different placeholder is chosen.
		if (sDetail.products != null && sDetail.products.length > 1) {
			img = "";
			defImg = R.mipmap.default_market_tao;
		} else {
			img = sDetail.img;
			defImg = R.mipmap.default_nor;
		}
		price = sDetail.price;
		name = sDetail.getName();
		mType = type;
		sOrderId = orderId;
		start = StringUtil.parseInt(sDetail.start_num);
		must = "1".equals(sDetail.must);
		isNoEdit = sDetail.isNoEdit();
		// createContentView must run before ButterKnife.bind, which looks up ids under
		// mDialogView. initData must run after it, because it writes to the bound fields.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(createContentView());
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
		setOutsideTouchable(false);
		setFocusable(true);
		setAnimationStyle(R.style.anim_push_bottom);
		ButterKnife.bind(this, mDialogView);
		initData();
	}

	public ChooseSizePopwindow(Context c, RetailList.RetailDetail sDetail, String type, String orderId) {
		mContext = c;
		RetailList.Size[] ss = sDetail.getSize();
		List<RetailList.Size> clothings = Arrays.asList(ss);
		Collections.sort(clothings, new Comparator() {
			@Override
			public int compare(Object o, Object t1) {
				int pre = StringUtil.parseInt(((RetailList.Size) o).fashion_size);
				int aft = StringUtil.parseInt(((RetailList.Size) t1).fashion_size);
				pre = pre == 0 ? 10000 : pre;
				aft = aft == 0 ? 10000 : aft;
				return pre - aft;
			}
		});
		// sizes and reserve are filled from the same sorted list, so each stock value stays
		// aligned with its label. For example, stock "3" and "5" add up to totals 8.
		sizes = new String[ss.length];
		reserve = new String[ss.length];

		for (int i = 0; i < clothings.size(); i++) {
			sizes[i] = clothings.get(i).fashion_size;
			reserve[i] = clothings.get(i).fashion_num;
			totals += StringUtil.parseInt(clothings.get(i).fashion_num);
		}
		productId = sDetail.id;
		if (sDetail.fashion != null && sDetail.fashion.length > 1) {
			img = "";
			defImg = R.mipmap.default_market_tao;
		} else {
			img = sDetail.img;
			defImg = R.mipmap.default_nor;
		}
		price = sDetail.price;
		name = sDetail.getName();
		mType = type;
		sOrderId = orderId;
		start = StringUtil.parseInt(sDetail.start_num);
		must = "1".equals(sDetail.must);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(createContentView());
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
		setOutsideTouchable(false);
		setFocusable(true);
		setAnimationStyle(R.style.anim_push_bottom);
		ButterKnife.bind(this, mDialogView);
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.close:
			case R.id.btn_finish_choice:
				this.dismiss();
				break;
			case R.id.btn_add_to_trolley:
				// The empty check comes first, so in type "2" the tag read next holds the stock
				// string the adapter stored for the chosen size. For example, stock "3" with a
				// count of 4 shows the stock tip and stops.
				if (TextUtils.isEmpty(mCheckedId)) {
					ToastUtil.getInstance().showToast(mContext, R.string.market_choose_none_tip);
					return;
				} else if ("2".equals(mType) && mWgtNov.getNum() > StringUtil.parseInt(mTvReserve.getTag().toString())) {
					ToastUtil.getInstance().showToast(mContext, R.string.market_stock_tip);
					return;
				}
				// The count is sent as text, and on success the same count is passed to the
				// listener.
				APINewUtil.getUtil().addCart(productId, mCheckedId, mWgtNov.getNum() + "", mType,
						sOrderId, "", new WDNewNetServiceCallback<ResponseData>(mContext) {
							@Override
							protected void onClientError(int code, String errorMessage) {

							}

							@Override
							protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
								ToastUtil.getInstance().showToast(mContext, R.string.normal_fail);
							}

							@Override
							protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response,
							                         ResponseData result) {
								ToastUtil.getInstance().showToast(mContext, R.string.tips_cart);
								if (onCommitListener != null) {
									onCommitListener.onCommited(mWgtNov.getNum() + "");
								}
							}
						});
				break;
			case R.id.layout_size_helper:
				// sizeResults comes from the getSize call started in initData, so taps before that
				// response succeeds do nothing.
				if (sizeResults == null) {
					return;
				}
				// A new helper popup is built on each tap and shares this popup's anchor.
				mPopwindowSizeHelper = new SizeHelperPopwindow(mContext, sizeResults, sizeHelper);
				mPopwindowSizeHelper.setAnchorView(mDropDownAnchorView);
				mPopwindowSizeHelper.setOnNextClickListener(new SizeHelperPopwindow.OnNextClickListener() {
					@Override
					public void onNextClicked(String result) {
						// The helper's result replaces the recommendation line and is also
						// forwarded to the owner.
						mRecommend.setText(String.format(mContext.getResources().getString(R.string.market_choose_tip), result));
						if (onCommitListener != null) {
							onCommitListener.onNextClicked(result);
						}
					}
				});
				mPopwindowSizeHelper.showPopWindow();
				break;
			default:
				break;
		}
	}

	/**
	 * Grid adapter over sizes. mCheckedBox is the box of the one chosen row, or null; it is shared
	 * by all rows so that only one size stays chosen.
	 */
	class SizeAdapter extends BaseAdapter {
		CheckBox mCheckedBox;

		@Override
		public int getCount() {
			return sizes == null ? 0 : sizes.length;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		/**
		 * A size can be chosen unless mType is "2" and its stock parses below 1. For example,
		 * stock "0" in type "2" is disabled.
		 */
		public boolean check(int position) {
			return !"2".equals(mType) || StringUtil.parseInt(reserve[position]) >= 1;
		}

		@Override
		public View getView(final int position, View view, ViewGroup viewGroup) {
			ViewHolder viewHolder;
			// The GridView reuses rows, and the holder kept in the view tag means each inflated
			// row is bound only once.
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(R.layout.item_size, null);
				viewHolder = new ViewHolder(view);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			if (check(position)) {
				viewHolder.mSize.setBackgroundResource(R.drawable.bg_size2);
			} else {
				viewHolder.mSize.setBackgroundResource(R.drawable.bg_size_unenabled);
			}
			viewHolder.mSize.setText(sizes[position]);
			ViewHolder holder = viewHolder;
			// The listener is replaced on every bind so that it captures the current position, not
			// the position the row was first drawn for.
			viewHolder.mSize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton btn, boolean check) {

					// A disabled size is unchecked at once and never becomes the selection.
					if (!check(position)) {
						btn.setChecked(false);
						ToastUtil.getInstance().showToast(mContext, R.string.market_choose_none_stock_tip);
						return;
					}

					// Tapping the chosen box again unchecks it and clears the selection; in type
					// "2" it also restores the total-stock text.
					if (mCheckedBox == holder.mSize) {
						if ("2".equals(mType)) {
							mTvReserve.setText(String.format(mContext.getResources().getString(R.string.market_choose_reserve_totals_tip), totals + ""));
							mTvReserve.setTag("");
						}
						mCheckedBox = null;
						mCheckedId = "";
						mTvSize.setText("");
					} else {
						if (mCheckedBox != null) {
							// Unchecking the old box runs that box's listener at once. That
							// listener sees the box equals mCheckedBox and clears the selection,
							// so the two assignments below must come after this call to overwrite
							// the clearing.
							mCheckedBox.setChecked(false);
						}
						mCheckedBox = holder.mSize;
						mCheckedId = sizes[position];

						if ("2".equals(mType)) {
							mTvReserve.setText(String.format(mContext.getResources().getString(R.string.market_choose_reserve_tip), reserve[position]));
							mTvReserve.setTag(reserve[position] + "");
							// The counter is capped by this size's stock and reset to 1, or to the
							// minimum count for required items.
							mWgtNov.setEndNum(StringUtil.parseInt(reserve[position]));
							mWgtNov.setNum(must ? start : 1);
						}
						mTvSize.setText(String.format(mContext.getResources().getString(R.string.market_choose_size_tip), sizes[position]));
					}
				}
			});
			return view;
		}

		public class ViewHolder {
			CheckBox mSize;

			ViewHolder(View v) {
				ButterKnife.bind(this, v);
			}
		}
	}

	/**
	 * The counter starts at 1, or at start for required items. In type "2" it is capped at totals
	 * until choosing a size sets that size's cap.
	 */
	private void initData() {
		mListSize.setAdapter(new SizeAdapter());
		mWgtNov.setNum(1);
		if (must) {
			mTvFlag.setVisibility(View.VISIBLE);
			mTvFlag.setText(String.format(mContext.getResources().getString(R.string.market_must_flag), start + ""));
			mWgtNov.setNum(start);
		}
		if (isNoEdit) {
			mTvFlagTip.setVisibility(View.VISIBLE);
		}
		mWgtNov.setType(mType);
		if ("2".equals(mType)) {
			mWgtNov.setEndNum(totals);
			mTvReserve.setText(String.format(mContext.getResources().getString(R.string.market_choose_reserve_totals_tip), totals + ""));
			mTvReserve.setVisibility(View.VISIBLE);
		} else {
			mTvReserve.setVisibility(View.GONE);
		}
		mTvName.setText(name);
		mTvPrice.setText("¥" + price);
		// The application context is used for the image request, and defImg is shown until the
		// image loads or when img is empty.
		Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(img)).placeholder(defImg).into(mIvProduct);

		APIUtil.getUtil().getSize(new WDShopNetServiceCallback<ResponseData<SizeResult[]>>(mContext) {
			@Override
			protected void onClientError(int code, String errorMessage) {

			}

			@Override
			protected void onFailure(Call<ResponseData<SizeResult[]>> call, NetworkFailure t) {
			}

			@Override
			protected void onSuccess(Call<ResponseData<SizeResult[]>> call, Response<ResponseData<SizeResult[]>> response, ResponseData<SizeResult[]> result) {
				sizeResults = result.data;
				SizeResult helper = null;
				if (result != null && result.data != null) {
					for (int i = 0; i < result.data.length; i++) {
						// If several entries have the id "condition", the last one wins.
						if ("condition".equals(result.data[i].id)) {
							helper = result.data[i];
						}
					}
				}

				if (helper != null) {
					sizeHelper = helper;
					mRecommend.setText(String.format(mContext.getResources().getString(R.string.market_choose_tip), helper.def));
				} else {
					mRecommend.setText(R.string.market_choose_title);
				}
			}
		});
	}

	/**
	 * Must be set before showPopWindow, which shows the popup against this view.
	 */
	public void setAnchorView(View anchor) {
		mDropDownAnchorView = anchor;
	}

	/**
	 * The dialog sits at the bottom of a full-width frame. With the full-screen size set in
	 * showPopWindow, the background drawable fills the rest of the screen.
	 */
	private View createContentView() {
		FrameLayout container = new FrameLayout(mContext);
		container.setFocusable(true);
		container.setFocusableInTouchMode(true);
		mDialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_choose_size, null);

		FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		containerParams.gravity = Gravity.BOTTOM;
		container.addView(mDialogView, containerParams);
		getMarginValue();
		return container;
	}

	/**
	 * 获取margin值
	 */
	private int getMarginValue() {
		// Rounds 38% of the full app height; for example, 2000 px gives 760.
		return Math.round(ScreenSizeUtil.getFullScreenAppHeight() * 0.38F);
	}

	public void showPopWindow() {
		// Returns without showing if no anchor was set, or if the anchor is not yet attached to a
		// window, because showAtLocation needs the anchor's window token.
		if (mDropDownAnchorView == null || mDropDownAnchorView.getWindowToken() == null) {
			return;
		}
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// The window fills the screen so the dialog can sit at the bottom of it.
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		showAtLocation(mDropDownAnchorView, Gravity.BOTTOM, 0, 0);
		mDialogView.setFocusable(true);
		mDialogView.setFocusableInTouchMode(true);
	}

	/**
	 * Looks up the platform dimension status_bar_height by name and returns 0 if that lookup finds
	 * no id.
	 */
	public int getStatusBarHeight(Context context) {
		int result = 0;
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public void setOnCommitListener(CommitListener onUpdateTicketListener) {
		onCommitListener = onUpdateTicketListener;
	}


	/**
	 * onCommited receives the count string after a cart add succeeds, and onNextClicked receives
	 * the size-helper result.
	 */
	public interface CommitListener {
		void onCommited(String data);

		void onNextClicked(String result);
	}
}
