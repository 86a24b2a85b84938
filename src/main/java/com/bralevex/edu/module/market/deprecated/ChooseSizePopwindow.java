/*
 * Shows a full-screen bottom popup where the user picks one size from a grid, sets a quantity and
 * adds the product to the trolley through APIUtil. The constructor builds the layout with
 * createContentView and then wires each view in initViews, which reads from the SizeInfoResult
 * passed in. showPopWindow displays the popup only once an attached anchor view has been set.
 * SizeAdapter writes the chosen size name into mCheckedId, which the add-to-trolley handler
 * requires before it sends sizeOrderId, productId, the size, the count and mType. Results reach
 * the caller through CommitListener, and the size helper popup can replace the recommendation
 * text.
 */
package com.bralevex.edu.module.market.deprecated;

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
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.SizeInfoResult;
import com.bralevex.edu.core.net.model.TrolleyInfo;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.core.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Focus and outside touch are turned off, and the background colour covers both the content and
 * the margin area.
 */
@Deprecated
public class ChooseSizePopwindow extends PopupWindow {

    /**
     * Set through setOnCommitListener; each call into it is null-checked, so the popup also works
     * without one.
     */
    private CommitListener onCommitListener;

    /**
     * onCommited gets the trolley returned after a successful add; onNextClicked passes on the
     * recommendation chosen in the size helper popup.
     */
    public interface CommitListener {
        void onCommited(TrolleyInfo trolleyInfo);

        void onNextClicked(String str);
    }

    ImageView mClose;

    GridView mListSize;

    LinearLayout mSizeHelper;
    /**
     * Replaced with a new instance on each tap of the size helper row.
     */
    public SizeHelperPopwindow mPopwindowSizeHelper;
    /**
     * Holds the checked size's name, not an id. It stays null until a size box is checked, and
     * while null it blocks the add-to-trolley request.
     */
    String mCheckedId = null;
    private int productId;

    private View mDialogView;
    private View mDropDownAnchorView;
    private Context mContext;
    private TextView mRecommend;
    private int mType;
    private TextView mNum;
    private ImageView mMinus;
    private ImageView mPlus;
    private SizeInfoResult mSizeResult;

