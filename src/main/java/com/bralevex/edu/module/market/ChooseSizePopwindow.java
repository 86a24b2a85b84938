/*
 * Shows a full-screen bottom sheet for picking a product size and a quantity and then adding them
 * to the trolley. The constructor builds the content view, and initViews then wires the close,
 * quantity, size-grid, size-helper, add and finish controls. setAnchorView must be called before
 * showPopWindow, which otherwise returns without showing anything. The grid's adapter writes the
 * chosen size name into mCheckedId. The add button sends that name with productId, sizeOrderId,
 * the quantity and mType through APIUtil. Helper results and successful adds reach the caller
 * through CommitListener.
 */
package com.bralevex.edu.module.market;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.model.SizeInfoResult;
import com.bralevex.edu.net.model.TrolleyInfo;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.utils.ScreenSizeUtil;
import com.bralevex.edu.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

public class ChooseSizePopwindow extends PopupWindow{

	private Context mContext;
	private View mDialogView;
	private View mDropDownAnchorView;
	ImageView mClose;
	private TextView mNum;
	private ImageView mMinus;
	private ImageView mPlus;
	GridView mListSize;
	LinearLayout mSizeHelper;
	/**
	 * Name of the selected size, set only by the grid's checkbox listener; while it is null the
	 * add button asks for a size and sends no request.
	 */
	String mCheckedId=null;
	public SizeHelperPopwindow mPopwindowSizeHelper;
	private SizeInfoResult mSizeResult;
	private TextView mRecommend;

	/**
	 * Optional; every call site checks it for null, so the window works without a listener.
	 */
	private CommitListener onCommitListener;
	private int productId;
	private int mType;
	/**
	 * Sent with every add request; it stays 0 unless setSizeOrderId is called before the add
	 * button is pressed.
	 */
	private int sizeOrderId;
	
	/**
	 * Order matters here: setContentView(createContentView()) fills mDialogView, which initViews
	 * searches, so initViews has to run last. initViews reads sizeInfoResult.recommend.recommend,
	 * so sizeInfoResult and its recommend must be non-null.
	 */
	public ChooseSizePopwindow(Context context, SizeInfoResult sizeInfoResult, int product_id,int type) {
		super();
		productId=product_id;
		mContext = context;
		mType=type;
		mSizeResult=sizeInfoResult;
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(createContentView());
		// #B3000000 is black with alpha 0xB3 (179 of 255, about 70% opaque), so it dims the screen
		// behind the sheet.
		setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
		setOutsideTouchable(false);
		setFocusable(false);
		setAnimationStyle(R.style.anim_push_bottom);
		initViews();
	}
	
	public void setSizeOrderId(int sizeOrderID){
		sizeOrderId=sizeOrderID;
	}
	
