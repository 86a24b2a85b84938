/*
 * Shows a full-screen bottom panel that collects answers to a list of options, posts them to
 * fetchFitSize, and passes the returned recommend value to a listener. The constructor builds the
 * content view before initViews runs, because that build step assigns mDialogView, which initViews
 * searches. initViews adds one row per option: an EditText for "input" options and a check-box
 * grid backed by SizeHelperAdapter for any other type. It also stores each row's widget or adapter
 * in mResult at that option's index. The Next click walks the options in the same order to build
 * the request. Callers must call setAnchorView before showPopWindow, or nothing is shown.
 */
package com.bralevex.edu.module.market.deprecated;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.FitSizeResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.SizeInfoResult;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ScreenSizeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class SizeHelperPopwindow extends PopupWindow {


    ImageView mClose;
    TextView mRecommendTv;
    LinearLayout mListOptions;
    TextView mNext;
    /**
     * Holds one entry per option index: the EditText for an "input" option, or the
     * SizeHelperAdapter for any other type. The Next handler casts by option type, so this list
     * must match the options in length and order.
     */
    List<Object> mResult = new ArrayList<Object>();

    private Context mContext;
    private View mDropDownAnchorView;
    private OnNextClickListener listener;
    private View mDialogView;

    private SizeInfoResult.RecommendHelperOptions mRecommend;


    /**
     * Order matters: createContentView sets mDialogView, and initViews dereferences it.
     */
    public SizeHelperPopwindow(Context activity, SizeInfoResult.RecommendHelperOptions recommend) {
        this.mContext = activity;
        this.mRecommend = recommend;

        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的View
        this.setContentView(createContentView());
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        // 设置弹出窗体外部不可点击
        this.setOutsideTouchable(false);
        //设置此参数获得焦点，否则无法点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.anim_push_bottom);

        initViews();
    }

    private void initViews() {


        // 关闭
        mClose = (ImageView) mDialogView.findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // 推荐尺寸TV
        mRecommendTv = (TextView) mDialogView.findViewById(R.id.recommend);
        // mRecommend must be non-null here; its recommend text is shown as given.
        mRecommendTv.setText(mRecommend.recommend);

        // 下一步
        mNext = (TextView) mDialogView.findViewById(R.id.btn_next);
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final HashMap<String, String> map = new HashMap<String, String>();
                // Builds option id → answer. Input rows give their current text, which may be
                // empty. Grid rows give the adapter's mPreValue, which is null if the option had
                // no prevalue and nothing was tapped.
                for (int j = 0; j < mRecommend.options.size(); j++) {
                    String value;
                    if (mRecommend.options.get(j).type.equals("input")) {
                        value = ((EditText) mResult.get(j)).getText().toString();
                    } else {
                        value = ((SizeHelperAdapter) mResult.get(j)).mPreValue;
                    }
                    map.put(mRecommend.options.get(j).id, value);
                }
                // On success, the listener (if set) gets data.data.recommend and the window
                // closes. On failure or a client error, the window stays open.
                APIUtil.getUtil().fetchFitSize(map, new WDNetServiceCallback<ResponseData<FitSizeResult>>(mContext) {
                    @Override
                    protected void onSuccess(Call<ResponseData<FitSizeResult>> call, Response<ResponseData<FitSizeResult>> response, ResponseData<FitSizeResult> data) {
                        if (listener != null) {
                            listener.onNextClicked(data.data.recommend);
                        }
                        SizeHelperPopwindow.this.dismiss();
                    }

                    @Override
                    protected void onFailure(Call<ResponseData<FitSizeResult>> call, NetworkFailure t) {

                    }

                    @Override
                    protected void onClientError(int code, String reason) {

                    }
                });
            }
        });

        // 展示Item
        mListOptions = (LinearLayout) mDialogView.findViewById(R.id.list_options);
        // Each row is added to mListOptions and its widget or adapter is appended to mResult in
        // the same pass, which keeps index i aligned with option i.
        for (int i = 0; i < mRecommend.options.size(); i++) {
            View item = null;
            ViewGroup.LayoutParams params = null;
            if ("input".equals(mRecommend.options.get(i).type)) {
                // Inflating with a null parent means layout params come from the LinearLayout only
                // once addView runs. For that reason params are read after addView and then given
                // a 20dp top margin.
                item = LayoutInflater.from(mContext).inflate(R.layout.item_options_input, null);
                TextView unit = (TextView) item.findViewById(R.id.unit);
                unit.setText(mRecommend.options.get(i).unit);

                EditText editText = (EditText) item.findViewById(R.id.content);
                // prevalue should be a plain integer string; null or text such as "170cm" leaves
                // the field empty. Only positive values are shown, so "0" leaves the field empty.
                int preValue = 0;
                try {
                    preValue = Integer.parseInt(mRecommend.options.get(i).prevalue);
                } catch (NumberFormatException e) {
                    preValue = 0;
                }
                if(preValue > 0) {
                    editText.setText(mRecommend.options.get(i).prevalue);
                }

                TextView mTitle = (TextView) item.findViewById(R.id.title);
                mTitle.setText(mRecommend.options.get(i).field);

                mListOptions.addView(item);
                mResult.add(editText);
                params = item.getLayoutParams();
                if (params == null) {
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                ((LinearLayout.LayoutParams) params).setMargins(0, ScreenSizeUtil.dip2px(20.0), 0, 0);
            } else {
                item = LayoutInflater.from(mContext).inflate(R.layout.item_options_select, null);

                TextView mTitle = (TextView) item.findViewById(R.id.title);
                mTitle.setText(mRecommend.options.get(i).field);

                GridView mList = (GridView) item.findViewById(R.id.list_option_item);
                // The adapter starts from the option's prevalue, so the grid item whose value
                // equals it starts checked.
                SizeHelperAdapter mAdapter = new SizeHelperAdapter(mRecommend.options.get(i));

                mList.setAdapter(mAdapter);
                mResult.add(mAdapter);
                mListOptions.addView(item);
                params = item.getLayoutParams();
                if (params == null) {
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                ((LinearLayout.LayoutParams) params).setMargins(0, ScreenSizeUtil.dip2px(20.0), 0, 0);

            }


        }


    }

    /**
     * Wraps the inflated dialog in a FrameLayout with bottom gravity, so the dialog sits at the
     * bottom of the full-screen window. The rest of the window shows the translucent background
     * set in the constructor.
     */
    private View createContentView() {
        FrameLayout contentView = new FrameLayout(mContext);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_size_helper, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;

        contentView.addView(mDialogView, layoutParams);


        return contentView;
    }

    /**
     * 显示弹出窗口
     */
    public void showPopWindow() {
        // Shows nothing unless an anchor is set and attached to a window, since showAtLocation
        // needs the anchor's window token.
        if (mDropDownAnchorView != null && mDropDownAnchorView.getWindowToken() != null) {
            // 设置宽高, 满屏
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            ScreenSizeUtil.fullScreenImmersive(getContentView());

            showAtLocation(mDropDownAnchorView, Gravity.BOTTOM, 0, 0);
            // 设置键盘事件，点击返回隐藏pop
            mDialogView.setFocusable(true);
            mDialogView.setFocusableInTouchMode(true);
        }
    }

    public void setAnchorView(View anchorView) {
        mDropDownAnchorView = anchorView;
    }

    public void setOnNextClickListener(OnNextClickListener listener) {
        this.listener = listener;
    }

    public interface OnNextClickListener {
        void onNextClicked(String suggestId);
    }

    /**
     * Single-choice grid for one select option. mPreValue holds the value of the chosen item. Each
     * getView checks only the items whose value equals mPreValue, and a tap stores the tapped
     * item's value and redraws every cell.
     */
    class SizeHelperAdapter extends BaseAdapter {
        List<SizeInfoResult.RecommendHelperOptions.HelperOptions.Item> mData;
        public String mPreValue;
        String mCheckedId;

        SizeInfoResult.RecommendHelperOptions.HelperOptions option;
        CheckBox mCheckedBox;

        /**
         * This constructor leaves option null. Only the mData and mPreValue fields drive the grid.
         */
        public SizeHelperAdapter(List<SizeInfoResult.RecommendHelperOptions.HelperOptions.Item> data, String preValueId) {
            this.mData = data;
            this.mPreValue = preValueId;
        }

        public SizeHelperAdapter(SizeInfoResult.RecommendHelperOptions.HelperOptions options) {
            this.mData = options.name_value;
            this.mPreValue = options.prevalue;
            option = options;
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        /**
         * The grid works purely by position; getItem and getItemId carry no data.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Reuses convertView and its tagged ViewHolder when the grid recycles a cell, and inflates
         * item_size only for new cells.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;

            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_size, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.mSize.setText(mData.get(position).name);
            // For example, with mPreValue "M" and item values "S", "M", "L", only the middle box
            // is checked. With mPreValue null, every box is cleared, which undoes any checked
            // state left on a recycled cell.
            if (mPreValue != null) {
                if (mData.get(position).value.equals(mPreValue)) {
                    viewHolder.mSize.setChecked(true);
                } else {
                    viewHolder.mSize.setChecked(false);
                }
            } else {
                viewHolder.mSize.setChecked(false);
            }

            // The listener is set again on each bind because a recycled cell's old listener
            // captured a different position.
            viewHolder.mSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SizeHelperAdapter.this.mPreValue = mData.get(position).value;
                    // Redrawing all cells unchecks the previous choice, since its value no longer
                    // equals mPreValue.
                    notifyDataSetChanged();
                }
            });


            return convertView;
        }

        public class ViewHolder {
            CheckBox mSize;

            ViewHolder(View view) {
                // The generated ViewBinder fills mSize from R.id.size in the inflated cell.
                ButterKnife.bind(this, view);
            }
        }
    }
}
