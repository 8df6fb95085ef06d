/*
 * Shares one OkHttpClient, built on the first getHttp1_1Client call, through a lazily loaded
 * singleton; the client speaks only HTTP/1.1, uses 15-second connect, write and read timeouts, and
 * keeps at most 5 idle connections for 5 seconds each.
 */
package com.zentalia.lpmstidal.utils;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class ClientUtil {
    private OkHttpClient mHttp1_1Client;

    private ClientUtil() {
    }

    private static class SingletonHolder {
        /**
         * Created when getInstance first touches the holder class.
         */
        private static final ClientUtil INSTANCE = new ClientUtil();
    }

    public static final ClientUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public OkHttpClient getHttp1_1Client() {
        if (mHttp1_1Client == null) {
            mHttp1_1Client = new OkHttpClient.Builder()
                    .protocols(Arrays.asList(Protocol.HTTP_1_1))
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(5, 5, TimeUnit.SECONDS))
                    .build();
        }
        return mHttp1_1Client;
    }
}
