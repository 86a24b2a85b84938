/*
 * Wrappers over android.util.Log that write only while Constants.IS_DEBUG is set, all under one
 * fixed tag. The tag is also prefixed to each message, so it shows up twice in the output.
 */
package com.lanvedex.client.kernel.utils;

import android.util.Log;

import com.lanvedex.client.kernel.Constants;

public class LogUtils {
	private static final String TAG = "Robin ";
	
	/**
	 * verbose 输出 采用Verbose的方式调用
	 */
	public static void v(String msg) {
		if (Constants.IS_DEBUG) Log.v(TAG, TAG + msg);
	}

	/**
	 * debug 输出debug的方式调用
	 */
	public static void d(String msg) {
		if (Constants.IS_DEBUG) Log.d(TAG, TAG + msg);
	}

	/**
	 * info 输出 采用info的方式调用
	 */
	public static void i(String msg) {
		if (Constants.IS_DEBUG) Log.i(TAG, TAG + msg);
	}

	/**
	 * warning 输出 采用warning的方式调用
	 */
	public static void w(String msg) {
		if (Constants.IS_DEBUG) Log.w(TAG, TAG + msg);
	}

	/**
	 * error 输出 采用error的方式调用
	 */
	public static void e(String msg) {
		if (Constants.IS_DEBUG) Log.e(TAG, TAG + msg);
	}

	/**
	 * error 输出 采用error的方式调用
	 */
	public static void e(String msg, Exception e) {
		// Passes the exception on so its stack trace is logged with the message.
		if (Constants.IS_DEBUG) Log.e(TAG, TAG + msg,e);
	}
	
}
