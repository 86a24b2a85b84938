/*
 * Shows a product page as server-provided HTML. onCreate reads the product type and id from the
 * intent, requests the page through APIUtil.productInfo and loads the returned markup into the
 * WebView on success. Client and network errors are ignored, leaving the WebView blank with no
 * message.
 */
package com.bralevex.edu.module.market.deprecated;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.HtmlData;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.deprecated.BaseActivity;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class ProductDetailActivity extends BaseActivity {
    WebView mWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);

        // Both extras default to 0 when absent, and that 0 is sent to the server as is.
        int type = getIntent().getIntExtra("type", 0);
        int shop_id = getIntent().getIntExtra("product_id", 0);

        // mWebView is bound above, before this request starts, so the success callback can use it
        // directly.
        APIUtil.getUtil().productInfo(type, shop_id, new WDNetServiceCallback<ResponseData<HtmlData>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<HtmlData>> call, Response<ResponseData<HtmlData>> proxyResponse, ResponseData<HtmlData> result) {
                // loadDataWithBaseURL takes the HTML as-is, without URL-decoding it; the given
                // encoding controls how it is decoded.
                mWebView.loadDataWithBaseURL(null, result.data.html, "text/html", "UTF-8", null);
            }

            @Override
            protected void onClientError(int statusCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<HtmlData>> call, NetworkFailure failure) {

            }
        });

        // Sets the charset the WebView falls back on for content that does not declare its own.
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The title is set in onStart, so it is applied again each time the screen becomes
        // visible.
        setupCommonHeadTitle("商品详情");
    }
}
