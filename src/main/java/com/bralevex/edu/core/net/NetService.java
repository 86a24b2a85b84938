/*
 * Creates Retrofit service proxies that share one request rule. Every call carries an
 * Accept-Language header taken from the app's language choice. When the delegate holds a token,
 * the call also carries it as the Authorization header and as a "token" query parameter. The
 * singleton is built lazily under the class lock. Subclasses supply their own delegate through the
 * protected constructor and extend retrofitBuilder(), which createService calls last.
 */
package com.bralevex.edu.core.net;

import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit services of the legacy backend (APIService): base URL and token from
 * WDNetServiceDelegate; the token goes along as the "token" query parameter and Authorization header.
 */
public class NetService {
    /**
     * Created on the first getInstance call; resetInstance clears it, so the next call builds a
     * fresh instance with a new delegate.
     */
    private static NetService inst = null;
    protected final NetServiceDelegate delegate;

    protected NetService(NetServiceDelegate delegate) {
        this.delegate = delegate;
    }

    public static NetService getInstance() {
        synchronized (NetService.class) {
            if (null == inst) {
                inst = new NetService(new WDNetServiceDelegate());
            }
            return inst;
        }
    }

    public static void resetInstance() {
        inst = null;
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit pair with 60-second connect, write and read
     * timeouts, so services created here share no connection pool.
     */
    public <S> S createService(Class<S> serviceClass) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder()
                            .header("Accept-Language", LocalUtils.isChinese() ? "zh-cn" : "en-us");
                    // The token is asked for on every request rather than captured when the client
                    // is built, so a login after the service was created is still picked up.
                    String token = delegate.getAuthToken();
                    // An empty or missing token sends the request with only the language header.
                    if (StringUtil.isNotEmpty(token)) {
                        builder.header("Authorization", token)
                                .url(request.url().newBuilder().addQueryParameter("token", token).build());
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        return retrofitBuilder().client(client).build().create(serviceClass);
    }

    protected Retrofit.Builder retrofitBuilder() {
        return new Retrofit.Builder().baseUrl(delegate.getBaseUrl())
                .addConverterFactory(SoftGsonConverterFactory.create());
    }
}
