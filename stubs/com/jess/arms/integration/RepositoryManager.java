// Stand-in for MVPArms (me.jessyan:arms) com.jess.arms.integration.RepositoryManager: Retrofit services over the configured
// OkHttp client and Gson, created once per interface.
package com.jess.arms.integration;

import android.app.Application;
import android.content.Context;

import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.GlobalHttpHandler;

import io.rx_cache2.internal.RxCache;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RepositoryManager implements IRepositoryManager {
    private final Application application;
    private final GlobalConfigModule config;
    private final Map<Class<?>, Object> services = new HashMap<>();
    private Retrofit retrofit;

    public RepositoryManager(Application application, GlobalConfigModule config) {
        this.application = application;
        this.config = config;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object s = services.get(service);
        if (s == null) {
            s = retrofit().create(service);
            services.put(service, s);
        }
        return (T) s;
    }

    @Override
    public Context getContext() {
        return application;
    }

    private Retrofit retrofit() {
        if (retrofit != null) return retrofit;
        // MVPArms also adds its own timeouts and a logging interceptor to this client; here the
        // client starts from OkHttp's defaults.
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        GlobalHttpHandler handler = config.globalHttpHandler;
        if (handler != null) {
            client.addInterceptor(chain -> {
                Response response = chain.proceed(handler.onHttpRequestBefore(chain, chain.request()));
                String body = response.body() == null ? null : response.peekBody(Long.MAX_VALUE).string();
                return handler.onHttpResultResponse(body, chain, response);
            });
        }
        if (config.okhttpConfiguration != null) config.okhttpConfiguration.configOkhttp(application, client);
        // The RxCache that the configuration returns is dropped here, whereas MVPArms keeps it for
        // its cache services.
        if (config.rxCacheConfiguration != null) config.rxCacheConfiguration.configRxCache(application, new RxCache.Builder());
        GsonBuilder gson = new GsonBuilder();
        if (config.gsonConfiguration != null) config.gsonConfiguration.configGson(application, gson);
        retrofit = new Retrofit.Builder().baseUrl(config.baseUrl).client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson.create())).build();
        return retrofit;
    }
}
