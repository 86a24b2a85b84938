package com.bralevex.edu.core.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit services of the shop backend (APIShopService), whose delegate supplies the
 * refresh token; also adapts its Observable methods.
 */
public class NetService_Shop extends NetService {
    private static NetService_Shop inst = null;

    private NetService_Shop() {
        super(new WDShopNetServiceDelegate());
    }

    public static NetService_Shop getInstance() {
        synchronized (NetService_Shop.class) {
            if (null == inst) {
                inst = new NetService_Shop();
            }
            return inst;
        }
    }

    public static void resetInstance() {
        inst = null;
    }

    @Override
    protected Retrofit.Builder retrofitBuilder() {
        return super.retrofitBuilder().addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }
}
