/*
 * Shows the after-sales detail of one refund, identified by a refund id and an order type read
 * from the launching intent. refundDetail fetches the detail, and on success it sets the header
 * title and passes the data to initUI. initUI fills the bound views and wires the revoke button,
 * the process list, the submit button and the courier input area according to flags and lists in
 * the response. mRefundId and mOrderType are sent with every request. A successful courier
 * submission calls refundDetail again, so initUI can run several times per screen and resets
 * visibility, listeners and the cached picker on each pass.
 */
package com.bralevex.edu.module.market.deprecated;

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

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.RefundDetail;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.base.view.activity.WebAboutActivity;
import com.bralevex.edu.module.base.view.widget.mulipicker.SelectPickerView;
import com.bralevex.edu.module.base.view.widget.scroll.HflListView;

import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 退货/退款/换货详情
 */
@Deprecated
public class ServiceDetailActivity extends BaseActivity {
    // Views are bound by ServiceDetailActivity$$ViewBinder
    TextView mTitle;
    TextView mTitle1;
    HflListView mListLi;
    TextView mRevokeApply;
    ImageView mProduct;
    TextView mName;
    TextView mSize;
    TextView mRefundReason;
    TextView mApplyTime;
    TextView mApplyNum;
    TextView mRefundPrice;
    TextView mRefundSn;
    TextView mBtnSave;
    TextView mRefundInfo;
    LinearLayout mLayoutInput;
    LinearLayout mLayoutExpressCompany;
    /**
     * Holds either the chosen courier name or the placeholder text; its current text is what gets
     * submitted.
     */
    TextView mCompany;
    ImageView mForward;
    EditText mKuaidiSn;
    TextView mInput1Name;
    TextView mInput2Name;

    /**
     * Read from the "orderType" extra, 0 when absent, and passed unchanged to the detail, submit
     * and revoke requests.
     */
    int mOrderType;

    /**
     * Read from the "refund_id" extra, with 0 when absent; no request checks it first.
     */
    int mRefundId;

