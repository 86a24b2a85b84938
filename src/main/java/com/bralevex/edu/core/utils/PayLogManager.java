/*
 * Callers add PayLog entries to the shared static list, and witreLog drains it. witreLog puts the
 * payment outcome first, appends one line per entry, and clears the list before sending, so each
 * entry goes out in only one report.
 */
package com.bralevex.edu.core.utils;

import android.content.Context;

import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.NullNewNetServiceCallback;
import com.bralevex.edu.module.HflApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the pre-pay exchanges and sends them, with the payment's outcome, to the server log.
 */
public class PayLogManager {
    public static final List<PayLog> list = new ArrayList<>();

    public static class PayLog {
        private String url;
        private String request;
        private String response;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setRequest(String request) {
            this.request = request;
        }

        public void setResponse(String response) {
            this.response = response;
        }

        @Override
        public String toString() {
            // Example: url "pay/create", request "a=1" and response "ok" give "pay/create a=1 ->
            // ok"; any part left unset prints as null.
            return url + " " + request + " -> " + response;
        }
    }

    public static void witreLog(Context context, String payResult) {
        StringBuilder sb = new StringBuilder(payResult);
        for (PayLog log : list) {
            sb.append('\n').append(log);
        }
        list.clear();
        // The joined text is sent under the current user's log id, which getUserInfo must be able
        // to supply.
        APINewUtil.getUtil().witreLog(HflApplication.getAppCtx().getUserInfo().getLogId(), sb.toString(),
                new NullNewNetServiceCallback<>(context));
    }
}
