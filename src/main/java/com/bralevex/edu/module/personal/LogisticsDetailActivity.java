/*
 * Shows server-supplied HTML in a web view, choosing the source by the "about" extra. "true" loads
 * the about page and "protol" loads the registration and privacy agreement. Anything else,
 * including no extra, loads a shipment tracking page for the "kuaidi" and "kuai_di_company"
 * extras. onCreate starts the request, and onStart sets a title using the same three-way test,
 * which relies on about having been read in onCreate.
 */
package com.bralevex.edu.module.personal;

import android.os.Bundle;
import android.text.TextUtils;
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

public class LogisticsDetailActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_detail);

        ButterKnife.bind(this);
        about = getIntent().getStringExtra("about");
        // isEmpty keeps equals from running on a null extra; a missing extra falls through to the
        // tracking branch.
        if (!TextUtils.isEmpty(about) && about.equals("true")) {
            APIUtil.getUtil().aboutUs(new WDNetServiceCallback<ResponseData<HtmlData>>(this) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }

                @Override
                protected void onSuccess(Call<ResponseData<HtmlData>> call, Response<ResponseData<HtmlData>> response, ResponseData<HtmlData> result) {
                    // The HTML is loaded from a string with a UTF-8 encoding, so nothing is
                    // fetched by URL.
                    mWebView.loadDataWithBaseURL(null,result.data.html,"text/html","UTF-8",null);
                }

                // The failure and client-error callbacks are empty, so a failed request leaves the
                // web view blank and shows no message.
                @Override
                protected void onFailure(Call<ResponseData<HtmlData>> call, NetworkFailure t) {

                }
            });
        } else if (!TextUtils.isEmpty(about) && about.equals("protol")) {
            APIUtil.getUtil().potroel(new WDNetServiceCallback<ResponseData<HtmlData>>(this) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }

                @Override
                protected void onSuccess(Call<ResponseData<HtmlData>> call, Response<ResponseData<HtmlData>> response, ResponseData<HtmlData> result) {
                    mWebView.loadDataWithBaseURL(null,result.data.html,"text/html","UTF-8",null);
                }

                @Override
                protected void onFailure(Call<ResponseData<HtmlData>> call, NetworkFailure t) {

                }
            });
        }else {
            // Both extras are passed to the request as read, null included when absent.
            String kuaidi = getIntent().getStringExtra("kuaidi");
            String kuai_di_company = getIntent().getStringExtra("kuai_di_company");


            APIUtil.getUtil().fetchKuaidi(kuaidi, kuai_di_company, new WDNetServiceCallback<ResponseData<HtmlData>>(this) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }

                @Override
                protected void onSuccess(Call<ResponseData<HtmlData>> call, Response<ResponseData<HtmlData>> response, ResponseData<HtmlData> result) {
                    mWebView.loadDataWithBaseURL(null,result.data.html,"text/html","UTF-8",null);
                }

                @Override
                protected void onFailure(Call<ResponseData<HtmlData>> call, NetworkFailure t) {

                }
            });
        }
        // Sets the encoding the web view assumes for content that does not declare one; it runs
        // once onCreate's request has been started.
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
    }

    /**
     * Assigned in onCreate and read in onStart, which the activity lifecycle runs after onCreate.
     */
    String about;

    @Override
    protected void onStart() {
        super.onStart();
        // These tests must match the branches in onCreate so the title fits the page that was
        // loaded.
        if (!TextUtils.isEmpty(about) && about.equals("true")) {
            setupCommonHeadTitle("关于我们");
        } else if (!TextUtils.isEmpty(about) && about.equals("protol")) {
            setupCommonHeadTitle("用户注册及隐私协议");
        } else {
            setupCommonHeadTitle("查看物流");
        }
    }
}