    /**
     * Courier picker created on the first click after a load; initUI sets it back to null whenever
     * a courier list arrives, so the next click rebuilds it with that list.
     */
    SelectPickerView pop = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);

        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and every lookup is required.
        ButterKnife.bind(this);

        mRefundId = getIntent().getIntExtra("refund_id", 0);
        mOrderType = getIntent().getIntExtra("orderType", 0);
        // The request is sent only after binding, because its success path writes into the bound
        // view fields.
        refundDetail();
    }


    //拉取售后详情页信息
    private void refundDetail() {
        APIUtil.getUtil().fetchRefundDetail(mRefundId, mOrderType, new WDNetServiceCallback<ResponseData<RefundDetail>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<RefundDetail>> call, Response<ResponseData<RefundDetail>> response, final ResponseData<RefundDetail> result) {
                // The header title comes from the response, so it appears only once the load has
                // succeeded.
                setupCommonHeadTitle(result.data.navbar_title);
                initUI(result.data);
            }

            // Both failure hooks are empty, so a failed load or a client error leaves the views as
            // they were.
            @Override
            protected void onFailure(Call<ResponseData<RefundDetail>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }
        });
    }

    //初始化界面
    private void initUI(final RefundDetail result) {

        // initUI reads result.button, result.li and result.body without null checks; only submit
        // and input are tested for null.
        mTitle.setText(result.title);
        mTitle1.setText(result.title1);

        //撤销申请按钮
        if (result.button.show == 1) {
            // Reached only when button.show is exactly 1; any other value hides the button, and
            // the confirm message comes from button.tips.
            mRevokeApply.setVisibility(View.VISIBLE);
            mRevokeApply.setText(result.button.name);
            mRevokeApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In this dialog the negative button runs the revoke, while the positive
                    // button only dismisses the dialog.
                    new AlertDialog.Builder(ServiceDetailActivity.this)
                            .setTitle(R.string.normal_remind)
                            .setMessage(result.button.tips)
                            .setNegativeButton("撤销", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    revokeApply();
                                }
                            })
                            .setPositiveButton("不撤销", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            });
        } else {
            mRevokeApply.setVisibility(View.GONE);
        }
        //售后流程说明
        mListLi.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The list shows one row for each string in result.li; an empty array gives an
                // empty list.
                return result.li.length;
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
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Every call inflates a fresh row, ignoring the recycled view passed in, and puts
                // li[i] into its content TextView.
                view = LayoutInflater.from(ServiceDetailActivity.this).inflate(R.layout.item_li, null);
                ((TextView) view.findViewById(R.id.content)).setText(result.li[i]);
                return view;
            }
        });

        //商品信息、申请详情
        Glide.with(HflApplication.getAppCtx()).load(result.body.fashion_info.imgurl).into(mProduct);
        mName.setText(result.body.fashion_info.name);
        // market_size_label is used as a format string that takes the size as its argument.
        mSize.setText(String.format(getResources().getString(R.string.market_size_label), result.body.fashion_info.size));
        mApplyTime.setText(result.body.created_at);
        mRefundReason.setText(result.body.reason);
        // Concatenating with "" turns the value into a String, so the String overload of setText
        // is used.
        mApplyNum.setText(result.body.tui_kuan_num + "");
        mRefundPrice.setText("¥" + result.body.tui_kuan_money);
        mRefundSn.setText(result.body.refund_sn);

        //按钮
        if (result.submit != null && result.submit.show != 0) {
            // Shown when submit exists and show is non-zero, which is looser than the revoke
            // button's test for exactly 1.
            mBtnSave.setVisibility(View.VISIBLE);
            mBtnSave.setText(result.submit.name);

            //已有商家快递信息时打开物流详情
            if (!TextUtils.isEmpty(result.submit.shang_kuaidi_info) && !TextUtils.isEmpty(result.submit.shang_kuaidi_company)) {
                // When both merchant courier fields are non-empty, the button opens
                // WebAboutActivity with those two values as extras instead of submitting.
                mBtnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServiceDetailActivity.this, WebAboutActivity.class);
                        intent.putExtra("kuaidi", result.submit.shang_kuaidi_info);
                        intent.putExtra("kuai_di_company", result.submit.shang_kuaidi_company);
                        startActivity(intent);
                    }
                });
            } else {
                //提交快递公司和快递单号
                mBtnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String sn = mKuaidiSn.getText().toString();
                        // Both inputs are read at click time; for example, a number "SF123" with
                        // the company still showing the placeholder fails the check below and only
                        // shows the empty-info toast.
                        String company = mCompany.getText().toString();
                        // The company label is prefilled with "请选择快递公司" when no name is known, so
                        // that placeholder text is treated as empty.
                        if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(company) && !"请选择快递公司".equals(company))
                            APIUtil.getUtil().addKuaidi(mOrderType, mRefundId, sn, company, new WDNetServiceCallback<ResponseData>(ServiceDetailActivity.this) {
                                @Override
                                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                                    ToastUtil.getInstance().showToast(ServiceDetailActivity.this, "提交成功！");

                                    // On success the detail is fetched again, so initUI redraws
                                    // the screen from whatever the server now returns.
                                    refundDetail();
                                }

                                @Override
                                protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                                }

                                @Override
                                protected void onClientError(int errorCode, String errorMsg) {

                                }
                            });
                        else
                            ToastUtil.getInstance().showToast(ServiceDetailActivity.this, "快递信息不能为空！");
                    }
                });
            }
        } else {
            // With no submit block, or with show equal to 0, the button is hidden and keeps no
            // role on this screen.
            mBtnSave.setVisibility(View.GONE);
        }

        //退货信息
        mRefundInfo.setText(result.body.title);
        //input
        if (result.input != null && result.input.size() != 0) {
            // Once the list is non-empty, the code reads entries 0 and 1, so it needs at least
            // two: entry 0 holds the courier company and entry 1 the tracking number.
            mLayoutInput.setVisibility(View.VISIBLE);
            //快递名称
            if (result.input.get(0).kuaidi_list != null && result.input.get(0).kuaidi_list.size() > 0) {
                // Dropping any picker from an earlier load makes the next click build one from
                // this load's kuaidi_list.
                pop = null;
                mLayoutExpressCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker is built on the first click after each load and keeps that
                        // load's kuaidi_list.
                        if (pop == null) {
                            pop = new SelectPickerView(ServiceDetailActivity.this);
                            pop.bindData(result.input.get(0).kuaidi_list, 1);
                            pop.setListener(new SelectPickerView.PickerConfrimListener() {
                                @Override
                                public void selectItem(LinkedTreeMap selectedItem) {
                                    // key ends up holding the value stored under the last key the
                                    // loop visits; for a one-entry map k to v, the label becomes
                                    // v.
                                    String key = "";
                                    for (String k : (Set<String>) selectedItem.keySet())
                                        key = (String) selectedItem.get(k);
                                    mCompany.setText(key);
                                }
                            });
                        }
                        // The picker is shown against the window's decor view on every click,
                        // whether it was just built or reused.
                        pop.show(getWindow().getDecorView());
                    }
                });

                // The forward arrow appears only when there is a list to pick from; with no list
                // it is made INVISIBLE, which keeps its space in the layout.
                mForward.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(result.input.get(0).kuai_di_name))
                    mCompany.setText(result.input.get(0).kuai_di_name);
                else
                    mCompany.setText("请选择快递公司");

            } else {
                // Without a courier list the server's name is shown as it is, and the picker is
                // not set up here.
                mCompany.setText(result.input.get(0).kuai_di_name);
                mForward.setVisibility(View.INVISIBLE);
            }
            //快递单号
            if (TextUtils.isEmpty(result.input.get(1).kuai_di_sn)) {
                // With no stored number the field is cleared and left editable, so the user can
                // type one before submitting.
                mKuaidiSn.setEnabled(true);
                mKuaidiSn.setText("");
            } else {
                // A stored number is shown and the field disabled, so the user cannot change it.
                mKuaidiSn.setText(result.input.get(1).kuai_di_sn);
                mKuaidiSn.setEnabled(false);
                mKuaidiSn.setText(result.input.get(1).kuai_di_sn);
            }
            // Both row labels come from the input entries, not from fixed strings.
            mInput1Name.setText(result.input.get(0).name);
            mInput2Name.setText(result.input.get(1).name);
        } else {
            // An absent or empty input list hides the whole courier section.
            mLayoutInput.setVisibility(View.GONE);
        }

    }

    /**
     * 撤销申请
     */
    private void revokeApply() {
        // Revokes the same refund that the screen shows, using the id and order type from the
        // intent.
        APIUtil.getUtil().revokeApply(mRefundId, mOrderType, new WDNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                ToastUtil.getInstance().showToast(ServiceDetailActivity.this, "撤销成功");
                // The activity stays open and is not reloaded; the caller receives RESULT_OK once
                // this activity finishes.
                setResult(RESULT_OK);
            }

            // Both failure hooks are empty, so a failed revoke shows nothing beyond what the
            // shared callback might do.
            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }
        });
    }
}