	private void initViews() {
		mClose = (ImageView) mDialogView.findViewById(R.id.close);
		mClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dismiss();
				
			}
		});
		
		mRecommend=(TextView) mDialogView.findViewById(R.id.recommend);
		mRecommend.setText(mSizeResult.recommend.recommend);
		
		mNum=(TextView) mDialogView.findViewById(R.id.num);
		mMinus=(ImageView) mDialogView.findViewById(R.id.minus_num);
		mPlus=(ImageView) mDialogView.findViewById(R.id.add_num);
		mMinus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The count is read back from the TextView, so the layout's initial text must
				// parse as an int. The count is not lowered below 1.
				int num = Integer.parseInt(mNum.getText().toString());
				if (num > 1) {
					num--;
				}
				mNum.setText(num+"");
				
			}
		});
		mPlus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The count has no upper bound and only grows by one per click.
				int num = Integer.parseInt(mNum.getText().toString());
				num++;
				mNum.setText(num+"");
				
			}
		});
		
		mListSize=(GridView) mDialogView.findViewById(R.id.list_size);
		SizeAdapter sizeAdapter=new SizeAdapter();
		mListSize.setAdapter(sizeAdapter);
		
		mSizeHelper=(LinearLayout) mDialogView.findViewById(R.id.layout_size_helper);
		mSizeHelper.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new helper window is built on each click with the same anchor. Its result
				// replaces the recommendation text and is passed on through onNextClicked.
				mPopwindowSizeHelper=new SizeHelperPopwindow(mContext,mSizeResult.recommend);
				mPopwindowSizeHelper.setAnchorView(mDropDownAnchorView);
				mPopwindowSizeHelper.setOnNextClickListener(new SizeHelperPopwindow.OnNextClickListener() {
					
					@Override
					public void onNextClicked(final String result) {
						mRecommend.setText(result);
						if (onCommitListener != null) {
							onCommitListener.onNextClicked(result);
						}
					}
				});
				mPopwindowSizeHelper.showPopWindow();
			}
		});
		
		TextView mAddToTrolley=(TextView) mDialogView.findViewById(R.id.btn_add_to_trolley);
		mAddToTrolley.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(mCheckedId)) {
					ToastUtil.getInstance().showToast(mContext, "请选择尺寸！");
				}else {
					// The quantity is parsed from the count text, so it is at least 1 whenever the
					// layout starts it at 1 or more.
					APIUtil.getUtil().addProductIntoTrolley(sizeOrderId, productId, mCheckedId, Integer.parseInt(mNum.getText().toString()), 
							mType, new WDNetServiceCallback<ResponseData<TrolleyInfo>>(mContext) {
						
						@Override
						protected void onSuccess(Call<ResponseData<TrolleyInfo>> call,
								Response<ResponseData<TrolleyInfo>> response,
								ResponseData<TrolleyInfo> result) {
							ToastUtil.getInstance().showToast(mContext, "添加成功");
							if (onCommitListener != null) {
								// The listener is only told about a successful add and receives
								// the response's data object.
								onCommitListener.onCommited(result.data);
							}
						}
						
						// Network failures and client errors are shown as a toast; the listener
						// is not called.
						@Override
						protected void onFailure(Call<ResponseData<TrolleyInfo>> call,
								NetworkFailure t) {
							ToastUtil.getInstance().showToast(mContext, "添加失败");
						}
						
						@Override
						protected void onClientError(int errorCode, String errorMsg) {
							ToastUtil.getInstance().showToast(mContext, TextUtils.isEmpty(errorMsg) ? "添加失败" : errorMsg);
						}
					});
				}
				
			}
		});
		
		TextView mFinishChoice=(TextView) mDialogView.findViewById(R.id.btn_finish_choice);
		mFinishChoice.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	public void setAnchorView(final View anchor) {
		mDropDownAnchorView = anchor;
	}

	/**
	 * The FrameLayout fills the window and the inflated dialog is pinned to its bottom with
	 * WRAP_CONTENT height, so the translucent background shows above it.
	 */
	private View createContentView() {
		ViewGroup contentView = new FrameLayout(mContext);
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);

		mDialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_choose_size, null);

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.BOTTOM;

		contentView.addView(mDialogView, lp);
		getMarginValue();

		return contentView;
	}
	
	/**
	 * Returns 38% of the full-screen app height, rounded; for example, a height of 2000 px gives
	 * 760.
	 */
	private int getMarginValue() {
		int screenHeight = ScreenSizeUtil.getFullScreenAppHeight();
		int marginValue = Math.round(screenHeight * 0.38f);
		return marginValue;
	}

	public void showPopWindow() {
		// A window token is needed by showAtLocation, so an anchor that is missing or not yet
		// attached makes this call do nothing.
		if (mDropDownAnchorView == null || mDropDownAnchorView.getWindowToken() == null) {
			return;
		}
		// Width, height and layout mode are all set to MATCH_PARENT so the dimmed background
		// covers the whole screen while the dialog stays at the bottom.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ScreenSizeUtil.fullScreenImmersive(getContentView());
		showAtLocation(mDropDownAnchorView, Gravity.BOTTOM, 0, 0);
		mDialogView.setFocusable(true);
		mDialogView.setFocusableInTouchMode(true);
	}
	
	public void setOnCommitListener(CommitListener onCommitListener) {
		this.onCommitListener = onCommitListener;
	}
	
	public interface CommitListener {
		void onNextClicked(String result);
		void onCommited(TrolleyInfo trolleyInfo);
	}
	
	/**
	 * Shows one CheckBox per entry of mSizeResult.size. mCheckedBox remembers the box that is
	 * currently checked, so that only one box stays checked.
	 */
	class SizeAdapter extends BaseAdapter {

		CheckBox mCheckedBox;
		
		@Override
		public int getCount() {
			// A null size list shows an empty grid rather than failing.
			return mSizeResult.size==null?0:mSizeResult.size.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_size, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder) convertView.getTag();
			}
			
			// The row text is the size name, and the same name is what the listener stores in
			// mCheckedId.
			holder.mSize.setText(mSizeResult.size.get(position).name);
			final ViewHolder currentHolder=holder;
			// single selection: uncheck the previously checked box when another one changes
			holder.mSize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
					// Unchecking the old box fires that box's own listener, which returns at this
					// check because the box is still mCheckedBox at that moment. mCheckedBox is
					// therefore replaced only after the old box is cleared. For example, with A
					// checked, clicking B unchecks A, then mCheckedBox becomes B.
					if (mCheckedBox==currentHolder.mSize) {
						return;
					}else{
						if (mCheckedBox!=null) {
							mCheckedBox.setChecked(false);
						}
						mCheckedBox=currentHolder.mSize;
						mCheckedId=mSizeResult.size.get(position).name;
					}
				}
			});
			return convertView;
		}
		
		/**
		 * ButterKnife fills mSize from the row's size view through the matching ViewBinder.
		 */
		public class ViewHolder {
			@BindView(R.id.size)
			CheckBox mSize;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}
}
