/*
 * A vertical layout that shows a two-column size table. The first heading and its rows go to a
 * left RecyclerView, and the remaining headings go to a right one. Both adapters are built in init
 * over one shared list of JSON rows, and setData refills that list and notifies both adapters. The
 * expand label flips an expanded flag that is pushed to both adapters. The measure link opens
 * SizeMeasureActivity with the image URLs. The widget hides itself when setData brings no rows.
 */
package com.bralevex.edu.module.market.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.widget.decoration.DividerItemDecoration;
import com.bralevex.edu.module.market.view.activity.SizeMeasureActivity;
import com.bralevex.edu.module.market.view.adapter.RecyclerSizeLeftAdapter;
import com.bralevex.edu.module.market.view.adapter.RecyclerSizeRightAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MoreLinearLayout extends LinearLayout implements Checkable {

    @BindView(R.id.recycler_left)
    public RecyclerView mRecyclerViewLeft;

    @BindView(R.id.recycler_right)
    public RecyclerView mRecyclerViewRight;

    protected RecyclerSizeRightAdapter mRightAdapterDes;
    protected RecyclerSizeLeftAdapter mLeftAdapter;
    /**
     * Both adapters receive this instance in init, so setData refills it in place instead of
     * assigning a new list.
     */
    List<JSONObject> datas;

    @BindView(R.id.tv_expand)
    TextView mTvExpand;

    @BindView(R.id.tv_measure)
    TextView mTvMeasure;
    /**
     * Expanded state changed by toggle. setChecked only stores it, without informing the adapters
     * or changing the label.
     */
    boolean isExp;

    private Context mContext;

    public MoreLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public MoreLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MoreLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A null or empty mDes leaves the current headings as they were. mList must not be null,
     * because addAll would throw NullPointerException.
     */
    public void setData(String[] mDes, List<JSONObject> mList, final String[] imgs) {
        if (mDes != null && mDes.length > 0) {
            // Headings are split so the left column takes the first one: {"Size","Bust","Waist"}
            // gives left {"Size"} and right {"Bust","Waist"}, and a one-element array gives right
            // an empty array.
            String[] mNewDes2Ag = new String[1];
            String[] mNewDesOthers = new String[mDes.length - 1];
            for (int i = 0; i < mDes.length; i++) {
                if (i == 0)
                    mNewDes2Ag[0] = mDes[0];
                else
                    mNewDesOthers[i - 1] = mDes[i];
            }
            mLeftAdapter.setHeads(mNewDes2Ag);
            mRightAdapterDes.setHeads(mNewDesOthers);
        }
        // Clearing and then adding keeps the list object both adapters were constructed with.
        datas.clear();
        datas.addAll(mList);
        mRightAdapterDes.notifyDataSetChanged();
        mLeftAdapter.notifyDataSetChanged();
        // Each call installs a new listener, so a click always uses the imgs passed to the most
        // recent setData.
        mTvMeasure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putStringArray("url", imgs);
                ActivityUtils.startActivity(mContext, SizeMeasureActivity.class, bundle);
            }
        });
        // With an empty mList, the whole widget, headings included, is removed from layout.
        if (datas != null && datas.size() != 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

        // The measure link appears only when the first URL is non-empty, so a null or empty imgs
        // hides it.
        if (imgs != null && imgs.length != 0 && !StringUtil.isEmpty(imgs[0])) {
            mTvMeasure.setVisibility(VISIBLE);
        } else {
            mTvMeasure.setVisibility(GONE);
        }
    }

    /**
     * Inflation must come before ButterKnife.bind, because bind looks up the children that
     * inflation adds. datas must exist before either adapter is built.
     */
    private void init(Context context) {
        this.mContext = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_more, this, true);
        ButterKnife.bind(this);
        datas = new ArrayList<>();

        mRightAdapterDes = new RecyclerSizeRightAdapter(mContext, datas);
        mRecyclerViewRight.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        mRecyclerViewRight.addItemDecoration(new DividerItemDecoration(mContext, 1));
        mRecyclerViewRight.setAdapter(mRightAdapterDes);
        mRightAdapterDes.addHeader(0);

        mLeftAdapter = new RecyclerSizeLeftAdapter(mContext, datas);
        mRecyclerViewLeft.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        mRecyclerViewLeft.addItemDecoration(new DividerItemDecoration(mContext, 1));
        mRecyclerViewLeft.setAdapter(mLeftAdapter);
        mLeftAdapter.addHeader(0);
        mTvExpand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    public void setChecked(boolean checked) {
        isExp = checked;
    }

    @Override
    public boolean isChecked() {
        return isExp;
    }

    /**
     * Flips the flag and pushes it to both adapters. The label reads market_details_measure_nor
     * while expanded and market_details_measure_exp while collapsed.
     */
    @Override
    public void toggle() {
        isExp = !isExp;
        mRightAdapterDes.setExpand(isExp);
        mLeftAdapter.setExpand(isExp);
        mTvExpand.setText(isExp ? R.string.market_details_measure_nor : R.string.market_details_measure_exp);
    }
}
