/*
 * Shows delivery tracking for one shipment of an order. initParams reads the order (extra "bean"),
 * an optional shipment (extra "fahuo") and the isPre flag. initView then builds an empty tracking
 * list and fills the product, school and address header from the order, so it needs a non-null
 * order. initData asks the server for entries of the shipment's kuaidi number, sets the
 * bill-number line, sorts the entries and hands them to the adapter. An observer on the adapter
 * refreshes the status line whenever that data changes. Clicking the copy button puts the bill
 * line on the clipboard.
 */
package com.bralevex.edu.module.order.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.gson.GsonHelper;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.order.model.FahuoResult;
import com.bralevex.edu.module.order.model.LogisticsModel;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.view.adapter.LogisticsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 物流信息
 */
public class MyLogisticsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_product)
    ImageView mIvProduct;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_name)
    TextView mTvName;                //学校名称
    @BindView(R.id.tv_copy)
    TextView mTvOrderSnCopy;         //复制
    @BindView(R.id.tv_bill)
    TextView mTvBill;
    @BindView(R.id.tv_address)
    TextView mTvAddress;              //收货地址
    @BindView(R.id.recycler)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.id_empty_view)
    View mEmptyView;

    /**
     * When true, the product count line is hidden.
     */
    boolean isPre;
    OrderDetailResult result;
    FahuoResult fahuo;

    LogisticsAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so it is refilled in place rather than
     * replaced.
     */
    List<LogisticsModel> mDatas;

    @Override
    public void initParams() {
        isPre = getIntent().getBooleanExtra("isPre", false);
        result = (OrderDetailResult) getIntent().getSerializableExtra("bean");
        fahuo = (FahuoResult) getIntent().getSerializableExtra("fahuo");
        // the order screens' logistics button sends only the order: its first shipment is tracked
        if (fahuo == null && result != null && !result.getFahuo().isEmpty()) {
            fahuo = result.getFahuo().get(0);
        }
    }

    @Override
    public void initView() {
        initToolbar(R.string.logistics_title);

        mDatas = new ArrayList<>();
        mAdapter = new LogisticsAdapter(this, mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        ((TextView) mEmptyView.findViewById(R.id.tv_empty)).setText(R.string.mine_none_logistics);
        mRecyclerView.setEmptyView(mEmptyView);

        // notifyDataSetChanged in initData fires onChanged, so the status text is recomputed by
        // the adapter after each reload.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mTvStatus.setText(mAdapter.getStatus());    //状态
            }
        });


        //详细地址
        mTvName.setText(result.getStudent_info().getSchoolName());
        // The address line is only set when the order has address info; otherwise the layout's
        // default text remains.
        if (result.getAddress_info() != null) {
            mTvAddress.setText(String.format(getResources().getString(R.string.logistics_address), result.getAddress_info().toString()));
        }

        //展示图片
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(getImg())).placeholder(R.mipmap.default_nor).into(mIvProduct);
        if (isPre)
            mTvNum.setVisibility(View.GONE);
        else
            mTvNum.setText(String.format(getResources().getString(R.string.logistics_count), getSize() + ""));

    }


    /**
     * The loop returns on its first pass, so the result is the first product's img. It is "" when
     * there is no order or the product list is empty.
     */
    public String getImg() {
        if (result != null) {
            for (OrderSubResult sub : result.getProducts()) {
                return sub.img;
            }
        }
        return "";
    }

    /**
     * Counts the products by walking the list, for example 3 products give 3. With no order it
     * gives 0.
     */
    public int getSize() {
        int size = 0;
        if (result != null) {
            for (OrderSubResult sub : result.getProducts()) {
                size++;
            }
        }
        return size;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_copy) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The whole displayed text is copied, including whatever the logistics_zto format adds
            // around the number.
            cmb.setPrimaryClip(ClipData.newPlainText("text", mTvBill.getText().toString()));
            ActivityUtils.toast(getResources().getString(R.string.regex_copy));
        }
    }


    @Override
    public void initData() {
        // With no shipment, no request is made: the list stays empty and the empty view shows
        // mine_none_logistics.
        if (fahuo != null) {
            doShowLoadingDialog();
            // The loading dialog shown above is hidden in all three callbacks, so every outcome
            // dismisses it.
            APINewUtil.getUtil().getPreWulius(fahuo.kuaidi, new WDNewNetServiceCallback<ResponseData>(this) {
                @Override
                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData responseData) {
                    doHideLoadingDialog();

                    // The payload arrives as an untyped list; it is written back to JSON and read
                    // again as LogisticsModel[] to get typed entries.
                    List list = (List) responseData.data;
                    JSONArray array;
                    try {
                        array = new JSONArray(GsonHelper.listToJson(list));
                        LogisticsModel[] datas = GsonHelper.getDeserializer().fromJson(
                                array.toString(), LogisticsModel[].class);   //解析Array数据
                        List<LogisticsModel> temps = new ArrayList<>();
                        for (LogisticsModel data : datas) {
                            temps.add(data);
                        }

                        // The bill number is read from the first entry in server order, before
                        // sorting, and falls back to the shipment's own kuaidi number when no
                        // entries came back.
                        if (temps.size() > 0) {  //设置快递单号
                            mTvBill.setText(String.format(getResources().getString(R.string.logistics_zto), temps.get(0).getBillCode()));
                        } else {
                            mTvBill.setText(String.format(getResources().getString(R.string.logistics_zto), fahuo.kuaidi));
                        }
                        //是否显示复制
                        mTvOrderSnCopy.setVisibility(StringUtils.isNotEmpty(mTvBill.getText().toString()) ? View.VISIBLE : View.GONE);

                        // Order follows LogisticsModel's own compareTo, which Collections.sort
                        // requires the model to provide.
                        Collections.sort(temps);
                        // Clearing and refilling mDatas, rather than assigning a new list, keeps
                        // the adapter looking at the same data.
                        mDatas.clear();
                        mDatas.addAll(temps);
                        mAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        // On a parse error, the list, bill line and copy button keep their earlier
                        // state; the dialog was already hidden at the start of onSuccess.
                        e.printStackTrace();
                    }
                }

                @Override
                protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {
                    doHideLoadingDialog();
                }

                @Override
                protected void onClientError(int errorCode, String errorMsg) {
                    doHideLoadingDialog();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id the binder looks up, including tv_empty inside the
        // empty view.
        return R.layout.activity_logistics;
    }

}
