/*
 * Reports the status bar height and the screen size in pixels, and converts between dp and px,
 * reading display metrics from the application context. Height and width are cached in static
 * fields once a positive value is found. Later calls return the cached value without reading the
 * metrics again. getFullScreenAppHeight also fills the width cache as a side effect.
 */
package com.bralevex.edu.core.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import com.bralevex.edu.module.HflApplication;

import java.lang.reflect.Field;

public class ScreenSizeUtil {

    private static int sScreenHeight;
    private static int sScreenWidth;

    private ScreenSizeUtil() {
        // private constructor in order to prevent instantiating by others.
        throw new IllegalStateException("Utility class");
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {

        int result = 0;

        // getIdentifier returns 0 when the resource is missing, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {

            result = context.getResources().getDimensionPixelSize(resourceId);

        }

        return result;
    }

    /**
     * 获取全屏的高度（减去状态栏高度）
     *
     * @return The screen height in pixels.
     */
    public static int getFullScreenAppHeight() {

        if (sScreenHeight > 0) {
            return sScreenHeight;
        }

        DisplayMetrics dm = HflApplication.getAppCtx().getResources().getDisplayMetrics();
        int heightPixels = dm.heightPixels;
        int widthPixels = dm.widthPixels;
        sScreenWidth = widthPixels;

        int height = 0;

        // If the reflective lookup fails for any reason, height stays 0 and the full pixel height
        // is cached.
        try {
            // 通过反射读取系统状态栏高度
            Class c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();

            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            height = HflApplication.getAppCtx().getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // For example, a screen 1920 pixels high with a 72-pixel status bar gives 1848.
        sScreenHeight = heightPixels - height;
        if (sScreenHeight < 0) {
            sScreenHeight = 0;
        }

        return sScreenHeight;


    }

    /**
     * 获取全屏的宽度
     *
     * @return The screen width in pixels.
     */
    public static int getFullScreenAppWidth() {

        if (sScreenWidth > 0) {
            return sScreenWidth;
        }

        sScreenWidth = HflApplication.getAppCtx().getResources().getDisplayMetrics().widthPixels;

        if (sScreenWidth < 0) {
            sScreenWidth = 0;
        }

        return sScreenWidth;


    }

    /**
     * 将dp、dip等单位转成为px(像素)
     *
     * @param dpValue
     * @return
     */
    public static int dip2px(double dpValue) {

        final float scale = HflApplication.getAppCtx().getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 2.75 is 27.5, plus 0.5 is 28.
        return (int) (dpValue * scale + 0.5f);

    }

    public static int px2dip(float pxValue) {

        final float scale = HflApplication.getAppCtx().getResources().getDisplayMetrics().density;

        // This is the same rounding in reverse: 100 px at density 2.75 is about 36.4, which gives
        // 36.
        return (int) (pxValue / scale + 0.5f);
    }


    public static void fullScreenImmersive(View view) {

        // On API levels below 19 the view is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            // 沉浸式全屏：隐藏状态栏和导航栏（IMMERSIVE_STICKY）
            view.setSystemUiVisibility(5894);
        }

    }




}
