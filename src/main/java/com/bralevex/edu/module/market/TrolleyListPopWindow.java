/*
 * Shows the shopping cart's suit list in a popup above a cart bar and lets the user change each
 * item's quantity. The adapter renders mSuitConfig rows, and the plus and minus buttons send the
 * item id and a count one higher or lower to the cart service along with linkId. On success the
 * server's list replaces mSuitConfig, the listener receives the whole cart info and the list
 * redraws, so counts change only after the server answers. setAnchorView must be called before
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.model.TrolleyInfo;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.utils.ScreenSizeUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TrolleyListPopWindow extends PopupWindow{

    private View mDialogView;
    private View mDropDownAnchorView;
    Context mContext;
    List<TrolleyInfo.SuitConfig> mSuitConfig;
    TrolleyAdapter mAdapter;
    private ListChangedListener onListChangedListener;
    /**
     * Sent as the first argument of every cart update.
     */
    int linkId;

    public TrolleyListPopWindow(Context context, List<TrolleyInfo.SuitConfig> suitConfig,int linkId){
        this.mContext = context;
        this.mSuitConfig = suitConfig;
        this.linkId = linkId;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(createContentView());
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        // Unlike the size helper, outside touches dismiss this popup.
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.anim_push_bottom);
        initViews();
    }

    private void initViews() {
        ListView mList = (ListView) mDialogView.findViewById(R.id.list_trolley);
        mAdapter = new TrolleyAdapter();
        mList.setAdapter(mAdapter);
    }


    public void setAnchorView(View anchor) {
        mDropDownAnchorView = anchor;
    }

    private View createContentView() {
        ViewGroup contentView = new FrameLayout(mContext);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_trolley_list, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        contentView.addView(mDialogView, lp);
        // A click handled by the full-size wrapper view closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrolleyListPopWindow.this.dismiss();
            }
        });
        return contentView;
    }



    public void showPopWindow(ViewGroup layoutTrolley) {
        // Returns without showing unless an anchor is set and attached to a window.
        if (mDropDownAnchorView == null || mDropDownAnchorView.getWindowToken() == null) {
            return;
        }

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        int[] location = new int[2];
        layoutTrolley.getLocationOnScreen(location);
        // The height is the on-screen y of layoutTrolley's top edge, so the popup shown at 0,0
        // covers from the screen top down to that layout and leaves it visible. For example, a
        // cart bar whose top is at y 1700 gives a 1700-pixel-high popup.
        setHeight(location[1]);
        ScreenSizeUtil.fullScreenImmersive(getContentView());
        showAtLocation(mDropDownAnchorView, Gravity.NO_GRAVITY, 0, 0);
        mDialogView.setFocusable(true);
        mDialogView.setFocusableInTouchMode(true);
    }

    public interface ListChangedListener{
        void onChanged(TrolleyInfo info);
    }

    public void setOnListChangedListener(ListChangedListener listener){
        this.onListChangedListener = listener;
    }

    public class TrolleyAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // A null list shows no rows; the list is replaced after each successful update.
            return mSuitConfig == null ? 0 : mSuitConfig.size();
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
            if(view == null){
                view = LayoutInflater.from(mContext).inflate(R.layout.item_trolley,null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();
            }

            holder.mName.setText(mSuitConfig.get(position).name);
            holder.mPrice.setText("¥"+mSuitConfig.get(position).price);
            // Size and count are concatenated with an empty string because setText with an int
            // would be read as a string resource id.
            holder.mSize.setText(""+mSuitConfig.get(position).size);
            holder.mNum.setText(""+mSuitConfig.get(position).num);
            holder.mAddImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the current count from the data, not the view, and leaves it unchanged
                    // locally; for example, a count of 2 sends 3, and the row shows 3 only after
                    // the server's list arrives.
                    int num = mSuitConfig.get(position).num;
                    num += 1;
                    updateCart(mSuitConfig.get(position).id,num);
                }
            });

            holder.mMinusImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int num = mSuitConfig.get(position).num;
                    num -= 1;
                    updateCart(mSuitConfig.get(position).id ,num);
                }
            });

            return view;
        }
        public class ViewHolder{
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.price)
            TextView mPrice;
            @BindView(R.id.size)
            TextView mSize;
            @BindView(R.id.num)
            TextView mNum;
            @BindView(R.id.add_num)
            ImageView mAddImg;
            @BindView(R.id.minus_num)
            ImageView mMinusImg;

            ViewHolder(View view){
                ButterKnife.bind(this, view);
            }
        }

    }

    private void updateCart(int id, int num) {
        APIUtil.getUtil().updateCart(linkId,id,num,new WDNetServiceCallback<ResponseData<TrolleyInfo>>(mContext){
            // Client errors and network failures leave the list and counts as they were.
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<TrolleyInfo>> call, Response<ResponseData<TrolleyInfo>> response, ResponseData<TrolleyInfo> result) {
                // Replaces the whole list with the server's copy rather than patching one row, so
                // every row shows the server's counts.
                TrolleyListPopWindow.this.mSuitConfig = result.data.suit_config;
                if(onListChangedListener != null){
                    onListChangedListener.onChanged(result.data);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(Call<ResponseData<TrolleyInfo>> call, NetworkFailure t) {

            }
        });
    }

}
