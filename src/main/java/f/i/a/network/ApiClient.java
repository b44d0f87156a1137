/*
 * Builds and caches one Retrofit AdApi for the SDK. getInstance creates it lazily under a class
 * lock and rechecks inside the lock, so concurrent first calls build only one client. createApi
 * chains createRetrofit and createClient, so the base URL, the debug logging setting and the TLS
 * settings are read once, at first use.
 */
package f.i.a.network;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/***
 *
 * File Name: ApiClient
 * Description: Retrofit的客户端
 */
public class ApiClient {
    public static AdApi api;

    public static AdApi getInstance() {
        if (api == null) {
            synchronized (ApiClient.class) {
                if (api == null) {
                    api = new ApiClient().createApi();
                }
            }
        }
        return api;
    }

    public final AdApi createApi() {
        return createRetrofit().create(AdApi.class);
    }

    public final OkHttpClient createClient() {
        // Connect times out after 10 s and read or write after 30 s; bodies are logged only when
        // the SDK config has debug on.
        return new OkHttpClient().newBuilder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).addInterceptor(new HttpLoggingInterceptor().setLevel(ad.sdk.AdSdk.getConfig().debug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE)).retryOnConnectionFailure(true)
                .sslSocketFactory(HttpClients.sslSocketFactory(), HttpClients.trustManager())
                .hostnameVerifier(HttpClients.hostnameVerifier())
                .build();
    }

    public final Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(ad.sdk.AdSdk.baseUrl())
                .client(createClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

}
