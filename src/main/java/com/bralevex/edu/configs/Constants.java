/*
 * Shared constants: a currency symbol, the update APK folder, its notification ID and a video key.
 */
package com.bralevex.edu.configs;

public class Constants {
	public static final String RMB_SYMBOL = "¥";
	/**
	 * 下载apk存储的文件夹
	 */
	public static final String UPDATE_APK_PATH = "apk";
	/** 更新通知的ID */
	public static final int UPDATE_NOTIFICATION_ID = 0xff;

	public static final String VIDEO_PATH = "video_path";
}
