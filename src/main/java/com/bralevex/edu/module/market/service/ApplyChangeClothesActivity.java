/*
 * Shows the return-and-refund request screen for one item. onCreate reads type and id from the
 * intent and fetches the refund options. On success, initUI fills the product header and a list
 * whose rows are built from the response body. Select rows set value through one shared picker,
 * and input rows set reason as the user types. onNextButtonClicked needs both before it sends
 * applyRefund with id and type, then opens ServiceDetailActivity with the returned refund id.
 */
package com.bralevex.edu.module.market.service;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.base.HflApplication;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.ApplyRefundResult;
import com.bralevex.edu.net.model.RefundOpion;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.utils.ToastUtil;
import com.bralevex.edu.widget.mulipicker.SelectPickerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ApplyChangeClothesActivity extends BaseActivity {
    /**
     * Created on the first select-row tap and then shared by every select row.
     */
    SelectPickerView pop = null;

    @BindView(R.id.img_product)
    ImageView mImgProduct;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.size)
    TextView mSize;

    @BindView(R.id.content_body)
    ListView mListContentBody;

    @BindView(R.id.btn_next)
    TextView mBtnNext;

    EditText editText;
    int type;
    int id;
    /**
     * value holds the key of the chosen reason, and reason holds the explanation text. Both are filled
     * by the list rows and checked before submit.
     */
    String value;
    String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_change_clothes);
        ButterKnife.bind(this);

        type = getIntent().getIntExtra("type", 1);
        // Missing extras fall back to type 1 and id 0, and both are sent unchanged to both
        // requests.
        id = getIntent().getIntExtra("id", 0);

        APIUtil.getUtil().choiceServiceTwo(id,type, new WDNetServiceCallback<ResponseData<RefundOpion>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<RefundOpion>> call, Response<ResponseData<RefundOpion>> response, ResponseData<RefundOpion> result) {
                // Only a successful response builds the screen. The error and failure handlers are
                // empty, so the header and list stay blank otherwise.
                initUI(result.data);
            }

            @Override
            protected void onFailure(Call<ResponseData<RefundOpion>> call, NetworkFailure t) {

            }
        });
    }

    private void initUI(RefundOpion result) {
        // Glide is given the application context, so the image load follows the application
        // lifecycle rather than this activity's.
        Glide.with(HflApplication.getAppCtx()).load(result.fashion_info.imgurl).into(mImgProduct);
        mName.setText(result.fashion_info.name);
        mSize.setText("尺码：" + result.fashion_info.size);
        // Each call sets a fresh adapter, and its rows write value and reason back into this
        // activity.
        mListContentBody.setAdapter(new ContentBodyAdapter(result.body));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, so the header title is applied again each time the screen returns to the
        // foreground.
        setupCommonHeadTitle("申请退货退款");
    }


    @OnClick(R.id.btn_next)
    public void onNextButtonClicked() {
        // TextUtils.isEmpty treats null and "" alike. The reason choice is checked first, so when
        // both are missing only that toast appears.
        if (TextUtils.isEmpty(value)) {
            ToastUtil.getInstance().showToast(this, "请选择退款原因！");
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.getInstance().showToast(this, "请输入退款说明！");
            return;
        }
        // value is the picked option's key, not its displayed name. On success the user is sent on
        // to the detail screen while this activity stays on the back stack.
        APIUtil.getUtil().applyRefund(id, type, value, reason, new WDNetServiceCallback<ResponseData<ApplyRefundResult>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<ApplyRefundResult>> call, Response<ResponseData<ApplyRefundResult>> response, ResponseData<ApplyRefundResult> result) {
                ToastUtil.getInstance().showToast(ApplyChangeClothesActivity.this, result.data.notice);
                Intent intent = new Intent(ApplyChangeClothesActivity.this, ServiceDetailActivity.class);
                intent.putExtra("refund_id", result.data.refund_id);
                startActivity(intent);
            }

            @Override
            protected void onFailure(Call<ResponseData<ApplyRefundResult>> call, NetworkFailure t) {

            }
        });
    }

    private class ContentBodyAdapter extends BaseAdapter {
        List<RefundOpion.ContentBody> bodies;

        public ContentBodyAdapter(List<RefundOpion.ContentBody> body) {
            this.bodies = body;
        }

        @Override
        public int getCount() {
            // A null body yields an empty list.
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
            // convertView is not reused: each call inflates a new row with fresh listeners for the
            // item at this position.
            final RefundOpion.ContentBody item = bodies.get(position);
            View view = null;
            // item.form picks the row type: "select" opens a picker, "input" collects text, and
            // anything else shows the title and its text value. A null form throws.
            if (item.form.equals("select")) {
                view = LayoutInflater.from(ApplyChangeClothesActivity.this).inflate(R.layout.item_refund_select, null);
                TextView name = (TextView) view.findViewById(R.id.name);
                name.setText(item.title);
                final TextView tag = (TextView) view.findViewById(R.id.tag);
                // Select rows expect value to be a list of maps with name and key entries, which
                // are read in selectItem.
                final List<LinkedTreeMap> list = (List<LinkedTreeMap>) item.value;
                LinearLayout layoutSelect = (LinearLayout) view.findViewById(R.id.layout_select);
                layoutSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker is created once and reused by every select row; each click
                        // binds it to the clicked row's list and tag view.
                        if (pop == null) {
                            //init data
                            pop = new SelectPickerView(ApplyChangeClothesActivity.this);
                        }
                        // The listener is replaced on every tap, so a confirmed choice updates the
                        // tapped row's tag and not the one bound earlier.
                        pop.setListener(new SelectPickerView.PickerConfrimListener() {
                            @Override
                            public void selectItem(LinkedTreeMap selectedItem) {
                                // The wheel keeps its position when another row's list is bound,
                                // so past the end of a shorter list it gives no item.
                                if (selectedItem == null) {
                                    return;
                                }
                                // The name entry is shown in the row, and the key entry becomes
                                // the value that is submitted.
                                tag.setText(selectedItem.get("name").toString());
                                value = selectedItem.get("key").toString();
                            }
                        });
                        pop.bindData(list);
                        // The picker is anchored to the window's decor view, so it does not depend
                        // on where the row sits.
                        pop.show(getWindow().getDecorView());
                    }
                });
            } else if (item.form.equals("input")) {
                view = LayoutInflater.from(ApplyChangeClothesActivity.this).inflate(R.layout.item_refund_input, null);
                TextView name = (TextView) view.findViewById(R.id.name);

                EditText editText = (EditText) view.findViewById(R.id.reason);
                // Each inflated input row gets its own watcher, but all of them write the same
                // reason field.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Every edit overwrites reason, so the last typed text is what gets submitted.
                        reason = charSequence.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                name.setText(item.title);
            } else {
                view = LayoutInflater.from(ApplyChangeClothesActivity.this).inflate(R.layout.item_refund_text, null);
                TextView name = (TextView) view.findViewById(R.id.name);
                TextView content = (TextView) view.findViewById(R.id.content);
                name.setText(item.title);
                // Any value that is not a String leaves the content text empty, while the title is
                // still shown.
                if (item.value instanceof String) {
                    content.setText((String) item.value);
                }
            }
            return view;
        }
    }

}
