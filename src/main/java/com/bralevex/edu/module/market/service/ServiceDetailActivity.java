/*
 * Shows one after-sale refund request and lets the user either revoke it or enter return shipping
 * details. onCreate reads the refund id and order type from the Intent, then refundDetail fetches
 * the RefundDetail for them. Its success callback sets the header title and hands the data to
 * initUI, which fills the views and attaches click handlers chosen by flags in the response. A
 * successful courier submission and a successful revoke both call refundDetail again, so the
 * screen is rebuilt from fresh server data. The picker kept in pop survives those rebuilds.
 */
package com.bralevex.edu.module.market.service;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.base.HflApplication;
import com.bralevex.edu.module.personal.LogisticsDetailActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.RefundDetail;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.utils.ToastUtil;
import com.bralevex.edu.widget.HflListView;
import com.bralevex.edu.widget.mulipicker.SelectPickerView;

import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Response;

public class ServiceDetailActivity extends BaseActivity {

    /**
     * These are the request parameters for every call on this screen; each defaults to 0 when the
     * Intent lacks its extra.
     */
    int mRefundId, mOrderType;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.title1)
    TextView mTitle1;
    @BindView(R.id.list_li)
    HflListView mListLi;
    @BindView(R.id.revoke_apply)
    TextView mRevokeApply;
    @BindView(R.id.img_product)
    ImageView mProduct;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.size)
    TextView mSize;
    @BindView(R.id.fund_reason)
    TextView mRefundReason;
    @BindView(R.id.apply_time)
    TextView mApplyTime;
    @BindView(R.id.apply_num)
    TextView mApplyNum;
    @BindView(R.id.refund_price)
    TextView mRefundPrice;
    @BindView(R.id.refund_sn)
    TextView mRefundSn;
    @BindView(R.id.btn_save)
    TextView mBtnSave;
    @BindView(R.id.refund_info)
    TextView mRefundInfo;
    @BindView(R.id.layout_input)
    LinearLayout mLayoutInput;
    @BindView(R.id.layout_express_company)
    LinearLayout mLayoutExpressCompany;
    @BindView(R.id.company)
    TextView mCompany;
    @BindView(R.id.img_forward)
    ImageView mForward;
    @BindView(R.id.kuaidi_sn)
    EditText mKuaidiSn;

    @BindView(R.id.input1_name)
    TextView mInput1Name;

    @BindView(R.id.input2_name)
    TextView mInput2Name;
    /**
     * Created on the first tap of the courier row and reused afterwards, including after initUI
     * runs again.
     */
    SelectPickerView pop = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        ButterKnife.bind(this);
        mRefundId = getIntent().getIntExtra("refund_id", 0);
        mOrderType = getIntent().getIntExtra("orderType", 0);

        // Views are bound before the request starts, so initUI can fill them whenever the response
        // arrives.
        refundDetail();
    }

    private void refundDetail() {
        APIUtil.getUtil().fetchRefundDetail(mRefundId, mOrderType, new WDNetServiceCallback<ResponseData<RefundDetail>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<RefundDetail>> call, Response<ResponseData<RefundDetail>> response, ResponseData<RefundDetail> result) {

                // Assumes result.data is present; the screen title comes from the response, not
                // from the layout.
                setupCommonHeadTitle(result.data.navbar_title);
                initUI(result.data);
            }

            @Override
            protected void onFailure(Call<ResponseData<RefundDetail>> call, NetworkFailure t) {

            }
        });
    }

    /**
     * result is final because the click handlers and the adapter read it after this method
     * returns. Each call, which happens after every reload, replaces those handlers with ones that
     * capture the newest data.
     */
    private void initUI(final RefundDetail result) {

        mTitle.setText(result.title);
        mTitle1.setText(result.title1);
        // Only a show value of exactly 1 reveals the revoke action; any other value hides it.
        if (result.button.show == 1) {
            mRevokeApply.setVisibility(View.VISIBLE);
            mRevokeApply.setText(result.button.name);
            mRevokeApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog's message comes from the server in button.tips. The negative
                    // button performs the revoke, and the positive one only closes the dialog.
                    AlertDialog dialog = new AlertDialog.Builder(ServiceDetailActivity.this).setTitle("提示")
                            .setMessage(result.button.tips)
                            .setNegativeButton("撤销", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    revokeApply();
                                }
                            }).setPositiveButton("不撤销", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                }
                            }).create();
                    dialog.show();
                }
            });
        } else {
            mRevokeApply.setVisibility(View.GONE);
        }
        // Shows one row per string in result.li. getView inflates a fresh item_li row on each call
        // and puts the string at that position into it.
        mListLi.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return result.li.length;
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
            public View getView(int position, View view, ViewGroup parent) {
                view = LayoutInflater.from(ServiceDetailActivity.this).inflate(R.layout.item_li, null);
                TextView content = (TextView) view.findViewById(R.id.content);
                content.setText(result.li[position]);
                return view;
            }
        });
        // The image loads through the application context, so the request is not tied to this
        // activity's lifecycle.
        Glide.with(HflApplication.getAppCtx()).load(result.body.fashion_info.imgurl).into(mProduct);
        mName.setText(result.body.fashion_info.name);
        mSize.setText("尺码：" + result.body.fashion_info.size);
        mApplyTime.setText(result.body.created_at);
        mRefundReason.setText(result.body.reason);
        // Appending an empty string turns the count into text before it reaches setText.
        mApplyNum.setText(result.body.tui_kuan_num + "");
        mRefundPrice.setText("¥" + result.body.tui_kuan_money);
        mRefundSn.setText(result.body.refund_sn);
        // A missing submit block is treated the same as show == 0.
        if (result.submit == null || result.submit.show == 0) {
            mBtnSave.setVisibility(View.GONE);
        } else {
            mBtnSave.setVisibility(View.VISIBLE);
            mBtnSave.setText(result.submit.name);
            // If either stored courier value is empty, the button submits what the user entered.
            // Only when both are present does it open the logistics screen instead.
            if (TextUtils.isEmpty(result.submit.shang_kuaidi_info) || TextUtils.isEmpty(result.submit.shang_kuaidi_company)) {
                mBtnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Submitting needs a non-empty tracking number and a chosen company. For
                        // example, number "123" with the company row still showing the placeholder
                        // gives the empty-info toast and sends no request.
                        String kuaidi = mKuaidiSn.getText().toString();
                        String kuaidi_company = mCompany.getText().toString();
                        // The company text starts out as the "please choose" placeholder, which is
                        // not empty, so the placeholder is also treated as an unchosen company.
                        if (TextUtils.isEmpty(kuaidi) || TextUtils.isEmpty(kuaidi_company)
                                || "请选择快递公司".equals(kuaidi_company)) {
                            ToastUtil.getInstance().showToast(ServiceDetailActivity.this, "快递信息不能为空！");
                        } else {
                            // Order type comes before refund id here, the reverse of the argument
                            // order used by fetchRefundDetail and revokeApply.
                            APIUtil.getUtil().addKuaidi(mOrderType, mRefundId,
                                    kuaidi, kuaidi_company, new WDNetServiceCallback<ResponseData>(ServiceDetailActivity.this) {
                                        @Override
                                        protected void onClientError(int errorCode, String errorMsg) {

                                        }

                                        @Override
                                        protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {

                                            ToastUtil.getInstance().showToast(ServiceDetailActivity.this, "提交成功！");
                                            // Reloading lets the server's new state decide again
                                            // which button and which input rows are shown.
                                            refundDetail();
                                        }

                                        @Override
                                        protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                                        }
                                    });
                        }
                    }
                });
            } else {
                mBtnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看物流
                        Intent intent = new Intent(ServiceDetailActivity.this, LogisticsDetailActivity.class);
                        // The stored courier number and company are passed under these extra keys.
                        intent.putExtra("kuaidi", result.submit.shang_kuaidi_info);
                        intent.putExtra("kuai_di_company", result.submit.shang_kuaidi_company);
                        startActivity(intent);
                    }
                });
            }
        }
        mRefundInfo.setText(result.body.title);
        // input drives the courier form: entry 0 supplies the company row and entry 1 the tracking
        // number. A non-empty list must therefore hold at least two entries, or get(1) throws.
        if (result.input == null || result.input.size() == 0) {
            mLayoutInput.setVisibility(View.GONE);
        } else {
            mLayoutInput.setVisibility(View.VISIBLE);
            // A non-empty kuaidi_list makes the company row selectable and shows the forward
            // arrow. Otherwise the company is display-only text, and the arrow is made invisible
            // while keeping its space.
            if (result.input.get(0).kuaidi_list != null && result.input.get(0).kuaidi_list.size() > 0) {
                mLayoutExpressCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pop == null) {
                            pop = new SelectPickerView(ServiceDetailActivity.this);
                            // The list is bound only when pop is first created, so later reloads
                            // keep the first list that was fetched.
                            pop.bindData(result.input.get(0).kuaidi_list, 1);
                            pop.setListener(new SelectPickerView.PickerConfrimListener() {
                                @Override
                                public void selectItem(LinkedTreeMap selectedItem) {
                                    // Keeps the value of the last key in the map's iteration
                                    // order, which for a LinkedTreeMap is insertion order. For
                                    // example, entries a→"x" then b→"y" set the company to "y". An
                                    // empty map leaves an empty string, which submission rejects.
                                    // Each value must be a String, or the cast throws.
                                    Iterator<String> iter = selectedItem.keySet().iterator();
                                    String value = "";
                                    // 遍历
                                    while (iter.hasNext()) {
                                        String key = iter.next();
                                        value = (String) selectedItem.get(key);
                                    }
                                    mCompany.setText(value);
                                }
                            });
                        }
                        // The picker is anchored to the window's root view.
                        pop.show(getWindow().getDecorView());
                    }
                });
                mForward.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(result.input.get(0).kuai_di_name)) {
                    mCompany.setText(result.input.get(0).kuai_di_name);
                } else {
                    // This placeholder is not empty, so the submit handler checks for it
                    // explicitly.
                    mCompany.setText("请选择快递公司");
                }
            } else {
                mCompany.setText(result.input.get(0).kuai_di_name);
                mForward.setVisibility(View.INVISIBLE);
            }

            // An existing tracking number fills the field and locks it against edits. An empty one
            // unlocks the field and clears any earlier text.
            if (TextUtils.isEmpty(result.input.get(1).kuai_di_sn)) {
                mKuaidiSn.setEnabled(true);
                mKuaidiSn.setText("");
            } else {
                mKuaidiSn.setText(result.input.get(1).kuai_di_sn);
                mKuaidiSn.setEnabled(false);
                mKuaidiSn.setText(result.input.get(1).kuai_di_sn);
            }

            mInput1Name.setText(result.input.get(0).name);
            mInput2Name.setText(result.input.get(1).name);
        }
    }

    /**
     * This runs only from the revoke confirmation dialog.
     */
    private void revokeApply() {
        APIUtil.getUtil().revokeApply(mRefundId, mOrderType, new WDNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {

                ToastUtil.getInstance().showToast(ServiceDetailActivity.this, "撤销成功");
                // RESULT_OK tells the launching screen that the request changed; the reload then
                // redraws this screen from the server's reply.
                setResult(RESULT_OK);
                refundDetail();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });
    }


}
