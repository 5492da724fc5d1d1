/*
 * Builds one shared Retrofit client and its ApiService on first use. Each request passes the
 * logging interceptor and then the content-type interceptor, and after them the network-level
 * cache interceptor, which rewrites cache headers depending on connectivity. The client is backed
 * by a 100 MB disk cache in the app's cache directory. Gson turns JSON replies into domain
 * objects, and calls can be adapted to RxJava. App.getAppContext() must be ready before the first
 * getInstance call, because the constructor reads it.
 */
package com.solvino.cpa.api;

import android.support.annotation.NonNull;
import android.util.Log;

import okio.Buffer;

import com.solvino.cpa.App;
import com.solvino.cpa.util.NetWorkUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static final String BASE_URL = "https://leancloud.cn/1.1/";

    public static final int MAX_RETRIES = 5;

    static final String CACHE_CONTROL_HEADER = "Cache-Control: public, max-age=3600";

    /**
     * Logs the URL of every request before passing it on unchanged. The body is written into the
     * buffer, but not logged.
     */
    private static final Interceptor LOGGING_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            Buffer buffer = new Buffer();
            if (request.body() != null) {
                request.body().writeTo(buffer);
            } else {
                Log.d("LogTAG", "request.body() == null");
            }
            // Only the URL is logged: the form bodies carry the client secret and the access token.
            Log.d("message", request.url().toString());
            return chain.proceed(request);
        }
    };

    Interceptor contentTypeInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {

            return chain.proceed(chain.request().newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .build());
        }
    };

    public Retrofit retrofit;
    public ApiService apiService;

    /**
     * The holder class loads on the first call, and class initialisation runs only once, so every
     * caller gets the same instance without locking.
     */
    public static RetrofitClient getInstance() {
        return RetrofitClient.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final RetrofitClient INSTANCE = new RetrofitClient();
    }

    private RetrofitClient() {
        File cacheFile = new File(App.getAppContext().getCacheDir(), "cache");
        // 1024 * 1024 * 100 bytes is 104,857,600, that is 100 MB.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);

        // Both timeouts are 7676 ms, about 7.7 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().
                readTimeout(7676, TimeUnit.MILLISECONDS).
                connectTimeout(7676, TimeUnit.MILLISECONDS).addInterceptor(LOGGING_INTERCEPTOR).
                addInterceptor(contentTypeInterceptor)
                .addNetworkInterceptor(new CacheInterceptor())
                .cache(cache)
                .build();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * This is attached in the constructor as a network interceptor.
     */
    class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // With no network, the request is rewritten to FORCE_CACHE, so only cached data may
            // answer it.
            if (!NetWorkUtil.isNetworkAvailable(App.getAppContext())) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                Log.d("Okhttp", "no network");
            }
            Response originalResponse = chain.proceed(request);
            Response response;
            // Connectivity is checked again after the call, so the result may differ from the
            // check above.
            if (NetWorkUtil.isNetworkAvailable(App.getAppContext())) {
                String cacheControl = request.cacheControl().toString();
                response = originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // 60*60*24*28 is 2,419,200 seconds, or 28 days: when offline, a cached response up
                // to that stale may still be served.
                int maxStale = 60 * 60 * 24 * 28;
                response = originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }
            return response;
        }
    }


    @NonNull
    private static String bodyToString(final RequestBody request, Buffer buffer) throws UnsupportedEncodingException {
        return (request.contentType() == null || request.contentType().toString().contains("multipart")) ? "null" : URLDecoder.decode(buffer.readUtf8(), "UTF-8");

    }

}
