/*
 * Shows a product's details as server-supplied HTML in a web view. onCreate inflates the layout,
 * binds mWebView, reads the type and product id from the launching intent and requests the product
 * info with them. On success the returned HTML is loaded into the web view, while client errors
 * and network failures are ignored and leave it empty.
 */
package com.bralevex.edu.module.market;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.HtmlData;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商品详情展示
 *
 */
public class ProductDetailActivity extends BaseActivity {


    /**
     * web详情
     */
    @BindView(R.id.webview)
    WebView mWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);

        // Both extras default to 0 when the intent does not carry them.
        int type = getIntent().getIntExtra("type",0);
        int productId = getIntent().getIntExtra("product_id",0);
        APIUtil.getUtil().productInfo(type, productId, new WDNetServiceCallback<ResponseData<HtmlData>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<HtmlData>> call, Response<ResponseData<HtmlData>> response, ResponseData<HtmlData> result) {
                // The body comes from result.data.html and is loaded with a null base URL and no
                // history URL.
                mWebView.loadDataWithBaseURL(null, result.data.html, "text/html", "UTF-8", null);
            }

            @Override
            protected void onFailure(Call<ResponseData<HtmlData>> call, NetworkFailure t) {

            }
        });
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, so the header title is applied again each time the activity becomes
        // visible.
        setupCommonHeadTitle("商品详情");
    }
}
