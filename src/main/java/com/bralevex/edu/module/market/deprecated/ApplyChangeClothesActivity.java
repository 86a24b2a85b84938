/*
 * Lets the user request after-sales service for one order item. onCreate reads id, type and
 * order_type from the intent and asks the server for an options form; initUI then fills the
 * product header and installs ContentBodyAdapter with one row per form entry. Select rows write
 * the chosen key into value, and input rows write typed text into reason; all rows share these two
 * fields. onNextButtonClicked, wired by the view binder, checks that both are set, posts the
 * refund request and opens ServiceDetailActivity with the returned refund id.
 */
package com.bralevex.edu.module.market.deprecated;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ApplyRefundResult;
import com.bralevex.edu.core.net.model.RefundOpion;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.base.view.widget.mulipicker.SelectPickerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class ApplyChangeClothesActivity extends BaseActivity {

    /**
     * Package-private so the view binder can assign them; they stay null until ButterKnife.bind
     * runs in onCreate.
     */
    ImageView mImgProduct;
    TextView mName;
    TextView mSize;
    ListView mListContentBody;
    TextView mBtnNext;

    int id;
    int type;
    String order_type;
    /**
     * value holds the key of the latest item picked in any select row, and reason holds the latest
     * text of any input row. Both stay null until the user acts, which onNextButtonClicked checks.
     */
    String value, reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_change_clothes);
        // Binding comes before the request so the views exist when initUI writes into them.
        ButterKnife.bind(this);
        // type falls back to 1 and id to 0 when the extras are absent; order_type stays null if it
        // was not passed.
        type = getIntent().getIntExtra("type", 1);
        order_type = getIntent().getStringExtra("order_type");
        id = getIntent().getIntExtra("id", 0);
        // The form arrives asynchronously, so the list and header stay empty until onSuccess calls
        // initUI.
        APIUtil.getUtil().choiceServiceTwo(id, type, order_type, new WDNetServiceCallback<ResponseData<RefundOpion>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<RefundOpion>> call, Response<ResponseData<RefundOpion>> response, ResponseData<RefundOpion> responseBody) {
                RefundOpion result = responseBody.data;
                initUI(result);
            }

            @Override
            protected void onFailure(Call<ResponseData<RefundOpion>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int code, String msg) {

            }
        });
    }

    private void initUI(RefundOpion result) {
        Glide.with(HflApplication.getAppCtx()).load(result.fashion_info.imgurl).into(mImgProduct);
        mName.setText(result.fashion_info.name);
        // The size is inserted into the market_size_label format string.
        mSize.setText(String.format(getResources().getString(R.string.market_size_label), result.fashion_info.size));
        // One list row per entry of result.body; a null body gives zero rows through getCount.
        mListContentBody.setAdapter(new ContentBodyAdapter(result.body));
    }

    /**
     * Created on the first tap of any select row and reused for every later tap.
     */
    SelectPickerView pop = null;

    /**
     * Picks a layout for each entry from its form field: select, input, or anything else as
     * read-only text. getItem and getItemId return null and 0, so only getCount and getView carry
     * data.
     */
    private class ContentBodyAdapter extends BaseAdapter {
        List<RefundOpion.ContentBody> bodies;

        public ContentBodyAdapter(List<RefundOpion.ContentBody> body) {
            bodies = body;
        }

        @Override
        public int getCount() {
            return bodies == null ? 0 : bodies.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so each call
            // attaches fresh listeners bound to this position's body.
            RefundOpion.ContentBody body = bodies.get(position);
            View root = null;
            if (body.form.equals("select")) {
                root = LayoutInflater.from(ApplyChangeClothesActivity.this).inflate(R.layout.item_refund_select, null);
                TextView name = (TextView) root.findViewById(R.id.name);
                name.setText(body.title);
                final TextView tag = (TextView) root.findViewById(R.id.tag);
                // For select rows, value is treated as a list of maps with name and key entries,
                // which the picker callback reads back.
                final List list = (List) body.value;
                LinearLayout layoutSelect = (LinearLayout) root.findViewById(R.id.layout_select);
                layoutSelect.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // One picker is shared by the whole screen; each tap binds it to this
                        // row's list and tag, so every select row shows and updates its own.
                        if (pop == null) {
                            pop = new SelectPickerView(ApplyChangeClothesActivity.this);
                        }
                        pop.setListener(new SelectPickerView.PickerConfrimListener() {
                            @Override
                            public void selectItem(LinkedTreeMap item) {
                                // The wheel keeps its position when another row's list is
                                // bound, so past the end of a shorter list it gives no item.
                                if (item == null) {
                                    return;
                                }
                                // Shows the picked name in this row and stores its key as the
                                // value sent on submit.
                                tag.setText(item.get("name").toString());
                                value = item.get("key").toString();
                            }
                        });
                        // The list is bound before show, so the picker opens on this row's
                        // options.
                        pop.bindData(list);
                        pop.show(getWindow().getDecorView());
                    }
                });
            } else if (body.form.equals("input")) {
                root = LayoutInflater.from(ApplyChangeClothesActivity.this).inflate(R.layout.item_refund_input, null);
                TextView name = (TextView) root.findViewById(R.id.name);
                EditText text = (EditText) root.findViewById(R.id.reason);
                text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Copies the text on every change, so reason always holds the latest text
                        // typed into an input row.
                        reason = s.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                name.setText(body.title);
            } else {
                root = LayoutInflater.from(ApplyChangeClothesActivity.this).inflate(R.layout.item_refund_text, null);
                TextView name = (TextView) root.findViewById(R.id.name);
                TextView content = (TextView) root.findViewById(R.id.content);
                name.setText(body.title);
                // When the value is not a String, the content view keeps its layout default.
                if (body.value instanceof String) {
                    content.setText((String) body.value);
                }
            }
            return root;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Setting the title in onStart reapplies it each time the screen becomes visible again.
        setupCommonHeadTitle("申请售后");
    }

    /**
     * Checks value first, then reason, and stops with a toast at the first one that is empty. Only
     * when both are non-empty is the request sent, along with id, type and order_type from the
     * intent.
     */
    public void onNextButtonClicked() {
        if (TextUtils.isEmpty(value)) {
            ToastUtil.getInstance().showToast(this, "请选择退款原因！");
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.getInstance().showToast(this, "请输入退款说明！");
            return;
        }
        APIUtil.getUtil().applyRefund(id, type, value, reason, order_type, new WDNetServiceCallback<ResponseData<ApplyRefundResult>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<ApplyRefundResult>> call, Response<ResponseData<ApplyRefundResult>> response, ResponseData<ApplyRefundResult> responseBody) {
                ToastUtil.getInstance().showToast(ApplyChangeClothesActivity.this, responseBody.data.notice);
                Intent intent = new Intent(ApplyChangeClothesActivity.this, ServiceDetailActivity.class);
                intent.putExtra("refund_id", responseBody.data.refund_id);
                // order_type must hold a decimal integer here, or parseInt throws
                // NumberFormatException; the detail screen receives it as an int extra named
                // orderType.
                intent.putExtra("orderType", Integer.parseInt(order_type));
                startActivity(intent);
            }

            @Override
            protected void onFailure(Call<ResponseData<ApplyRefundResult>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int code, String msg) {

            }
        });
    }
}
