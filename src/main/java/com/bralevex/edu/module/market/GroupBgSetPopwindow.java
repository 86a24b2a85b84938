/*
 * Shows a full-screen bottom sheet with take-photo, choose-from-album and no-background actions,
 * each passed to an optional OnPhotoClickListener. The constructor builds the content view before
 * initViews looks up the buttons inside it. showPopWindow needs an anchor, set through
 * setAnchorView and attached to a window. Tapping cancel or the dimmed area outside the dialog
 * dismisses the sheet. The nested SizeHelperAdapter keeps a single-choice list of options keyed by
 * value.
 */
package com.bralevex.edu.module.market;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.net.model.SizeInfoResult;
import com.bralevex.edu.utils.ScreenSizeUtil;

import java.util.List;

public class GroupBgSetPopwindow extends PopupWindow{

	private Context mContext;
	private View mDialogView;
	private View mDropDownAnchorView;
	TextView mTakePhoto;
	TextView mFromAlbum;
	TextView mClose;
	private OnPhotoClickListener listener;
	
	public GroupBgSetPopwindow(Context context) {
		super();
		mContext = context;
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(createContentView());
		setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
		setOutsideTouchable(false);
		setFocusable(true);
		setAnimationStyle(R.style.anim_push_bottom);
		initViews();
	}
	
	private void initViews() {
		mTakePhoto = (TextView) mDialogView.findViewById(R.id.take_photo);
		mTakePhoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each action only notifies the listener; the sheet stays open unless the caller
				// dismisses it.
				if (listener != null) {
					listener.onTakePhotoClicked();
				}
			}
		});
		mFromAlbum = (TextView) mDialogView.findViewById(R.id.from_album);
		mFromAlbum.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onAlbumClicked();
				}
				
			}
		});
		
		mDialogView.findViewById(R.id.no_bg).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onNobg();
				}
				
			}
		});
		mClose = (TextView) mDialogView.findViewById(R.id.cancel);
		mClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private View createContentView() {
		ViewGroup contentView = new FrameLayout(mContext);
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);

		mDialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_group_bg_set, null);

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.BOTTOM;

		contentView.addView(mDialogView, lp);
		// The FrameLayout fills the screen, so taps on the dimmed area around the dialog reach
		// this listener and close the sheet.
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		return contentView;
	}

	public void showPopWindow() {
		// Without an attached anchor there is no window token for showAtLocation, so the call
		// returns and nothing is shown.
		if (mDropDownAnchorView == null || mDropDownAnchorView.getWindowToken() == null) {
			return;
		}
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ScreenSizeUtil.fullScreenImmersive(getContentView());
		showAtLocation(mDropDownAnchorView, Gravity.BOTTOM, 0, 0);
		mDialogView.setFocusable(true);
		mDialogView.setFocusableInTouchMode(true);
	}
	
	public void setAnchorView(final View anchor) {
		mDropDownAnchorView = anchor;
	}
	
	public void setOnPhotoClickListener(OnPhotoClickListener listener) {
		this.listener = listener;
	}

	public interface OnPhotoClickListener{
		void onTakePhotoClicked();
		void onAlbumClicked();
		void onNobg();
	}
	/**
	 * Single-choice list over mData. When mPreValue is set, it decides which row is checked on
	 * each bind; mCheckedId holds the value of the current choice.
	 */
	class SizeHelperAdapter extends BaseAdapter {

		CheckBox mCheckedBox;
		String mCheckedId;
		String mPreValue;
		List<SizeInfoResult.RecommendHelperOptions.HelperOptions.Item> mData;
		
		public SizeHelperAdapter(List<SizeInfoResult.RecommendHelperOptions.HelperOptions.Item> data,String preValue) {
			mData=data;
			mPreValue=preValue;
		}
		
		@Override
		public int getCount() {
			// A null data list shows no rows.
			return mData==null?0:mData.size();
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
			
			holder.mSize.setText(mData.get(position).name);
			// Checked state is reset on every bind: from mPreValue when it is set, otherwise from
			// mCheckedId.
			if (mPreValue!=null) {
				// Rows are matched by value, not by their displayed name. The matching row becomes
				// mCheckedBox and sets mCheckedId.
				if (mData.get(position).value.equals(mPreValue)) {
					holder.mSize.setChecked(true);
					mCheckedBox=holder.mSize;
					mCheckedId=mData.get(position).value;
				}else{
					holder.mSize.setChecked(false);
				}
			} else {
				// The previous listener is removed first, so the setChecked below does not run the
				// selection logic that still points at a recycled row's old position.
				holder.mSize.setOnCheckedChangeListener(null);
				boolean chosen = mCheckedId != null && mCheckedId.equals(mData.get(position).value);
				holder.mSize.setChecked(chosen);
				if (chosen) {
					mCheckedBox = holder.mSize;
				} else if (mCheckedBox == holder.mSize) {
					mCheckedBox = null;
				}
			}
			final ViewHolder currentHolder=holder;
			// single selection: uncheck the previously checked box when another one changes
			holder.mSize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
					// Unchecking the old box re-enters this listener for that box and returns
					// here, because mCheckedBox is only reassigned after the old box is cleared.
					if (mCheckedBox==currentHolder.mSize) {
						return;
					}else{
						if (mCheckedBox!=null) {
							mCheckedBox.setChecked(false);
						}
						mCheckedBox=currentHolder.mSize;
						// The stored choice is the item's value, the same key that mPreValue and
						// the bind-time check compare against.
						mCheckedId=mData.get(position).value;
					}
				}
			});
			return convertView;
		}
		
		public class ViewHolder {
			@BindView(R.id.size)
			CheckBox mSize;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}
}
