/*
 * Holds the server roots the app uses for the main API, the shop, the newer API and images. Each
 * base field starts from the production constant in Url and is exposed through a getter. Url keeps
 * development and production roots side by side, and its two image roots are the same.
 */
package com.bralevex.edu.core;

public class Configs {
    // 微信Id
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Set once at class load; the getters return whatever these fields hold.
     */
    private static String baseUrl = Url.API_SERVER_PRO;
    private static String baseShopUrl = Url.API_SHOP_SERVER_PRO;
    private static String baseNewUrl = Url.API_NEW_SERVER_PRO;
    private static String baseImgUrl = Url.IMG_PRO;


    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getBaseShopUrl() {
        return baseShopUrl;
    }

    public static String getBaseNewUrl() {
        return baseNewUrl;
    }

    public static String getBaseImgUrl() {
        return baseImgUrl;
    }

    public final class Url {
        private Url() {

        }

        public static final String API_SERVER_DEV = "http://api.dev-backend.example/";
        public static final String API_SHOP_SERVER_DEV = "http://www.shop-dev.example/";
        public static final String API_SERVER_PRO = "http://api.prod-backend.example/";
        public static final String API_SHOP_SERVER_PRO = "http://www.shop-prod.example/";
        public static final String API_NEW_SERVER_DEV = "https://dev-app-api.newapi-dev.example/";
        public static final String API_NEW_SERVER_PRO = "http://app.newapi-prod.example/";

        public static final String IMG_DEV = "http://oss.images.example/";
        public static final String IMG_PRO = "http://oss.images.example/";
    }
}
