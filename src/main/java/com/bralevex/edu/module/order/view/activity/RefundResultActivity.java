/*
 * Shows the detail of one refund, return or exchange request for an order item, and lets the user
 * cancel it, submit return shipping details or copy addresses and tracking numbers. The
 * OrderSubResult passed in the launching intent under "data" is read by initParams and is the
 * state every other method reads, so it must be set before initData or initView run. initData sets
 * up the progress list, shows a loading dialog and calls getRefund, whose success callback feeds
 * the server records into that bean and then repaints the product header (initView), the status
 * block (setTop) and the detail block (setBot). setTop and setBot inflate their ViewStub layouts
 * on first use only and refill the same views on each reload. Coming back from the logistics
 * screen with RESULT_OK triggers a reload; a successful cancel opens the order list and closes
 * this screen.
 */
package com.bralevex.edu.module.order.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.DateUtil;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.CommunityList;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.ShowBigImagActivity;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.REFUND_TYPE;
import com.bralevex.edu.module.order.model.ReasonDic;
import com.bralevex.edu.module.order.model.RefundResult;
import com.bralevex.edu.module.order.view.adapter.ChoicePicAdapter;
import com.bralevex.edu.module.order.view.adapter.RefundDetailAdapter;
import com.bralevex.edu.module.order.view.adapter.RefundResultAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RefundResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Progress strip bound by the ViewBinder; its grid gets one column per adapter item so every
     * step sits in a single row.
     */
    RecyclerView mRecyclerView_;
    FlagTextView mTvName;
    TextView mTvSize;
    TotalTextView mTvPrice;
    ImageView mIvProduct;
    TextView mTvStatus;
    TextView mTvLimit;
    /**
     * Logistics entry row, visible only while the request status is "4"; tapping it opens the
     * logistics screen.
     */
    View mLytLogistics;
    /**
     * Taken from the intent in initParams and updated in place by bindRefund on each successful
     * load; every render method reads it.
     */
    OrderSubResult bean;
    /**
     * Null until the top ViewStub has been inflated; once set it is reused, since a ViewStub can
     * only be inflated once.
     */
    View mVTop;
    /**
     * Same role as mVTop for the bottom ViewStub.
     */
    View mVBot;

    RefundResultAdapter mAdapter;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_market, menu);
        return true;
    }


    @Override
    public void onClick(View view) {
        // One handler serves the logistics row wired by the binder and the undo, copy and
        // tracking-copy views wired in setTop and setBot.
        switch (view.getId()) {
            case R.id.lyt_logistics:
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                // Request code 12 is the value onActivityResult checks before reloading.
                ActivityUtil.startActivityForResult(this, RefundLogisticsPriActivity.class, bundle, 12);
                break;
            case R.id.btn_undo:
                cancel();
                break;
            case R.id.btn_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the return receiver, address and phone from the app config as three
                // newline-separated lines.
                cmb.setPrimaryClip(ClipData.newPlainText("text", HflApplication.getAppCtx().getConfigBean().getReturn_receiver() + "\n" + HflApplication.getAppCtx().getConfigBean().getReturn_address() + "\n" + HflApplication.getAppCtx().getConfigBean().getReturn_phone()));
                ActivityUtils.toast(getResources().getString(R.string.regex_copy));
                break;
            case R.id.tv_kuaidi_copy:
                ClipboardManager cmb1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Looked up through the activity because the inflated bottom layout is part of the
                // activity's view tree after setBot has run.
                cmb1.setPrimaryClip(ClipData.newPlainText("text", ((TextView) findViewById(R.id.tv_kuaidi)).getText().toString()));
                ActivityUtils.toast(getResources().getString(R.string.regex_copy));
                break;
            case R.id.tv_kuaidi_shang_copy:
                ClipboardManager cmb11 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb11.setPrimaryClip(ClipData.newPlainText("text", ((TextView) findViewById(R.id.tv_kuaidi_shang)).getText().toString()));
                ActivityUtils.toast(getResources().getString(R.string.regex_copy));
                break;
        }
    }

    /**
     * Loads the refund records and repaints the screen; isNew selects the newer or older endpoint,
     * and both branches handle the result identically.
     */
    void getRefund() {
        if (bean.isNew()) {
            APINewUtil.getUtil().refundDetailNew(bean.getRefund().order_sn, bean.getRefund().shop_type, bean.getRefund().refund_sn, new WDNewNetServiceCallback<ResponseData<RefundResult[]>>(this) {
                @Override
                protected void onSuccess(Call<ResponseData<RefundResult[]>> call, Response<ResponseData<RefundResult[]>> response, ResponseData<RefundResult[]> result) {
                    RefundResult[] data = result.data;
                    // Hands the returned records and the shop type to the bean so setTop, setBot
                    // and initView all see the refreshed data.
                    bean.bindRefund(data, bean.getRefund().shop_type);
                    if (bean.getType() != null) {
                        mAdapter.setRefund(bean, bean.getType());
                        // Columns equal the item count, e.g. 3 progress steps give a 3-column
                        // grid, so the steps line up in one row.
                        mRecyclerView_.setLayoutManager(new GridLayoutManager(RefundResultActivity.this, mAdapter.getItemCount()));
                    }
                    // Order matters: the header, top block and bottom block each read the bean as
                    // it was just updated.
                    initView();
                    setTop();
                    setBot();
                    // Hides the dialog shown by initData or onActivityResult once the views are
                    // filled.
                    doHideLoadingDialog();
                }

                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }

                @Override
                protected void onFailure(Call<ResponseData<RefundResult[]>> call, NetworkFailure t) {

                }
            });
        } else {
            APINewUtil.getUtil().refundDetail(bean.getRefund().order_sn, bean.getRefund().shop_type, bean.getRefund().refund_sn, new WDNewNetServiceCallback<ResponseData<RefundResult[]>>(this) {
                @Override
                protected void onSuccess(Call<ResponseData<RefundResult[]>> call, Response<ResponseData<RefundResult[]>> response, ResponseData<RefundResult[]> result) {
                    RefundResult[] data = result.data;
                    bean.bindRefund(data, bean.getRefund().shop_type);
                    if (bean.getType() != null) {
                        mAdapter.setRefund(bean, bean.getType());
                        mRecyclerView_.setLayoutManager(new GridLayoutManager(RefundResultActivity.this, mAdapter.getItemCount()));
                    }
                    initView();
                    setTop();
                    setBot();
                    doHideLoadingDialog();
                }

                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }

                @Override
                protected void onFailure(Call<ResponseData<RefundResult[]>> call, NetworkFailure t) {

                }
            });
        }
    }

    /**
     * Withdraws the request using the shop type, the bean id and the refund number; isNew picks
     * the endpoint as in getRefund.
     */
    void cancel() {
        if (bean.isNew()) {
            APINewUtil.getUtil().cancelRefundNew(bean.getRefund().shop_type, bean.id, bean.getRefund().refund_sn, new WDNewNetServiceCallback<ResponseData>(this) {
                @Override
                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                    // After a successful cancel the order list is opened and this screen is
                    // finished, so back navigation does not land on the withdrawn request.
                    ActivityUtils.startActivity(RefundResultActivity.this, MyOrdersActivity.class);
                    finish();
                }

                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }

                @Override
                protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                }
            });
        } else {
            APINewUtil.getUtil().cancelRefund(bean.getRefund().shop_type, bean.id, bean.getRefund().refund_sn, new WDNewNetServiceCallback<ResponseData>(this) {
                @Override
                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                    ActivityUtils.startActivity(RefundResultActivity.this, MyOrdersActivity.class);
                    finish();
                }

                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }

                @Override
                protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the logistics screen, launched with code 12, reloads the
        // data.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            doShowLoadingDialog();
            getRefund();
        }
    }

    /**
     * Builds the shipping-fee line shown in the refund details; returns an empty string when the
     * refund has no product.
     */
    String makeLogistics() {
        String logistics = "";
        if (bean.getRefund().product != null) {
            double money = StringUtil.parseDouble(bean.getRefund().product.express_fee);
            // A positive fee uses the formatted label with the amount as Double text, e.g. "10"
            // parses to 10.0 and is shown as "10.0"; zero or a value parse-failing to zero or
            // below shows the no-fee label.
            if (money > 0) {
                logistics = String.format(getResources().getString(R.string.refund_logistics_label), money + "");
            } else {
                logistics = getResources().getString(R.string.refund_logistics_none_label);
            }
        }
        return logistics;
    }

    /**
     * Picks the bottom layout by request type: refund and return share one layout, exchange uses
     * another, and any other type leaves the stub untouched.
     */
    void setBot() {
        // After the first inflation the stub is no longer in the view tree, so this lookup can
        // come back null on reloads; it is only used while mVBot is still null.
        ViewStub viewStub = (ViewStub) findViewById(R.id.vs_refund_bot);

        if (REFUND_TYPE.TUIKUAN.getWebType().equals(bean.getRefund().type) || REFUND_TYPE.TUIHUO.getWebType().equals(bean.getRefund().type)) {
            if (mVBot == null) {
                viewStub.setLayoutResource(R.layout.include_refund_detail_bottom_tuikuan);
                mVBot = viewStub.inflate();
            }
            final TextView tvSn = (TextView) mVBot.findViewById(R.id.tv_refund_sn);
            final TextView tvReason = (TextView) mVBot.findViewById(R.id.tv_reason);
            final TextView tvPrice = (TextView) mVBot.findViewById(R.id.tv_refund_price);
            final TextView tvLogistics = (TextView) mVBot.findViewById(R.id.tv_logistics);
            final TextView tvRemark = (TextView) mVBot.findViewById(R.id.tv_remark);
            final TextView tvDate = (TextView) mVBot.findViewById(R.id.tv_date);
            final View lytKuaidi = mVBot.findViewById(R.id.lyt_kuaidi);
            final TextView tvKuaidi = (TextView) mVBot.findViewById(R.id.tv_kuaidi);
            final TextView tvKuaidiCom = (TextView) mVBot.findViewById(R.id.tv_kuaidi_company);
            final TextView tvCopy = (TextView) mVBot.findViewById(R.id.tv_kuaidi_copy);
            // Fills the evidence-picture grid before the text fields; it is called on every
            // reload.
            setBotPz(mVBot);
            tvSn.setText(bean.getRefund().refund_sn);
            tvReason.setText(getResources().getString(ReasonDic.getReason(bean.getRefund().reason)));
            // The price is shown with a yuan sign prefixed to the product's price text.
            tvPrice.setText("¥" + bean.getRefund().product.price);
            tvLogistics.setText(makeLogistics());
            tvRemark.setText(bean.getRefund().details_reason);
            tvDate.setText(bean.getRefund().after_time);
            // The tracking section appears only when a tracking number exists, and only then is
            // the copy view given a click listener.
            if (StringUtil.isNotEmpty(bean.getRefund().kuaidi_info)) {
                lytKuaidi.setVisibility(View.VISIBLE);
                tvCopy.setOnClickListener(this);
                tvKuaidi.setText(bean.getRefund().kuaidi_info);
                tvKuaidiCom.setText(bean.getRefund().kuaidi_company);
            } else {
                // GONE here collapses the space, whereas the exchange layout below uses INVISIBLE
                // and keeps it.
                lytKuaidi.setVisibility(View.GONE);
            }
        } else if (REFUND_TYPE.HUANHUO.getWebType().equals(bean.getRefund().type)) {
            if (mVBot == null) {
                viewStub.setLayoutResource(R.layout.include_refund_detail_bottom_huanhuo);
                mVBot = viewStub.inflate();
            }
            final TextView tvSn = (TextView) mVBot.findViewById(R.id.tv_refund_sn);
            final TextView tvReason = (TextView) mVBot.findViewById(R.id.tv_reason);
            final TextView tvSize = (TextView) mVBot.findViewById(R.id.tv_refund_size);
            final TextView tvName = (TextView) mVBot.findViewById(R.id.tv_address_name);
            final TextView tvPhone = (TextView) mVBot.findViewById(R.id.tv_address_phone);
            final TextView tvAddress = (TextView) mVBot.findViewById(R.id.tv_address_text);
            final TextView tvRemark = (TextView) mVBot.findViewById(R.id.tv_remark);
            final TextView tvDate = (TextView) mVBot.findViewById(R.id.tv_date);
            final View lytKuaidi = mVBot.findViewById(R.id.lyt_kuaidi);
            final TextView tvKuaidi = (TextView) mVBot.findViewById(R.id.tv_kuaidi);
            final TextView tvKuaidiCom = (TextView) mVBot.findViewById(R.id.tv_kuaidi_company);
            final TextView tvCopy = (TextView) mVBot.findViewById(R.id.tv_kuaidi_copy);
            final View lytKuaidiShang = mVBot.findViewById(R.id.lyt_kuaidi_shang);
            final TextView tvKuaidiShang = (TextView) mVBot.findViewById(R.id.tv_kuaidi_shang);
            final TextView tvKuaidiShangCom = (TextView) mVBot.findViewById(R.id.tv_kuaidi_shang_company);
            final TextView tvCopyShang = (TextView) mVBot.findViewById(R.id.tv_kuaidi_shang_copy);
            setBotPz(mVBot);
            tvSn.setText(bean.getRefund().refund_sn);
            tvReason.setText(getResources().getString(ReasonDic.getReason(bean.getRefund().reason)));
            // The exchange layout shows the requested replacement size and the delivery address in
            // place of price and fee.
            tvSize.setText(bean.getRefund().change_chi_ma);
            tvName.setText(bean.getRefund().getAddress_info().student);
            tvPhone.setText(bean.getRefund().getAddress_info().phone);
            tvAddress.setText(bean.getRefund().getAddress_info().address);
            tvRemark.setText(bean.getRefund().details_reason);
            tvDate.setText(bean.getRefund().after_time);
            if (StringUtil.isNotEmpty(bean.getRefund().kuaidi_info)) {
                lytKuaidi.setVisibility(View.VISIBLE);
                tvCopy.setOnClickListener(this);
                tvKuaidi.setText(bean.getRefund().kuaidi_info);
                tvKuaidiCom.setText(bean.getRefund().kuaidi_company);
            } else {
                lytKuaidi.setVisibility(View.INVISIBLE);
            }
            // The second tracking number, in the shang_ fields, has its own section and copy view,
            // shown under the same non-empty rule.
            if (StringUtil.isNotEmpty(bean.getRefund().shang_kuaidi_info)) {
                lytKuaidiShang.setVisibility(View.VISIBLE);
                tvCopyShang.setOnClickListener(this);
                tvKuaidiShang.setText(bean.getRefund().shang_kuaidi_info);
                tvKuaidiShangCom.setText(bean.getRefund().shang_kuaidi_company);
            } else {
                lytKuaidiShang.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * setBotPz runs on every setBot call, but the SpaceItemDecoration is added to the RecyclerView
     * only once.
     */
    void setBotPz(View vBot) {
        final RecyclerView recyclerView = (RecyclerView) vBot.findViewById(R.id.recycler_pz);
        // Four columns per row of evidence thumbnails.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 4)));
        }

        // getPic must not return null; an empty list hides the whole evidence section instead of
        // setting an adapter.
        List<String> datas = bean.getPic();
        if (datas.size() > 0) {
            ChoicePicAdapter adapter = new ChoicePicAdapter(this, datas, false);
            adapter.setOrderSubResult(bean);
            recyclerView.setAdapter(adapter);
            adapter.setmPicListener(new ChoicePicAdapter.PicListener() {
                @Override
                public void onAddClick(OrderSubResult item, String url) {

                }

                @Override
                public void onDelClick(OrderSubResult item, String url) {

                }

                // Opens the full-size viewer on all of the item's pictures, starting at the tapped
                // one.
                @Override
                public void onPicClick(OrderSubResult item, String url) {
                    Intent intent = new Intent(RefundResultActivity.this, ShowBigImagActivity.class);
                    Bundle bundle = new Bundle();
                    List<CommunityList.CommunityDetail.Pic> bigUrl = new ArrayList<>();
                    int pos = -1;
                    int posIn = 0;
                    // pos counts every picture, and posIn keeps the index of the one equal to url;
                    // e.g. pictures [a, b, c] with url b give posIn 1. With duplicates the last
                    // match wins, and with no match the viewer starts at 0.
                    for (String s : item.getPic()) {
                        pos++;
                        if (url.equals(s)) {
                            posIn = pos;
                        }
                        CommunityList.CommunityDetail.Pic pic = new CommunityList.CommunityDetail.Pic();
                        pic.big_url = s;
                        bigUrl.add(pic);
                    }
                    // ArrayList implements Serializable, so the cast lets the list go into the
                    // bundle.
                    bundle.putSerializable("bigUrl", (Serializable) bigUrl);
                    bundle.putInt("pos", posIn);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else {
            vBot.findViewById(R.id.lyt_pz).setVisibility(View.GONE);
        }
    }

    /**
     * Fills the status text and the top block; ReasonDic derives the status, title, step
     * descriptions and dates from the bean.
     */
    public void setTop() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.vs_refund_top);

        final int status = ReasonDic.getStatus(bean);
        final String title = ReasonDic.getTitle(this, bean);
        Integer[] des = ReasonDic.getDes(bean);
        String[] date = ReasonDic.getDesStr(bean.getType(), bean.getStatus(), bean.getAfter());

        // status is an int, so this uses the string-resource overload of setText.
        mTvStatus.setText(status);
        int type = ReasonDic.getType(bean);
        // Status "4" shows the logistics row and a limit line built from the offset to close_at;
        // any other status hides the row.
        if ("4".equals(bean.getStatus())) {
            mLytLogistics.setVisibility(View.VISIBLE);
            mTvLimit.setText(String.format(getResources().getString(R.string.refund_limit), DateUtil.getOffset(bean.getRefund().close_at)));
        } else {
            mLytLogistics.setVisibility(View.GONE);
        }
        // Types 1, 3 and -1 share the progress layout, type 2 uses the completed layout, and other
        // types inflate nothing.
        switch (type) {
            case 1:
            case 3:
            case -1:
                if (mVTop == null) {
                    viewStub.setLayoutResource(R.layout.include_refund_detail_top);
                    mVTop = viewStub.inflate();
                }
                final RecyclerView recyclerView = (RecyclerView) mVTop.findViewById(R.id.recycler);
                // A fresh adapter is built on every reload from the current descriptions and
                // dates.
                RefundDetailAdapter adapter = new RefundDetailAdapter(RefundResultActivity.this, des, date);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                // Added only once, so spacing stays the same across reloads.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(RefundResultActivity.this, 6), 0));
                }
                recyclerView.setAdapter(adapter);
                final TextView btnUndo = (TextView) mVTop.findViewById(R.id.btn_undo);
                final TextView btnCopy = (TextView) mVTop.findViewById(R.id.btn_copy);
                final TextView tvTopTitle = (TextView) mVTop.findViewById(R.id.tv_top_title);
                // For type 3 a non-empty refuse_note replaces the computed title.
                if (type == 3 && StringUtil.isNotEmpty(bean.getRefund().refuse_note)) {
                    tvTopTitle.setText(bean.getRefund().refuse_note);
                } else {
                    tvTopTitle.setText(title);
                }
                // When undo is not allowed, the progress strip may be hidden and the limit line
                // may be replaced by updated_at in Chinese date format, overriding the text set
                // for status "4".
                if (ReasonDic.canUndoFlag(bean)) {
                    btnUndo.setVisibility(View.VISIBLE);
                } else {
                    btnUndo.setVisibility(View.GONE);
                    if (ReasonDic.hideProgress(bean)) {
                        mRecyclerView_.setVisibility(View.GONE);
                    }
                    if (ReasonDic.showLimit(bean)) {
                        mTvLimit.setText(DateUtil.getStringByFormat(bean.getRefund().updated_at, DateUtil.dateFormatYMDHM_china));
                    }
                }
                // The copy-address button shows only for status "4" on requests whose type is not
                // refund-only.
                if (!REFUND_TYPE.TUIKUAN.getWebType().equals(bean.getType()) && "4".equals(bean.getStatus())) {
                    btnCopy.setVisibility(View.VISIBLE);
                } else {
                    btnCopy.setVisibility(View.GONE);
                }
                // Listeners are attached even to hidden buttons; a GONE view receives no clicks.
                btnCopy.setOnClickListener(this);
                btnUndo.setOnClickListener(this);
                break;
            case 2: {
                if (mVTop == null) {
                    viewStub.setLayoutResource(R.layout.include_refund_detail_top_complate);
                    mVTop = viewStub.inflate();
                }
                ((TextView) mVTop.findViewById(R.id.tv_top_title)).setText(title);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void initParams() {
        // Every other method dereferences bean, so the intent must carry it under "data".
        bean = (OrderSubResult) getIntent().getSerializableExtra("data");

    }

    @Override
    public void initView() {
        // Runs on each reload too, since getRefund calls initView after updating the bean.
        initToolbar(R.string.refund_detail_title);
        // The product header is filled only once the bean has refund data attached.
        if (bean.getRefund() != null) {
            mTvName.setText(bean.getName());
            mTvSize.setText(String.format(getResources().getString(R.string.market_size_label), bean.size));
            mTvPrice.setPrice(bean.price);
            // Loaded with the application context, with a placeholder image until the picture
            // arrives.
            Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(bean.img)).placeholder(R.mipmap.default_nor).into(mIvProduct);
        }
    }

    @Override
    public void initData() {
        // The adapter is attached before the network call so the list exists even before data
        // arrives.
        mAdapter = new RefundResultAdapter(this);
        // Without a type there is no item count to size the grid yet, so the layout manager is set
        // later by getRefund.
        if (bean.getType() != null) {
            mAdapter.setRefund(bean, bean.getType());
            mRecyclerView_.setLayoutManager(new GridLayoutManager(this, mAdapter.getItemCount()));
        }
        mRecyclerView_.setAdapter(mAdapter);
        doShowLoadingDialog();
        getRefund();
    }

    @Override
    public int getLayoutId() {
        // Layout containing the bound views and the two ViewStubs used by setTop and setBot.
        return R.layout.activity_refund_detail;
    }
}
