/*
 * A deprecated full-width popup that lists cart suit items with plus and minus buttons and sends
 * quantity changes to the server. The constructor wraps an inflated list layout in a FrameLayout
 * pinned to the bottom, where a tap on the root dismisses the popup, and then attaches a
 * TrolleyAdapter over mSuitConfig. Callers must call setAnchorView before showPopWindow, which
 * sets the popup height to the screen top of a given view. A button tap calls updateCart with the
 * item's current num plus or minus one. On success, the server's suit_config replaces mSuitConfig,
 * the listener is told, and the list redraws.
 */
package com.bralevex.edu.module.market.deprecated;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.TrolleyInfo;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ScreenSizeUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class TrolleyListPopWindow extends PopupWindow {
	Context mContext;
	private View mDropDownAnchorView;
	private View mDialogView;

	/**
	 * The adapter and updateCart share this list, and each successful update replaces it
	 * wholesale; when it is null the adapter shows zero rows.
	 */
	List<TrolleyInfo.SuitConfig> mSuitConfig;
	/**
	 * This is sent as the first argument of every updateCart request.
	 */
	int linkId;

	public TrolleyListPopWindow(Context context, List<TrolleyInfo.SuitConfig> suitConfigs, int id) {
		super();
		this.mContext = context;
		this.mSuitConfig = suitConfigs;
		this.linkId = id;
		this.setWidth(LayoutParams.MATCH_PARENT);
		// This must run before initViews, because initViews looks up the list inside mDialogView,
		// which createContentView inflates.
		setContentView(createContentView());
		setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.anim_push_bottom);
		initViews();
	}

	private void initViews() {
		mAdapter = new TrolleyAdapter();
		ListView list = (ListView) mDialogView.findViewById(R.id.list_trolley);
		list.setAdapter(mAdapter);
	}

	/**
	 * This is assigned in initViews; updateCart's success callback calls notifyDataSetChanged on
	 * it.
	 */
	TrolleyAdapter mAdapter;

	public void setAnchorView(View anchorView) {
		mDropDownAnchorView = anchorView;
	}

	private View createContentView() {
		ViewGroup root = new FrameLayout(mContext);
		root.setFocusable(true);
		root.setFocusableInTouchMode(true);
		// The layout is inflated without a parent, so rootParam supplies its size: full width, and
		// height wrapping the content.
		mDialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_trolley_list, null);
		FrameLayout.LayoutParams rootParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		rootParam.gravity = Gravity.BOTTOM;
		root.addView(mDialogView, rootParam);
		// The root fills the whole popup, so a tap on the area outside the bottom-aligned list
		// closes the popup.
		root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return root;
	}


	public void showPopWindow(ViewGroup layoutTrolley) {
		// If no anchor is set, or the anchor is not yet attached to a window (null token), the
		// call silently does nothing.
		if (mDropDownAnchorView != null) {
			IBinder token = this.mDropDownAnchorView.getWindowToken();
			if (token != null) {
				this.setWidth(LayoutParams.MATCH_PARENT);
				int[] location = new int[2];
				layoutTrolley.getLocationOnScreen(location);
				// The height equals the y coordinate of layoutTrolley's top on screen, and the
				// popup is shown at 0,0. For example, if layoutTrolley's top is at y=1700, the
				// popup covers y 0 to 1700 and leaves that view uncovered.
				setHeight(location[1]);
				ScreenSizeUtil.fullScreenImmersive(getContentView());
				showAtLocation(mDropDownAnchorView, Gravity.NO_GRAVITY, 0, 0);
				mDialogView.setFocusable(true);
				mDialogView.setFocusableInTouchMode(true);
			}
		}
	}


	public class TrolleyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list gives zero rows, so getView is never reached with a null mSuitConfig.
			return mSuitConfig == null ? 0 : mSuitConfig.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId are placeholders; getView reads rows from mSuitConfig directly
			// by position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				// A new row gets its ViewHolder stored as the view's tag, and a recycled row
				// reuses the stored holder.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_trolley, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.mName.setText(mSuitConfig.get(position).name);
			// The price is shown with a leading yuan sign.
			viewHolder.mPrice.setText("¥" + mSuitConfig.get(position).price);
			// Appending an empty string passes text, not the raw value, to setText.
			viewHolder.mSize.setText(mSuitConfig.get(position).size + "");
			viewHolder.mNum.setText(mSuitConfig.get(position).num + "");
			// The listeners are set again on every bind, which replaces those of a recycled row.
			// num is read when the tap happens, and the shown count changes only after the server
			// replies.
			viewHolder.mAddImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int num = mSuitConfig.get(position).num + 1;
					updateCart(mSuitConfig.get(position).id, num);

				}
			});
			viewHolder.mMinusImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The computed value is sent as it is; for example, num 1 sends 0.
					int num = mSuitConfig.get(position).num - 1;
					updateCart(mSuitConfig.get(position).id, num);
				}
			});
			return convertView;
		}

		public class ViewHolder {

			TextView mName;

			TextView mPrice;

			TextView mSize;

			TextView mNum;

			ImageView mAddImg;

			ImageView mMinusImg;

			/**
			 * ButterKnife fills the six fields through the matching ViewBinder.
			 */
			ViewHolder(View view) {
				ButterKnife.bind(this, view);

			}

		}
	}

	public void setOnListChangedListener(ListChangedListener onListChangedListener) {
		this.onListChangedListener = onListChangedListener;
	}

	private ListChangedListener onListChangedListener;

	/**
	 * The request sends the new absolute quantity, not a change. The failure and client-error
	 * handlers are empty, so on those outcomes the list and the listener stay untouched.
	 */
	private void updateCart(int fashion_id, int num) {

		APIUtil.getUtil().updateCart(linkId, fashion_id, num, new WDNetServiceCallback<ResponseData<TrolleyInfo>>(mContext) {
			@Override
			protected void onFailure(Call<ResponseData<TrolleyInfo>> call, NetworkFailure t) {

			}

			@Override protected void onClientError(int errorCode, String errorMsg) {

			}

			@Override
			protected void onSuccess(Call<ResponseData<TrolleyInfo>> call, Response<ResponseData<TrolleyInfo>> response, ResponseData<TrolleyInfo> result) {
				// The order is: replace the data first, then notify the listener, then redraw the
				// adapter from the new list.
				mSuitConfig = result.data.suit_config;
				if (onListChangedListener != null) {
					onListChangedListener.onChanged(result.data);
				}
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	public interface ListChangedListener {
		void onChanged(TrolleyInfo info);
	}

}
