/*
 * Builds Retrofit instances over an OkHttp client that does not follow redirects itself; an
 * interceptor handles 301 and 307 replies by re-sending the request to the Location target and
 * rewriting the shared ApiConfig.BASE_URL. One constructor reads the stored access token through
 * ToolUtils and attaches it as a bearer Authorization header together with Accept-Language. The
 * other attaches a caller-supplied header map and a Gson converter against a given base URL. Every
 * getInstance call builds a fresh client, and create() returns service proxies from it.
 */
package com.zentalia.amazonmusic_library.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galsaza.utils.HttpHeaderUtil;
import com.zentalia.amazonmusic_library.bean.AMTokenBean;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitServiceManager {
    /**
     * Connect timeout in seconds; the read-timeout constant below is used for both reads and
     * writes.
     */
    private static final int DEFAULT_TIME_OUT = 5; // 连接超时时长x秒
    private static final int DEFAULT_READ_TIME_OUT = 10; // 读数据超时时长x秒
    private Retrofit mRetrofit;
    /**
     * Token-based client: the access token is read once here and captured by the header
     * interceptor, so a token saved later only applies to managers created after that.
     */
    private RetrofitServiceManager(Context context) {
        // 创建 OKHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS); // 连接超时
        builder.writeTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS); // 写操作 超时
        builder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS); // 读操作 超时

        // 不允许返回值重定向
        builder.followRedirects(false);

        final String accessToken;
        AMTokenBean bean = ToolUtils.ReadTokenInfoFromLocal(context);
        if(bean!=null){
            accessToken = bean.getAccess_token();
        }else{
            // With no stored token, requests still carry an Authorization header whose value is
            // just "Bearer ".
            accessToken = "";
        }

        // Logs only whether a token exists, never its value.
        Log.d("AccessTokenss", TextUtils.isEmpty(accessToken) ? "empty" : "present");

        //重定向url的处理
        builder.addInterceptor(new Interceptor() {
            // Added first, so it is the outermost application interceptor: its chain.proceed runs
            // the header interceptor below, and the retried request also passes through that
            // interceptor and so carries the token.
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                int code = response.code();
                // Only 301 and 307 are handled; other codes, including 302 and 308, reach the
                // caller unchanged, since followRedirects(false) stops OkHttp from following them.
                if (code == 301 || code == 307) {
                    String oldUrl = response.headers().get("Location");
                    if (!TextUtils.isEmpty(oldUrl)) {
                        if (!oldUrl.startsWith("https") && oldUrl.startsWith("http")) {
                            oldUrl = "https" + oldUrl.substring("http".length());
                        }
                        // If the expected domain is not in the target, the redirect response
                        // itself is returned.
                        int domainIndex = oldUrl.indexOf("amazon.com");
                        if (domainIndex < 0) {
                            return response;
                        }
                        String domainUrl = oldUrl.substring(0, domainIndex);
                        ApiConfig.BASE_URL = domainUrl + "amazon.com/";
                        // Closes the redirect response to release its body and connection before
                        // the second request is sent.
                        response.close();
                        // Retries once with the same method, body and headers at the Location URL;
                        // the retry goes only to the interceptors after this one, so a further
                        // redirect is returned, not followed.
                        return chain.proceed(chain.request().newBuilder().addHeader("Accept-Language", HttpHeaderUtil.makeAcceptLanguage()).url(oldUrl).build());
                    }
                }
                return response;
            }
        });

        // Appends the bearer token and Accept-Language to every request, keeping the original
        // method and body.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request().newBuilder()
                        .addHeader("Authorization", "Bearer "+accessToken)//添加请求头
                        .addHeader("Accept-Language", HttpHeaderUtil.makeAcceptLanguage())
                        .method(chain.request().method(), chain.request().body())
                        .build();
                return chain.proceed(request);
            }
        });

        // No converter factory is registered here, so service interfaces on this client can only
        // use types Retrofit converts by default; the RxJava2 adapter lets methods return
        // Observable and similar types.
        mRetrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ApiConfig.BASE_URL).build();
    }

    /**
     * Header-map client for a caller-chosen base URL; a null map skips the header interceptor, so
     * only redirect retries get Accept-Language.
     */
    private RetrofitServiceManager(final Map<String, String> headDatas, String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS); // 连接超时
        builder.writeTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS); // 写操作 超时
        builder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS); // 读操作 超时

        // 不允许返回值重定向
        builder.followRedirects(false);

        //重定向url的处理
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                int code = response.code();
                if (code == 301 || code == 307) {
                    String oldUrl = response.headers().get("Location");
                    if (!TextUtils.isEmpty(oldUrl)) {
                        if (!oldUrl.startsWith("https") && oldUrl.startsWith("http")) {
                            oldUrl = "https" + oldUrl.substring("http".length());
                        }
                        int domainIndex = oldUrl.indexOf("amazon.com");
                        if (domainIndex < 0) {
                            return response;
                        }
                        String domainUrl = oldUrl.substring(0, domainIndex);
                        ApiConfig.BASE_URL = domainUrl + "amazon.com/";
                        response.close();
                        return chain.proceed(chain.request().newBuilder().addHeader("Accept-Language", HttpHeaderUtil.makeAcceptLanguage()).url(oldUrl).build());
                    }
                }
                return response;
            }
        });

        //添加header
        if (headDatas != null) {
            // headers(...) replaces every header already on the request with the map's entries
            // before Accept-Language is appended; Headers.of reads the map on each request, so
            // later changes to it show up in later calls.
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request().newBuilder().headers(Headers.of(headDatas)).addHeader("Accept-Language", HttpHeaderUtil.makeAcceptLanguage()).method(chain.request().method(), chain.request().body()).build();
                    return chain.proceed(request);
                }
            });
        }
        // Unlike the token client, this one parses bodies with Gson.
        mRetrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl).build();
    }

    /**
     * 获取RetrofitServiceManager
     */
    public static RetrofitServiceManager getInstance(Context context) {
        // Builds a new manager, client and token snapshot on every call rather than caching one.
        return new RetrofitServiceManager(context);
    }

    public static RetrofitServiceManager getInstance(Map<String, String> headerDatas, String baseUrl) {
        return new RetrofitServiceManager(headerDatas, baseUrl);
    }

    /**
     * 获取对应的Service
     *
     * @param service Service 的 class
     */
    public <T> T create(Class<T> service) {
        // Retrofit requires service to be an interface and returns a new proxy on each call,
        // backed by this manager's client.
        return mRetrofit.create(service);
    }
}
