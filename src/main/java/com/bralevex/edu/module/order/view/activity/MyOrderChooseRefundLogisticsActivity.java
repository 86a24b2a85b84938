/*
 * Shows a list of refund logistics entries passed in through the intent, lets the user tick
 * entries or select all, and returns the adapter's choice to the caller. initParams reads the list
 * and the preselected id. initView builds the adapter and wires a data observer that rewrites the
 * total label on every list refresh. initData then checks the entry whose id matches. Tapping the
 * confirm view checks through prepare that something is chosen, then sets RESULT_OK with the
 * choice under "data" and finishes.
 */
package com.bralevex.edu.module.order.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.order.model.RefundLogisticsResult;
import com.bralevex.edu.module.order.view.adapter.RefundLogisticsAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderChooseRefundLogisticsActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView mRecyclerView;
    TextView mTvTotal;

    List<RefundLogisticsResult> mDatas;
    RefundLogisticsAdapter mAdapter;
    String id;
    int position = -1;

    @Override
    protected boolean isPortrait() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm view is handled here; on a RegexException the activity stays open and
        // shows the message as a toast.
        if(v.getId() == R.id.tv_define){
            try {
                prepare();
                Intent intent = new Intent();
                intent.putExtra("data", mAdapter.getChoise());
                setResult(Activity.RESULT_OK, intent);
                finish();
            } catch (RegexException e) {
                ToastUtil.getInstance().showToast(this, e.getMessage());
            }
        }
    }

    void prepare() throws RegexException {
        // A length of zero blocks confirmation with the order_refund_choose_tip text.
        if(mAdapter.length() == 0){
            throw new RegexException(getResources().getString(R.string.order_refund_choose_tip));
        }
    }

    public void onCheck(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // cleanChecked refreshes the list itself, so the total label refreshes after either
            // branch.
            mAdapter.allChecked();
            // notifyDataSetChanged also fires the observer registered in initView, so the total
            // label follows the new selection.
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.cleanChecked();
        }
    }

    @Override
    public void initParams() {
        id = getIntent().getStringExtra("id");
        mDatas = (ArrayList<RefundLogisticsResult>) getIntent().getSerializableExtra("data");
        // A missing "data" extra gives an empty list, so the loop in initData runs zero times.
        if(mDatas == null) mDatas = new ArrayList<RefundLogisticsResult>();
    }

    @Override
    public void initView() {
        initToolbar(R.string.refund_detail_logistics_title);
        if (mDatas == null)
            mDatas = new ArrayList<RefundLogisticsResult>();
        mAdapter = new RefundLogisticsAdapter(this, mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), 0));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setChoiseMode(2);
        mAdapter.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<RefundLogisticsResult>() {
            @Override
            public void onItemClick(View view, int position, RefundLogisticsResult data) {
                // Any item tap refreshes the whole list, which in turn triggers the observer below
                // to redraw the total.
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver(){
            @Override
            public void onChanged() {
                int length = mAdapter.length();
                // The string resource takes two arguments, the adapter's item count and its
                // length() value, and it is parsed with Html.fromHtml so it may hold markup.
                mTvTotal.setText(Html.fromHtml(String.format(getResources().getString(R.string.refund_order_edit_total), "" + mAdapter.getItemCount(), "" + length)));
            }
        });
    }

    @Override
    public void initData() {
        for(int i = 0; i < mDatas.size(); i++){
            // The last index whose id matches wins; if none matches, position stays -1 and that
            // value is passed to setChecked.
            if(mDatas.get(i).id.equals(id)){
                position = i;
            }
        }
        mAdapter.setChecked(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_refund_logistics_list;
    }
}
