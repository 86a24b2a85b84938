package com.bralevex.edu.configs;

public class Configs {

	public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
	// 可切换的服务器域名
	public final class Url {
		public static final String API_SERVER_DEV = "http://api.service.example/";
		public static final String API_SERVER_PRO = "http://api.service.example/";

		private Url() {
			// Constructor overried to make sure CONSTANTS cannot be
			// instantialized anymore;
		}
	}

	private static String baseUrl = Url.API_SERVER_PRO;

	public static String getBaseUrl(){
		return baseUrl;
	}
}
