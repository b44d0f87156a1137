// Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager): once a global domain is set, every request of a client
// it was hooked into goes to that domain's scheme, host and port, keeping its path and query.
package me.jessyan.retrofiturlmanager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private volatile HttpUrl globalDomain;

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    public void setGlobalDomain(String url) {
        globalDomain = HttpUrl.get(url);
    }

    private Request processRequest(Request request) {
        HttpUrl domain = globalDomain;
        if (domain == null) return request;
        HttpUrl url = request.url().newBuilder().scheme(domain.scheme()).host(domain.host()).port(domain.port()).build();
        return request.newBuilder().url(url).build();
    }
}
