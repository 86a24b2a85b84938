/*
 * Reads the about extra once, then uses it twice: initView picks the toolbar title and initData
 * picks the request, so the two if-chains must keep the same cases. The four text pages go through
 * APINewUtil with one shared WDNewNetServiceCallback. Any other value, a missing extra included,
 * falls to the tracking request of APIUtil. Both success paths end in show, which loads the
 * returned HTML into the WebView.
 */
package com.bralevex.edu.module.base.view.activity;

import android.webkit.WebView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.HtmlData;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Shows an HTML text of the backend (system/article/index), picked by the "about" extra: "true"
 * about us, "protol" the user agreement, "private" the privacy policy, "logoff" the account
 * deletion terms. Without it, the parcel tracking page of the "kuaidi" number and
 * "kuai_di_company" carrier (legacy shop/kuai_di).
 */
public class WebAboutActivity extends BaseActivity {

    String about;
    WebView mWebView;

    @Override
    public void initParams() {
        // Null when the extra is absent; every test below is written as constant.equals(about), so
        // null simply reaches the final else.
        about = getIntent().getStringExtra("about");
    }

    @Override
    public void initView() {
        mWebView = (WebView) findViewById(R.id.webview);
        if ("true".equals(about)) {
            initToolbar(R.string.setting_about_label);
        } else if ("protol".equals(about)) {
            initToolbar(R.string.setting_protol);
        } else if ("private".equals(about)) {
            initToolbar(R.string.about_private_title);
        } else if ("logoff".equals(about)) {
            initToolbar(R.string.setting_logoff);
        } else {
            initToolbar(R.string.about_logistics_title);
        }
    }

    @Override
    public void initData() {
        WDNewNetServiceCallback<ResponseData<HtmlData>> callback = new WDNewNetServiceCallback<ResponseData<HtmlData>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<HtmlData>> call, Response<ResponseData<HtmlData>> response, ResponseData<HtmlData> result) {
                show(result.data);
            }

            // Left empty here, so on a client error or a failure nothing is loaded and the WebView
            // stays blank.
            @Override
            protected void onClientError(int code, String errorMessage) {
            }

            @Override
            protected void onFailure(Call<ResponseData<HtmlData>> call, NetworkFailure t) {
            }
        };
        // The about values map to these calls as they stand: true to aboutUs, protol to privatetk,
        // private to potroel, logoff to logoffPotroel.
        if ("true".equals(about)) {
            APINewUtil.getUtil().aboutUs(callback);
        } else if ("protol".equals(about)) {
            APINewUtil.getUtil().privatetk(callback);
        } else if ("private".equals(about)) {
            APINewUtil.getUtil().potroel(callback);
        } else if ("logoff".equals(about)) {
            APINewUtil.getUtil().logoffPotroel(callback);
        } else {
            // The tracking number and carrier are read from the intent only at request time;
            // either is null if the caller did not set it.
            APIUtil.getUtil().fetchKuaidi(getIntent().getStringExtra("kuaidi"), getIntent().getStringExtra("kuai_di_company"),
                    new WDNetServiceCallback<ResponseData<HtmlData>>(this) {
                        @Override
                        protected void onSuccess(Call<ResponseData<HtmlData>> call, Response<ResponseData<HtmlData>> response, ResponseData<HtmlData> result) {
                            show(result.data);
                        }

                        @Override
                        protected void onClientError(int code, String errorMsg) {
                        }

                        @Override
                        protected void onFailure(Call<ResponseData<HtmlData>> call, NetworkFailure networkFailure) {
                        }
                    });
        }
    }

    void show(HtmlData data) {
        // With a null base URL the HTML has no origin, so relative links and resources inside it
        // have nothing to resolve against.
        mWebView.loadDataWithBaseURL(null, data.html, "text/html", "UTF-8", null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }
}
