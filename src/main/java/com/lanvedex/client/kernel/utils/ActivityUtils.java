/*
 * Thin static wrappers that build an explicit Intent to a class, optionally with a Bundle or
 * flags, and start it from the given Context or Activity; the other methods show a toast, fill in
 * the dialer and hide the keyboard.
 */
package com.lanvedex.client.kernel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lanvedex.client.kernel.QuickApplication;

/**
 * Starts screens (with extras, flags, for a result, without animation), shows toasts, opens the
 * dialer and hides the soft keyboard.
 */
public class ActivityUtils {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        context.startActivity(new Intent(context, cls).putExtras(bundle));
    }

    /**
     * From a non-Activity Context, Android requires FLAG_ACTIVITY_NEW_TASK among these flags, or
     * the start fails.
     */
    public static void startActivity(Context context, Class<?> cls, int flags) {
        context.startActivity(new Intent(context, cls).addFlags(flags));
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls).putExtras(bundle), requestCode);
    }

    public static void startActivityNoAnimation(Activity activity, Class<?> cls, Bundle bundle) {
        activity.startActivity(new Intent(activity, cls).putExtras(bundle));
        // Must follow the start call directly; zero for both animations turns the transition off.
        activity.overridePendingTransition(0, 0);
    }

    public static void startActivityNoAnimation(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls).putExtras(bundle), requestCode);
        activity.overridePendingTransition(0, 0);
    }

    /** Short toast through the application context, so it needs no screen. */
    public static void toast(String msg) {
        // Depends on QuickApplication.onCreate having stored the instance; before that,
        // getInstance returns null.
        Toast.makeText(QuickApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void callTo(Context context, String phone) {
        // ACTION_DIAL needs no call permission, unlike placing the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void closeInputKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token serves whichever view holds focus; flags 0 hide the keyboard even
        // if it was opened explicitly.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
