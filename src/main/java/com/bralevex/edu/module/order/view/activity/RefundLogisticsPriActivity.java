/*
 * Screen where a tracking number and courier name are entered and the refund items they cover are
 * chosen. On start, loadExp fills the courier names used by the picker, and getRefundOrder fetches
 * the order's items into datas, which the adapter displays. Each request goes to a new or legacy
 * endpoint depending on bean.isNew(). The tracking number can be typed or returned from a scan
 * screen through onActivityResult. Submitting runs prepare's checks first, and only if they pass
 * does addExpress post the chosen ids and close the screen with RESULT_OK on success.
 */
package com.bralevex.edu.module.order.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.gson.GsonHelper;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.CaptureActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.mulipicker.ArrayWheelAdapter;
import com.bralevex.edu.module.base.view.widget.mulipicker.BasePickerView;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.REFUND_TYPE;
import com.bralevex.edu.module.order.model.RefundLogisticsResult;
import com.bralevex.edu.module.order.view.adapter.RefundLogisticsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

//退款快递单填写页面
public class RefundLogisticsPriActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by the companion ViewBinder, so these are null until binding and are nulled again by
     * unbind.
     */
    EditText mEtLogistics;
    TextView mEtLogisticsCompany;
    TextView mTvBatchLabel;
    RecyclerView mRecyclerView;
    CheckBox mCbAll;

    /**
     * Order and refund passed in the intent under "data"; read in initParams and used by the label
     * setup, the list seeding and each order request.
     */
    OrderSubResult bean;
    RefundLogisticsAdapter mAdapter;
    /**
     * Backing list shared with mAdapter: showList clears and refills this same instance, so the
     * adapter shows new rows without being recreated.
     */
    List<RefundLogisticsResult> datas;

    /**
     * Courier names for the picker, filled either by loadExp from the server or, if still empty
     * when the picker opens, by showCompany's built-in list.
     */
    List<String> exps = new ArrayList<>();

    void showCompany() {
        // Defaults go in only when nothing is loaded yet, so a server list that arrived first is
        // kept; a list that arrives later replaces the defaults through exps.clear().
        if (exps == null || exps.size() == 0) {
            String[] items = {"顺丰快递", "圆通快递", "京东快递", "申通快递", "韵达快递", "汇通快递", "中通快递", "宅急送", "天天快递", "E邮宝"};
            exps.addAll(Arrays.asList(items));
        }
        // The picker is created once and reused, but the adapter is set again on each open so the
        // wheel shows whatever exps holds at that moment.
        if (sizePop == null) {
            sizePop = new BasePickerView(this);
            sizePop.setAdapter(new ArrayWheelAdapter<String>(this, exps));
        } else sizePop.setAdapter(new ArrayWheelAdapter<String>(this, exps));
        sizePop.setListener(new BasePickerView.PickerConfrimListener() {
            @Override
            public void selectItem(int position) {
                // The picked position is looked up in exps and written to the company field, which
                // prepare requires to be non-empty.
                mEtLogisticsCompany.setText(exps.get(position));
            }
        });
        sizePop.show(getWindow().getDecorView());
    }

    BasePickerView sizePop;

    /**
     * Sends the tracking number, the company name and the selected item ids. It does no validation
     * itself, so callers run prepare first. The loading dialog shown here is hidden in every
     * callback, and only success sets RESULT_OK and finishes.
     */
    void addExpress() {
        doShowLoadingDialog();
        JSONArray array = new JSONArray();
        // Only the ids of chosen rows are sent; for example, two chosen rows become a two-element
        // JSON array of their ids.
        List<RefundLogisticsResult> list = mAdapter.getChoise();
        for (RefundLogisticsResult str : list) {
            array.put(str.id);
        }
        // Both branches pass identical arguments; bean.isNew() only decides which endpoint
        // receives them.
        if (bean.isNew()) {
            APINewUtil.getUtil().addExpressRefundNew(array, bean.getRefund().shop_type, mEtLogistics.getText().toString(), mEtLogisticsCompany.getText().toString(), bean.getRefund().order_sn, bean.getRefund().refund_sn, new WDNewNetServiceCallback<ResponseData>(this) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {
                    doHideLoadingDialog();
                }

                @Override
                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                    doHideLoadingDialog();
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                    doHideLoadingDialog();
                }
            });
        } else {
            APINewUtil.getUtil().addExpressRefund(array, bean.getRefund().shop_type, mEtLogistics.getText().toString(), mEtLogisticsCompany.getText().toString(), bean.getRefund().order_sn, bean.getRefund().refund_sn, new WDNewNetServiceCallback<ResponseData>(this) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {
                    doHideLoadingDialog();
                }

                @Override
                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                    doHideLoadingDialog();
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                    doHideLoadingDialog();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_logistics:
                // If checkCameraPermission returns false, the scan is not started. 12 is the
                // request code that onActivityResult matches to accept the scanned text.
                if (!checkCameraPermission()) return;
                Bundle bundle = new Bundle();
                bundle.putString("type", "logistics");
                ActivityUtils.startActivityForResult(this, CaptureActivity.class, bundle, 12);
                break;
            case R.id.lyt_company:
                //选择快递公司
                showCompany();
                break;
            case R.id.tv_all:
                //全选按钮
                if (mAdapter.isAllChecked()) {
                    mAdapter.cleanChecked();
                    ((CheckBox) view).setChecked(false);
                } else {
                    mAdapter.allChecked();
                    ((CheckBox) view).setChecked(true);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_submit:
            try {
                // prepare throws on the first failed check, so addExpress runs only when every
                // input is valid; otherwise the exception's message is shown as a toast.
                prepare();
                addExpress();
            } catch (RegexException e) {
                ToastUtil.getInstance().showToast(this, e.getMessage());
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans return before data is read, so they never overwrite the typed number.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 12:
                String result = data.getStringExtra("code");
                mEtLogistics.setText(result);
                break;
        }
    }

    @Override
    public String getPermissionTitle() {
        return "快递信息";
    }

    /**
     * Checks run in order and stop at the first failure: an empty tracking number, one longer than
     * 30 characters (a 31-character number fails here), an empty company, then no list or no
     * chosen rows.
     */
    void prepare() throws RegexException {
        if (StringUtil.isEmpty(mEtLogistics.getText().toString())) {
            throw new RegexException(getResources().getString(R.string.regex_refund_logistics));
        } else if (mEtLogistics.getText().toString().length() > 30) {
            throw new RegexException(getResources().getString(R.string.regex_refund_logistics_length));
        } else if (StringUtil.isEmpty(mEtLogisticsCompany.getText().toString())) {
            throw new RegexException(getResources().getString(R.string.regex_refund_company));
        } else if (datas == null || mAdapter.getChoise().size() == 0) {
            throw new RegexException(getResources().getString(R.string.regex_refund_product));
        }
    }

    /**
     * Replaces the contents of exps with server company names. A name uses the Chinese entry when the device is
     * Chinese or when there is no English entry at that index; otherwise it uses the English
     * entry. For example, if name is ["A","B"] and name_en is ["","b"], a non-Chinese device gets
     * ["A","b"]. All errors are ignored, so the built-in list in showCompany remains the fallback.
     */
    void loadExp() {
        APINewUtil.getUtil().getExpressCompanyList(new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                try {
                    // result.data is a map. It is turned into JSON text and parsed again so that
                    // the parallel name and name_en arrays can be read by index.
                    JSONObject jsonObject = new JSONObject(GsonHelper.mapToJson((Map) result.data));
                    JSONArray jsonArray = jsonObject.optJSONArray("name");
                    JSONArray jsonArrayEn = jsonObject.optJSONArray("name_en");
                    exps.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (StringUtil.isEmpty(jsonArrayEn.optString(i)) || LocalUtils.isChinese()) {
                            exps.add(jsonArray.optString(i));
                        } else {
                            exps.add(jsonArrayEn.optString(i));
                        }
                    }
                } catch (JSONException e) {

                }
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });
    }

    /**
     * Fetches the order's items by order_sn from the endpoint chosen by bean.isNew() and hands
     * them to showList. On errors only the dialog is hidden, and the current rows stay.
     */
    void getRefundOrder() {
        doShowLoadingDialog();
        if (bean.isNew()) {
            APINewUtil.getUtil().getRefundOrderNew(bean.getRefund().order_sn, new WDNewNetServiceCallback<ResponseData<RefundLogisticsResult[]>>(this) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {
                    doHideLoadingDialog();
                }

                @Override
                protected void onSuccess(Call<ResponseData<RefundLogisticsResult[]>> call, Response<ResponseData<RefundLogisticsResult[]>> response, ResponseData<RefundLogisticsResult[]> result) {
                    doHideLoadingDialog();
                    showList(result.data);
                }

                @Override
                protected void onFailure(Call<ResponseData<RefundLogisticsResult[]>> call, NetworkFailure t) {
                    doHideLoadingDialog();
                }
            });
        } else {
            APINewUtil.getUtil().getRefundOrder(bean.getRefund().order_sn, new WDNewNetServiceCallback<ResponseData<RefundLogisticsResult[]>>(this) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {
                    doHideLoadingDialog();
                }

                @Override
                protected void onSuccess(Call<ResponseData<RefundLogisticsResult[]>> call, Response<ResponseData<RefundLogisticsResult[]>> response, ResponseData<RefundLogisticsResult[]> result) {
                    doHideLoadingDialog();
                    showList(result.data);
                }

                @Override
                protected void onFailure(Call<ResponseData<RefundLogisticsResult[]>> call, NetworkFailure t) {
                    doHideLoadingDialog();
                }
            });
        }
    }

    void showList(RefundLogisticsResult[] arrays) {
        // A null or empty response leaves the current rows, including the one seeded in initData,
        // untouched.
        if (arrays == null || arrays.length == 0) return;
        datas.clear();
        List<RefundLogisticsResult> list = new ArrayList<>();
        if (arrays.length > 0) {
            for (int i = 0; i < arrays.length; i++) {
                list.add(arrays[i]);
            }
        }
        datas.addAll(list);
        // Every row is checked first. The row whose id matches bean.refundResult.id is then passed
        // to setChecked, and the last match wins if ids repeat. Without a match, the adapter is
        // simply refreshed.
        mAdapter.allChecked();
        int index = -1;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).id.equals(bean.refundResult.id)) index = i;
        }
        if (index >= 0) mAdapter.setChecked(index);
        else mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        datas = new ArrayList<>();
        // The list starts with one row built from the refund's id, so something is shown before
        // getRefundOrder returns.
        if (bean != null && bean.refundResult != null)
            datas.add(new RefundLogisticsResult(bean.refundResult.id));
        mAdapter = new RefundLogisticsAdapter(this, datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setChoiseMode(2);
        mAdapter.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<RefundLogisticsResult>() {
            @Override
            public void onItemClick(View view, int position, RefundLogisticsResult data) {

                // A row click only refreshes the adapter, so the rows redraw from its current
                // choices.
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mAdapter.length();
            }
        });
        // Both requests start together and complete independently; neither uses the other's
        // result.
        loadExp();
        getRefundOrder();
    }

    @Override
    public void initParams() {
        // initView and getRefundOrder dereference bean without a null check, so this extra must be
        // present.
        bean = (OrderSubResult) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        initToolbar(R.string.refund_detail_logistics_batch_title);
        // A TUIHUO refund gets the th label and a HUANHUO refund gets the hh label. Any other type
        // keeps the label defined in the layout.
        if (REFUND_TYPE.TUIHUO.getWebType().equals(bean.getRefund().type))
            mTvBatchLabel.setText(R.string.refund_detail_logistics_batch_th_label);
        else if (REFUND_TYPE.HUANHUO.getWebType().equals(bean.getRefund().type))
            mTvBatchLabel.setText(R.string.refund_detail_logistics_batch_hh_label);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_pri_logistics;
    }
}
