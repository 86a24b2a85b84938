/*
 * Records request and response text for payment prepay calls into the static PayLogManager.list
 * and passes every other request through untouched. A URL matches when it contains "pay/prepay" or
 * "quickPay/prePay".
 */
package com.bralevex.edu.core.net;

import com.bralevex.edu.core.utils.PayLogManager;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public class PayInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        if (!request.url().toString().contains("pay/prepay") && !request.url().toString().contains("quickPay/prePay")) {
            response = chain.proceed(request);
        } else {
            PayLogManager.PayLog log = new PayLogManager.PayLog();
            log.setUrl(request.url().toString());
            RequestBody requestBody = request.body();
            Buffer buffer = new Buffer();
            // Copies the body into a separate buffer, leaving the request itself to be sent as is.
            requestBody.writeTo(buffer);
            Charset charset = UTF8;
            log.setRequest(buffer.readString(charset));
            try {
                response = chain.proceed(request);
            } catch (Exception e) {
                log.setResponse("<-- HTTP FAILED: " + e);
                throw e;
            }
            BufferedSource source = response.body().source();
            // Buffers the whole response body and reads from a clone, so the body stays unconsumed
            // for the caller.
            source.request(Long.MAX_VALUE);
            Buffer buf = source.buffer().clone();
            log.setResponse(buf.readString(charset));
            PayLogManager.list.add(log);
        }
        return response;
    }
}
