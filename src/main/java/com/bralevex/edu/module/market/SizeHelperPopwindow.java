/*
 * Shows a bottom popup that asks the user for sizing inputs and returns a recommended size. The
 * constructor builds a full-width content view and then one row per option in mRecommend: a text
 * field for options of type "input", a grid of single-choice check boxes otherwise. Each row's
 * input source is kept in mResult in option order, and the next button reads them back by index
 * into an id-to-value map. It sends that map to the fit-size service and, on success, passes the
 * recommendation to the listener and dismisses. Callers must set an anchor view before
 * showPopWindow.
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
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.FitSizeResult;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.model.SizeInfoResult;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.utils.ScreenSizeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SizeHelperPopwindow extends PopupWindow {

    /**
     * Inflated sizing layout inside the wrapper; every child view here is looked up from it.
     */
    private View mDialogView;
    private View mDropDownAnchorView;
    private SizeInfoResult.RecommendHelperOptions mRecommend;

    ImageView mClose;
    LinearLayout mListOptions;
    TextView mNext;
    TextView mRecommendTv;

    private Context mContext;

    /**
     * One entry per option, in the same order as mRecommend.options: the EditText for an "input"
     * option, the SizeHelperAdapter otherwise. The next button relies on this index alignment and
     * on these two types for its casts.
     */
    List<Object> mResult = new ArrayList<>();

    public SizeHelperPopwindow(Context context, SizeInfoResult.RecommendHelperOptions recommend) {
        // Context and options are stored first because createContentView and initViews both read
        // them; createContentView must also run before initViews, which finds its views inside
        // mDialogView.
        this.mContext = context;
        this.mRecommend = recommend;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(createContentView());
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        // Touches outside the content do not dismiss, so closing is left to the close button, a
        // successful next step or the caller.
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.anim_push_bottom);
        initViews();
    }

    private void initViews() {
        mClose = (ImageView) mDialogView.findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mRecommendTv = (TextView) mDialogView.findViewById(R.id.recommend);
        mRecommendTv.setText(mRecommend.recommend);
        mNext = (TextView) mDialogView.findViewById(R.id.btn_next);
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps option id to value: the typed text for input options, or the adapter's
                // selected value for choice options, which is null if nothing was chosen and there
                // was no preset. A duplicate option id keeps the later value.
                HashMap<String,String> maps = new HashMap<>();
                for(int i = 0;i<mRecommend.options.size();i++){
                    String value;
                    if("input".equals(mRecommend.options.get(i).type)){
                        EditText ed = (EditText) mResult.get(i);
                        value = ed.getText().toString();
                    }  else {
                        SizeHelperAdapter sa = (SizeHelperAdapter) mResult.get(i);
                        value = sa.mPreValue;
                    }
                    maps.put(mRecommend.options.get(i).id, value);
                }
                // On success the recommendation goes to the listener, if one is set, before the
                // popup closes; on client error or network failure nothing happens here and the
                // popup stays open for another try.
                APIUtil.getUtil().fetchFitSize(maps, new WDNetServiceCallback<ResponseData<FitSizeResult>>(mContext){
                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(Call<ResponseData<FitSizeResult>> call, Response<ResponseData<FitSizeResult>> response, ResponseData<FitSizeResult> result) {
                        if(listener != null){
                            listener.onNextClicked(result.data.recommend);
                        }
                        dismiss();
                    }

                    @Override
                    protected void onFailure(Call<ResponseData<FitSizeResult>> call, NetworkFailure t) {
                    }
                });
            }
        });
        mListOptions = (LinearLayout) mDialogView.findViewById(R.id.list_options);
        // Each row is added to mListOptions in option order and its input source is appended to
        // mResult in the same step, keeping index i of both tied to option i.
        for (int i = 0; i < mRecommend.options.size(); i++) {
            if("input".equals(mRecommend.options.get(i).type)){
                ViewGroup view = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_options_input,null);
                TextView unit = (TextView) view.findViewById(R.id.unit);
                unit.setText(mRecommend.options.get(i).unit);
                EditText content = (EditText) view.findViewById(R.id.content);
                // The field starts with the option's previous value, so an untouched field submits
                // that value.
                content.setText(mRecommend.options.get(i).prevalue);
                TextView title = (TextView) view.findViewById(R.id.title);
                title.setText(mRecommend.options.get(i).field);
                mListOptions.addView(view);
                mResult.add(content);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                if(layoutParams == null){
                    layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Sets a top margin of 20 dp converted to pixels, spacing each row from the one
                // above.
                layoutParams.setMargins(0, ScreenSizeUtil.dip2px(20.0), 0, 0);
            }else {
                ViewGroup view = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_options_select, null);
                TextView title = (TextView) view.findViewById(R.id.title);
                title.setText(mRecommend.options.get(i).field);
                GridView gridView = (GridView) view.findViewById(R.id.list_option_item);
                // The adapter takes the option's items and preset value; its mPreValue then tracks
                // the user's choice and is what the next button reads.
                SizeHelperAdapter adapter = new SizeHelperAdapter(mRecommend.options.get(i));
                gridView.setAdapter(adapter);
                mResult.add(adapter);
                mListOptions.addView(view);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                if(layoutParams == null){
                    layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                layoutParams.setMargins(0, ScreenSizeUtil.dip2px(20.0), 0, 0);
            }
        }
    }

    private View createContentView(){
        // Wraps the dialog in a FrameLayout and pins it to the bottom at its own height, so the
        // rest of the wrapper shows the popup's background above it.
        ViewGroup contentView = new FrameLayout(mContext);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_size_helper,null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        contentView.addView(mDialogView, lp);
        return contentView;
    }


    public void showPopWindow() {
        // Does nothing unless setAnchorView was called with a view that is attached to a window,
        // since showAtLocation needs that window token.
        if (mDropDownAnchorView == null || mDropDownAnchorView.getWindowToken() == null) {
            return;
        }

        // Fills the screen so the background covers everything and the bottom-pinned dialog sits
        // at the bottom edge.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWindowLayoutMode(-1, -1);
        ScreenSizeUtil.fullScreenImmersive(getContentView());
        showAtLocation(mDropDownAnchorView, Gravity.BOTTOM, 0, 0);
        mDialogView.setFocusable(true);
        mDialogView.setFocusableInTouchMode(true);
    }

    public void setAnchorView(View anchor){
        mDropDownAnchorView = anchor;
    }

    private OnNextClickListener listener;

    public interface OnNextClickListener{
        void onNextClicked(String recommend);
    }

    public void setOnNextClickListener(OnNextClickListener listener){
        this.listener = listener;
    }


    /**
     * Grid adapter for one choice option; mPreValue is the single selected value and all check
     * boxes are redrawn from it. For example, with item values S, M and L and mPreValue M, only
     * the M box is checked; tapping L sets mPreValue to L and the refresh unchecks M and checks L.
     */
    class SizeHelperAdapter extends BaseAdapter{
        List<SizeInfoResult.RecommendHelperOptions.HelperOptions.Item> mData;
        public String  mPreValue;
        CheckBox mCheckedBox;
        String mCheckedId;
        SizeInfoResult.RecommendHelperOptions.HelperOptions option;
        /**
         * This constructor leaves option null; only the other constructor sets it.
         */
        public SizeHelperAdapter(List<SizeInfoResult.RecommendHelperOptions.HelperOptions.Item> data,String preValue){
            mData = data;
            mPreValue = preValue;
        }
        public SizeHelperAdapter(SizeInfoResult.RecommendHelperOptions.HelperOptions options){
            mData = options.name_value;
            mPreValue = options.prevalue;
            option = options;
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled view brings its holder in its tag, so the view lookups run once per
            // inflated row.
            if(view == null){
                view = LayoutInflater.from(mContext).inflate(R.layout.item_size,null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();
            }

            holder.mSize.setText(mData.get(position).name);
            // Every branch sets the checked state explicitly because a recycled box may still
            // carry the state of another item.
            if(mPreValue != null){
                if(mData.get(position).value.equals(mPreValue)){
                    holder.mSize.setChecked(true);
                }else {
                    holder.mSize.setChecked(false);
                }

            }else{
                holder.mSize.setChecked(false);
            }
            // A new listener is set on each bind so the click uses this position rather than the
            // one a recycled view was first made for.
            holder.mSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPreValue = mData.get(position).value;
                    notifyDataSetChanged();
                }
            });

            return view;
        }

        public class ViewHolder{
            @BindView(R.id.size)
            CheckBox mSize;

            ViewHolder(View view){
                ButterKnife.bind(this, view);
            }
        }
    }
}
