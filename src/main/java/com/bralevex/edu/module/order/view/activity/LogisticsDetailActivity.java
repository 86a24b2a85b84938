/*
 * Shows an HTML page in a WebView, choosing the page from the "about" intent extra. "true" fetches
 * the about-us page and "protol" fetches the protocol page. Any other value, including a missing
 * one, fetches a shipment tracking page for the "kuaidi" and "kuai_di_company" extras. Each
 * success callback loads the returned HTML into mWebView, while client errors and failures are
 * ignored and leave the view empty. onStart then sets the header title for the two about modes.
 */
package com.bralevex.edu.module.order.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.HtmlData;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.deprecated.BaseActivity;

import retrofit2.Call;
import retrofit2.Response;

public class LogisticsDetailActivity extends BaseActivity {

    /**
     * Kept as a field so onStart picks its title from the same value onCreate used.
     */
    String about;
    @BindView(R.id.webview) WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_detail);
        // Must follow setContentView so the webview exists when mWebView is bound.
        ButterKnife.bind(this);
        about = getIntent().getStringExtra("about");
        // TextUtils.isEmpty covers a missing extra, for which getStringExtra returns null.
        if(!TextUtils.isEmpty(about) && about.equals("true")){//关于我们
            APINewUtil.getUtil().aboutUs(new WDNewNetServiceCallback<ResponseData<HtmlData>>(this) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }
                @Override
                protected void onSuccess(Call<ResponseData<HtmlData>> call, Response<ResponseData<HtmlData>> response, ResponseData<HtmlData> result) {
                   // loadDataWithBaseURL takes the HTML as-is, without URL-decoding it; the given
                   // encoding decides how it is decoded.
                   mWebView.loadDataWithBaseURL(null, result.data.html, "text/html", "UTF-8", null);
                }

                @Override
                protected void onFailure(Call<ResponseData<HtmlData>> call, NetworkFailure t) {

                }
            });
        }else if(!TextUtils.isEmpty(about) && about.equals("protol")){//协议
            APINewUtil.getUtil().potroel(new WDNewNetServiceCallback<ResponseData<HtmlData>>(this) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }
                @Override
                protected void onSuccess(Call<ResponseData<HtmlData>> call, Response<ResponseData<HtmlData>> response, ResponseData<HtmlData> result) {
                    mWebView.loadDataWithBaseURL(null, result.data.html, "text/html", "UTF-8", null);
                }

                @Override
                protected void onFailure(Call<ResponseData<HtmlData>> call, NetworkFailure t) {

                }
            });
        }else{
            // Reached for any other about value, including none; a missing kuaidi or company extra
            // reaches fetchKuaidi as null.
            String kuaidi = getIntent().getStringExtra("kuaidi");
            String kuai_di_company = getIntent().getStringExtra("kuai_di_company");
            APIUtil.getUtil().fetchKuaidi(kuaidi, kuai_di_company, new WDNetServiceCallback<ResponseData<HtmlData>>(this) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }
                @Override
                protected void onSuccess(Call<ResponseData<HtmlData>> call, Response<ResponseData<HtmlData>> response, ResponseData<HtmlData> result) {
                    mWebView.loadDataWithBaseURL(null, result.data.html, "text/html", "UTF-8", null);
                }
                @Override
                protected void onFailure(Call<ResponseData<HtmlData>> call, NetworkFailure t) {
                }
            });
        }
        // Sets the encoding the WebView falls back on for pages that declare none.
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Only the two about modes set a header title here; the tracking view sets none.
        if(!TextUtils.isEmpty(about) && about.equals("true")){//关于我们
            setupCommonHeadTitle(R.string.setting_about_label);
        }else if(!TextUtils.isEmpty(about) && about.equals("protol")){//协议
            setupCommonHeadTitle(R.string.setting_protol);
        }
    }
}
