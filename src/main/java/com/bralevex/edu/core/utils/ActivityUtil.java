package com.bralevex.edu.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.WebViewActivity;
import com.bralevex.edu.module.market.view.activity.ProductDetailsExternalActivity;

/**
 * Screen starts, dialing, toasts, and the jump behind an ad banner tap.
 */
public class ActivityUtil {

    /**
     * Asked before a jump that needs the user; false stops the jump.
     */
    public interface LoginCallback {
        boolean checkLogin();
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callTo(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void toast(String msg) {
        Toast.makeText(HflApplication.getAppCtx(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Banner jump: type "1" opens the product whose id is in app; otherwise the url opens in the web
     * view, after the login check when the url carries the user's token.
     */
    public static void jumpTowithAd(Activity activity, String type, String app, String url, String productId,
                                    String title, String img, LoginCallback callback) {
        Bundle bundle = new Bundle();
        if ("1".equals(type)) {
            bundle.putString("id", app);
            startActivity(activity, ProductDetailsExternalActivity.class, bundle);
        } else if (StringUtil.isNotEmpty(url)) {
            if (url.contains("token") && !callback.checkLogin()) {
                return;
            }
            bundle.putString("url", url);
            startActivity(activity, WebViewActivity.class, bundle);
        }
    }
}
