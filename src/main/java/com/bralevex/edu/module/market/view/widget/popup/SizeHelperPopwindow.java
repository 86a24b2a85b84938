/*
 * A bottom popup asking for size details: each entry of the recommend array becomes a text field,
 * except the entry whose id is "condition", which becomes a grid of single-choice options. On the
 * next button the entered values are gathered into a map keyed by entry id and sent through
 * calcSize. On success the "size" string is read from the response, handed to the registered
 * listener, and the popup closes. mResult and mRecommend share indexes, so onClick depends on
 * initViews having run. showPopWindow needs an attached anchor from setAnchorView first.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.SizeResult;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

//尺码助手 已弃用
@Deprecated
public class SizeHelperPopwindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mDialogView;
    private View mDropDownAnchorView;

    TextView mRecommendTv;


    LinearLayout mListOptions;

    /**
     * Index i holds the EditText or SizeHelperAdapter built for mRecommend[i]; onClick picks the
     * cast with the same "condition" test used when building.
     */
    List<Object> mResult = new ArrayList<>();

    TextView mNext;

    /**
     * Its def text fills the recommend label.
     */
    SizeResult helper;
    ImageView mClose;

    private SizeResult[] mRecommend;

    public SizeHelperPopwindow(Context context, SizeResult[] recommend, SizeResult helper) {
        super();
        this.mContext = context;
        this.mRecommend = recommend;
        this.helper = helper;

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        // Must run before initViews, because createContentView assigns mDialogView, which
        // initViews searches.
        setContentView(createContentView());

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));// 设置背景

        // Outside touches don't close the popup; being focusable lets the text fields take
        // keyboard input.
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.anim_push_bottom);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                HashMap<String, String> map = new HashMap<>();
                // Example: ids [height, condition] give mResult [EditText, adapter], so the map
                // becomes {height: typed text, condition: the tapped option's value}.
                for (int i = 0; i < mRecommend.length; ++i) {
                    String s = "";
                    if (!"condition".equals(mRecommend[i].id)) {
                         s = ((EditText) mResult.get(i)).getText().toString();
                    } else {
                         // mPreValue stays null until an option is tapped, because this adapter
                         // was made with the one-argument constructor.
                         s =  ((SizeHelperAdapter) (mResult.get(i)) ).mPreValue;
                    }

                    // The first empty entry shows a toast and returns, so no request is sent with
                    // a partial map.
                    if (StringUtil.isEmpty(s)) {
                        ToastUtil.getInstance().showToast(mContext, "请输入信息");
                        return;
                    }

                    // Two entries with the same id would leave only the later value in the map.
                    map.put(mRecommend[i].id, s);
                }
                APIUtil.getUtil().calcSize(map, new WDShopNetServiceCallback<ResponseData>(mContext) {
                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                        JSONObject object = null;
                        try {
                            // If data isn't valid JSON, the stack trace is printed and the popup
                            // stays open without notifying the listener.
                            object = new JSONObject(result.data.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        if (listener != null) {
                            // optString yields an empty string when "size" is absent.
                            listener.onNextClicked(object.optString("size"));
                        }
                        // The popup is dismissed only after a successful response has been parsed.
                        SizeHelperPopwindow.this.dismiss();
                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                    }

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }
                });

                break;

            case R.id.close:
                dismiss();
                break;
        }
    }

    private void initViews() {
        // Both buttons route to onClick, which tells them apart by view id.
        mDialogView.findViewById(R.id.close).setOnClickListener(this);
        mDialogView.findViewById(R.id.btn_next).setOnClickListener(this);

        mRecommendTv = (TextView) mDialogView.findViewById(R.id.recommend);
        mRecommendTv.setText(this.helper.def);
        mListOptions = (LinearLayout) mDialogView.findViewById(R.id.list_options);

        // Rows are added in array order, which keeps mResult aligned with mRecommend.
        for (int i = 0; i < mRecommend.length; ++i) {
            if (!"condition".equals(mRecommend[i].id)) {
                ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_options_input, null);

                TextView unit = (TextView) viewGroup.findViewById(R.id.unit);
                unit.setText(mRecommend[i].getUnit());
                EditText mInput = (EditText) viewGroup.findViewById(R.id.content);

                TextView title = (TextView) viewGroup.findViewById(R.id.title);
                title.setText(mRecommend[i].getField());

                mListOptions.addView(viewGroup);
                mResult.add(mInput);

                // The row was inflated without a parent; this adds a 20dp top margin to space the
                // rows apart.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewGroup.getLayoutParams();
                if (params == null) {
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // dip2px turns the 20dp gap into pixels for the current screen.
                params.setMargins(0, ScreenSizeUtil.dip2px(20), 0, 0);

            } else {
                ViewGroup optionView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_options_select, null);
                TextView title = (TextView) optionView.findViewById(R.id.title);
                title.setText(mRecommend[i].getField());
                GridView optionItems = (GridView) optionView.findViewById(R.id.list_option_item);
                // No option starts checked, because no previous value is passed.
                SizeHelperAdapter adapter = new SizeHelperAdapter(mRecommend[i]);
                optionItems.setAdapter(adapter);
                mResult.add(adapter);
                mListOptions.addView(optionView);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) optionView.getLayoutParams();
                if (params == null) {
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                params.setMargins(0, ScreenSizeUtil.dip2px(20), 0, 0);
            }
        }
    }


    private View createContentView() {
        // A full-size FrameLayout wraps the dialog, with bottom gravity so the dialog sits at the
        // screen's bottom edge.
        ViewGroup contentView = new FrameLayout(mContext);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_size_helper, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        contentView.addView(mDialogView, params);
        return contentView;
    }


    public void showPopWindow() {

        // If no anchor is set or it isn't attached to a window (no token), this call does nothing.
        if (null != mDropDownAnchorView && null != mDropDownAnchorView
                .getWindowToken()) {
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            // Full-screen size lets the translucent background cover the whole screen behind the
            // bottom dialog.
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            ScreenSizeUtil.fullScreenImmersive(getContentView());
            showAtLocation(mDropDownAnchorView, Gravity.BOTTOM, 0, 0);
            mDialogView.setFocusable(true);
            mDialogView.setFocusableInTouchMode(true);
        }

    }


    public void setAnchorView(View anchorView) {
        mDropDownAnchorView = anchorView;
    }


    /**
     * Each grid item is a CheckBox; mPreValue holds the value of the chosen option.
     */
    class SizeHelperAdapter extends BaseAdapter {
        SizeResult.SizeValue[] mData;
        public String mPreValue;

        @Override
        public int getCount() {
            // A null option array gives an empty grid instead of a crash.
            return mData == null ? 0 : mData.length;
        }

        public SizeHelperAdapter(SizeResult data, String preValue) {
            mData = data.name_value;
            mPreValue = preValue;
        }

        public SizeHelperAdapter(SizeResult options) {
            mData = options.name_value;
        }



        @Override
        public Object getItem(int position) {
            // These return fixed values; getView reads mData directly by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Recycled item views reuse the holder stored in their tag, so the CheckBox is looked
            // up only once per view.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_size, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.mSize.setText(mData[position].getName());
            // Check state is reset on every bind, since a recycled view carries the previous
            // position's state. Example: with mPreValue "M", only the item whose value is "M" is
            // checked; with null, none is.
            if (mPreValue != null) {
                if (mData[position].value.equals(mPreValue)) {
                    holder.mSize.setChecked(true);
                } else {
                    holder.mSize.setChecked(false);
                }
            } else {
                holder.mSize.setChecked(false);
            }

            // A new listener each bind captures the current position; a tap stores that value and
            // notifyDataSetChanged redraws the grid so only the tapped item stays checked.
            holder.mSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPreValue = mData[position].value;
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.size)
            CheckBox mSize;

            ViewHolder(View view) {
                // Fills mSize from the item view through the matching ViewBinder.
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * May stay null; onSuccess checks it before calling.
     */
    private OnNextClickListener listener;

    public void setOnNextClickListener(OnNextClickListener listener) {
        this.listener = listener;
    }

    public interface OnNextClickListener {
        /**
         * Receives the "size" string from the calcSize response, which is empty if the field was
         * missing.
         */
        void onNextClicked(String size);
    }
}
