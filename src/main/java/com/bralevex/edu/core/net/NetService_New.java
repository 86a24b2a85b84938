/*
 * Builds Retrofit service proxies for one API backend. Each request passes through an interceptor
 * that adds device and app-version fields, the auth token and language headers, and then through a
 * payment logging interceptor. A single lazily created instance holds a Retrofit builder whose
 * base URL is read from its delegate when the instance is constructed. Calling resetInstance and
 * then getInstance therefore picks up a changed base URL. Each createService call builds a new
 * OkHttp client from shared timeout settings, so interceptors never pile up across services.
 */
package com.bralevex.edu.core.net;

import com.google.gson.Gson;
import com.bralevex.edu.core.exception.BaseException;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.WDMiscUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetService_New {
    private static NetService_New inst = null;
    protected final NetServiceDelegate delegate = new WDNewNetServiceDelegate();

    /**
     * Creation is guarded by the class lock, so concurrent first calls still yield one instance.
     */
    public static NetService_New getInstance() {
        synchronized (NetService_New.class) {
            if (null == inst) {
                inst = new NetService_New();
            }
            return inst;
        }
    }

    public static void resetInstance() {
        inst = null;
    }

    /**
     * Shared template holding 60-second connect, write and read timeouts; createService copies it
     * rather than adding interceptors to it.
     */
    private OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS);

    /**
     * Instance fields initialize in declaration order, so delegate is already assigned when its
     * base URL is read here.
     */
    private Retrofit.Builder builder = new Retrofit.Builder().baseUrl(delegate.getBaseUrl())
            .addConverterFactory(SoftGsonConverterFactory.create());

    public <S> S createService(Class<S> serviceClass) {
        if (delegate == null) {
            throw new BaseException("NetService should set delegate first!");
        }
        Gson gson = new Gson();
        GsonConverterFactory gf = GsonConverterFactory.create(gson);
        // build().newBuilder() gives a copy carrying the timeouts; interceptors added below stay
        // on this copy, so the shared template never accumulates them across calls.
        OkHttpClient.Builder clientBuilder = httpClient.build().newBuilder();
        clientBuilder.addInterceptor(chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // A multipart body is checked before the method, so a multipart request is handled
            // here whatever its method and is rebuilt as a POST.
            if (request.body() instanceof MultipartBody) {
                builder.post(addParamsToMultipartBody((MultipartBody) request.body()));
            } else if (request.method().equals("GET")) {
                HttpUrl.Builder httpUrlBuilder = request.url().newBuilder()
                        .addQueryParameter("device", "2")
                        .addQueryParameter("sysversion", WDMiscUtil.getInst().getSystemVersion())
                        .addQueryParameter("version", WDMiscUtil.getInst().getPackageVersionName())
                        .addQueryParameter("phoneType", WDMiscUtil.getDeviceBrand())
                        .addQueryParameter("userPhoneName", WDMiscUtil.getInst().getDeviceModel());
                builder.url(httpUrlBuilder.build());
            } else if (MediaType.parse("application/json; charset=utf-8").equals(request.body().contentType())) {
                String bodyString = bodyToString(request.body());
                try {
                    JSONObject jo = new JSONObject(bodyString);
                    if (StringUtil.isNotEmpty(delegate.getAuthToken())) {
                        jo.put("token", delegate.getAuthToken());
                    }
                    jo.put("device", "2");
                    jo.put("sysversion", WDMiscUtil.getInst().getSystemVersion());
                    jo.put("version", WDMiscUtil.getInst().getPackageVersionName());
                    jo.put("phoneType", WDMiscUtil.getDeviceBrand());
                    jo.put("userPhoneName", WDMiscUtil.getInst().getDeviceModel());
                    builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                FormBody.Builder fb = new FormBody.Builder();
                if (StringUtil.isNotEmpty(delegate.getAuthToken())) {
                    fb.add("token", delegate.getAuthToken());
                }
                fb.add("device", "2");
                fb.add("sysversion", WDMiscUtil.getInst().getSystemVersion());
                fb.add("version", WDMiscUtil.getInst().getPackageVersionName());
                fb.add("phoneType", WDMiscUtil.getDeviceBrand());
                fb.add("userPhoneName", WDMiscUtil.getInst().getDeviceModel());
                FormBody formBody = fb.build();
                String bodyString = bodyToString(request.body());
                bodyString += (((bodyString.length() > 0) ? "&" : "") + (bodyToString(formBody)));
                builder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), bodyString));
            }
            // Set on every branch, replacing any same-named header from the caller;
            // Accept-Language is zh-cn when LocalUtils.isChinese() is true, otherwise en-us.
            builder.header("Content-Type", "application/json");
            builder.header("Accept-Language", LocalUtils.isChinese() ? "zh-cn" : "en-us");
            if (StringUtil.isNotEmpty(delegate.getAuthToken())) {
                builder.header("Authorization", delegate.getAuthToken());
            }
            return chain.proceed(builder.build());
        });
        // Added after the rewriting interceptor, so it sees the request already rewritten above.
        clientBuilder.addInterceptor(new PayInterceptor());
        OkHttpClient client = clientBuilder.build();
        // The shared Retrofit builder is given this client just before building, so each service
        // uses its own client.
        Retrofit retrofit = builder.client(client).build();
        return retrofit.create(serviceClass);
    }

    /**
     * Reads a request body into a UTF-8 string: null yields an empty string, and an IOException
     * yields the fixed text below instead of the body.
     */
    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Rebuilds the multipart body as form data. Device, token, sysversion, phoneType and
     * userPhoneName parts come first, then every original part in its original order. The token is
     * added exactly as the delegate returns it, even when empty.
     */
    private MultipartBody addParamsToMultipartBody(MultipartBody body) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("device", "2");
        builder.addFormDataPart("token", delegate.getAuthToken());
        builder.addFormDataPart("sysversion", WDMiscUtil.getInst().getSystemVersion());
        builder.addFormDataPart("phoneType", WDMiscUtil.getDeviceBrand());
        builder.addFormDataPart("userPhoneName", WDMiscUtil.getInst().getDeviceModel());
        for (int i = 0; i < body.size(); i++) {
            builder.addPart(body.part(i));
        }
        return builder.build();
    }
}