    /**
     * createContentView must run before initViews, because it sets mDialogView, from which
     * initViews looks up every child.
     */
    public ChooseSizePopwindow(Context context, SizeInfoResult sizeInfoResult, int productId, int type) {
        this.productId = productId;
        mContext = context;
        mType = type;
        mSizeResult = sizeInfoResult;
        // 设置外部可点击
        this.setOutsideTouchable(false);
        // 设置布局内容
        this.setContentView(createContentView());
        // 设置可获得焦点
        this.setFocusable(false);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹窗内容区域和外部边距区域背景颜色
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));

        // 设置动画效果
        this.setAnimationStyle(R.style.anim_push_bottom);

        initViews();
    }

    /**
     * Stays 0 unless setSizeOrderId is called before the add button is tapped; it is sent as the
     * first argument of addProductIntoTrolley.
     */
    private int sizeOrderId;

    public void setSizeOrderId(int sizeOrderID) {
        this.sizeOrderId = sizeOrderID;
    }

    private void initViews() {
        mClose = (ImageView) mDialogView.findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRecommend = (TextView) mDialogView.findViewById(R.id.recommend);
        // Starts with the recommend text from the constructor's result; the helper popup can
        // overwrite it later.
        mRecommend.setText(mSizeResult.recommend.recommend);
        mNum = (TextView) mDialogView.findViewById(R.id.num);
        mMinus = (ImageView) mDialogView.findViewById(R.id.minus_num);
        mPlus = (ImageView) mDialogView.findViewById(R.id.add_num);
        mMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count stops at one, so repeated taps never go below it. Non-numeric
                // text in the num view throws NumberFormatException.
                int num = Math.max(1, Integer.parseInt(mNum.getText().toString()) - 1);
                mNum.setText(num + "");
            }
        });
        mPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound is applied, so 5 becomes 6 and so on.
                int num = Integer.parseInt(mNum.getText().toString()) + 1;
                mNum.setText(num + "");
            }
        });
        mListSize = (GridView) mDialogView.findViewById(R.id.list_size);
        mListSize.setAdapter(new SizeAdapter());
        mSizeHelper = (LinearLayout) mDialogView.findViewById(R.id.layout_size_helper);
        mSizeHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper is built from the same recommend data and anchored to whatever view
                // setAnchorView holds at tap time.
                mPopwindowSizeHelper = new SizeHelperPopwindow(mContext, mSizeResult.recommend);
                mPopwindowSizeHelper.setAnchorView(mDropDownAnchorView);
                mPopwindowSizeHelper.setOnNextClickListener(new SizeHelperPopwindow.OnNextClickListener() {
                    @Override
                    public void onNextClicked(String recommend) {
                        // The chosen recommendation updates this popup's text first and is then
                        // forwarded to the listener.
                        mRecommend.setText(recommend);
                        if (onCommitListener != null) {
                            onCommitListener.onNextClicked(recommend);
                        }
                    }
                });
                mPopwindowSizeHelper.showPopWindow();
            }
        });
        TextView addToTrolley = (TextView) mDialogView.findViewById(R.id.btn_add_to_trolley);
        addToTrolley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty also covers null, the state before any size is checked.
                if (TextUtils.isEmpty(mCheckedId)) {
                    ToastUtil.getInstance().showToast(mContext, "请选择尺寸！");
                    return;
                }
                // The quantity is read from the num view as it stands.
                APIUtil.getUtil().addProductIntoTrolley(sizeOrderId, productId, mCheckedId,
                        Integer.parseInt(mNum.getText().toString()), mType,
                        new WDNetServiceCallback<ResponseData<TrolleyInfo>>(mContext) {
                            @Override
                            protected void onSuccess(Call<ResponseData<TrolleyInfo>> call, Response<ResponseData<TrolleyInfo>> response,
                                                     ResponseData<TrolleyInfo> result) {
                                ToastUtil.getInstance().showToast(mContext, "添加成功");
                                if (onCommitListener != null) {
                                    // On success the listener receives the trolley returned by the
                                    // server. Client errors and failures leave the popup open; a
                                    // network failure shows a toast.
                                    onCommitListener.onCommited(result.data);
                                }
                            }

                            @Override
                            protected void onClientError(int status, String msg) {

                            }

                            @Override
                            protected void onFailure(Call<ResponseData<TrolleyInfo>> call, NetworkFailure t) {
                                ToastUtil.getInstance().showToast(mContext, "添加失败");
                            }
                        });
            }
        });
        TextView btnFinishChoice = (TextView) mDialogView.findViewById(R.id.btn_finish_choice);
        btnFinishChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setAnchorView(View anchorView) {
        this.mDropDownAnchorView = anchorView;
    }

    /**
     * Wraps the inflated layout in a focusable FrameLayout, pinned to the bottom at full width and
     * wrap-content height, so the rest of the root shows the translucent background.
     */
    private View createContentView() {
        FrameLayout root = new FrameLayout(mContext);
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mDialogView = inflater.inflate(R.layout.layout_choose_size, null);
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        fl.gravity = Gravity.BOTTOM;
        root.addView(mDialogView, fl);
        getMarginValue();
        return root;
    }

    /**
     * Gives 38 percent of the full app height, rounded; for a height of 2000 that is
     * Math.round(760.0f) = 760.
     */
    private int getMarginValue() {
        return Math.round(ScreenSizeUtil.getFullScreenAppHeight() * 0.38f);
    }

    /**
     * Keeps at most one box checked by unchecking the previous one when another is checked.
     * getItem and getItemId return placeholders, so only the position is used.
     */
    class SizeAdapter extends BaseAdapter {

        CheckBox mCheckedBox;

        @Override
        public int getCount() {
            // A null size list shows an empty grid instead of failing.
            return mSizeResult.size == null ? 0 : mSizeResult.size.size();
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
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            // Recycled views reuse the holder stored as the tag, so ButterKnife binds each
            // inflated row only once.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_size, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.mSize.setText(mSizeResult.size.get(position).name);
            // A new listener is set on every getView call, replacing the one left from the row's
            // previous position.
            holder.mSize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Toggling the current box off returns here, so mCheckedId keeps its value.
                    if (mCheckedBox == holder.mSize) {
                        return;
                    }
                    if (mCheckedBox != null) {
                        // This fires the old box's listener, which returns at once because that
                        // box is still mCheckedBox, so the swap does not loop.
                        mCheckedBox.setChecked(false);
                    }
                    mCheckedBox = holder.mSize;
                    mCheckedId = mSizeResult.size.get(position).name;
                }
            });
            return view;
        }

        public class ViewHolder {
            @BindView(R.id.size)
            CheckBox mSize;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * 显示弹出窗口
     */
    public void showPopWindow() {

        // Nothing is shown until setAnchorView has received a view attached to a window, since
        // showAtLocation needs its window token.
        if (mDropDownAnchorView == null || mDropDownAnchorView.getWindowToken() == null) {
            return;
        }
        // Width and height are reset to MATCH_PARENT, so the popup fills the screen and the
        // bottom-gravity content sits at the lower edge.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ScreenSizeUtil.fullScreenImmersive(this.getContentView());
        this.showAtLocation(mDropDownAnchorView, Gravity.BOTTOM, 0, 0);
        mDialogView.setFocusable(true);
        /*
         * 设置为true才能获取Key事件
         */
        mDialogView.setFocusableInTouchMode(true);

    }

    /**
     * Can be called at any time, because the handlers read the field only when they fire.
     */
    public void setOnCommitListener(CommitListener onCommitListener) {
        this.onCommitListener = onCommitListener;
    }
}
