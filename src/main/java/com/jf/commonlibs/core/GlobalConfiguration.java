/*
 * Configures the app framework and starts third-party SDKs. applyOptions gives the
 * GlobalConfigModule builder its base url, HTTP handler, error listener and Gson, OkHttp and
 * RxCache hooks. The inject methods add fragment, activity and application lifecycle callbacks.
 * The application onCreate callback sets up the crash handler, the sharing SDK, the downloader,
 * the ad SDK, the game SDK, the package receiver and push, in that order. onTerminate unregisters
 * the receiver held in packageReceiver.
 */
package com.jf.commonlibs.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.jpush.android.api.JPushInterface;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.GsonBuilder;
import com.jf.commonlibs.api.CommonApi;
import com.jf.commonlibs.http.GlobalHttpHandlerImpl;
import com.jf.commonlibs.http.ResponseErrorListenerImpl;

import com.jf.commonlibs.utils.CmGameImageLoader;
import com.jf.commonlibs.utils.CrashHandler;
import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.mob.MobSDK;

import app.lib.common.download.DownloadMonitors;
import app.lib.common.http.converter.ApiConverterFactory;
import app.lib.common.lifecycle.ActivityCallbacks;
import app.lib.common.lifecycle.DefaultFragmentCallbacks;
import app.lib.common.receiver.PackageReceiver;
import app.game.sdk.GameSdk;
import app.game.sdk.GameAppInfo;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

/**
 * 全局http访问配置，初始化其他sdk
 */
public class GlobalConfiguration implements ConfigModule {

    /**
     * Null until registerPackageReceiver runs, and read again by onTerminate.
     */
    public PackageReceiver packageReceiver;

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        // Retrofit needs a base url ending in "/", which this one has.
        builder.baseurl(CommonApi.APP_HOUSE_DOMAIN);//域名
        builder.imageLoaderStrategy(new ApiConverterFactory());
        builder.globalHttpHandler(new GlobalHttpHandlerImpl(context));//配置
        builder.responseErrorListener(new ResponseErrorListenerImpl());//用来处理http响应错误监听
        builder.gsonConfiguration(new com.jess.arms.di.module.AppModule.GsonConfiguration() {
                    @Override
                    public void configGson(Context context, GsonBuilder builder) {
                        // enableComplexMapKeySerialization writes maps with object keys as arrays
                        // of key-value pairs instead of using the keys' toString.
                        builder.serializeNulls().enableComplexMapKeySerialization();//支持序列化null的参数
                    }
                });
        builder.okhttpConfiguration(new ClientModule.OkhttpConfiguration() {
                    @Override
                    public void configOkhttp(Context context, OkHttpClient.Builder builder) {
                        // A request may wait up to 1 minute to connect, 60 seconds per write and 2
                        // minutes per read.
                        builder.writeTimeout(60,TimeUnit.SECONDS)
                                .connectTimeout(1,TimeUnit.MINUTES)
                                .readTimeout(2,TimeUnit.MINUTES);

                        // Adds RetrofitUrlManager's interceptor to this builder, so request base
                        // urls can be swapped at runtime. It has to be done here, before the
                        // client is built.
                        RetrofitUrlManager.getInstance().with(builder);

                    }
                });
        builder.rxCacheConfiguration(new ClientModule.RxCacheConfiguration() {
                    @Override
                    public io.rx_cache2.internal.RxCache configRxCache(Context context, io.rx_cache2.internal.RxCache.Builder options) {
                        // When the loader fails, RxCache returns expired cached data instead of an
                        // error.
                        options.useExpiredDataIfLoaderNotAvailable(true);
                        return null;
                    }
                });
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        // Each fragment's lifecycle events go to DefaultFragmentCallbacks.
        lifecycles.add(new DefaultFragmentCallbacks());
    }

    /**
     * Called once from the application onCreate callback. debug(true) turns on the SDK's logging.
     */
    public final void initAdSdk(Context context){
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId("YOUR_TT_AD_APP_ID")
                        .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName("DemoApp")
                        .titleBarTheme(-1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .debug(true) //可以通过日志排查问题
                        .directDownloadNetworkType(4, 5) //允许直接下载的网络状态集合
                        .supportMultiProcess(false)//是否支持多进程
                        .build());
    }

    public final void initGameSdk(Application context){
        // Builds the game SDK config, with its app id, host and five ad slot ids, before
        // GameSdk.init receives it with an image loader.
        GameAppInfo cfg = new GameAppInfo();
        cfg.setAppId("demoapp");
        cfg.setAppHost("https://games.example");
        cfg.setQuitGameConfirmFlag(true);
        GameAppInfo.TTInfo ids = new GameAppInfo.TTInfo();
        ids.setRewardVideoId("YOUR_AD_SLOT_ID_1");
        ids.setFullVideoId("YOUR_AD_SLOT_ID_2");
        ids.setBannerId("YOUR_AD_SLOT_ID_3");
        ids.setInterId("YOUR_AD_SLOT_ID_4");
        ids.setInterEndId("YOUR_AD_SLOT_ID_5");
        cfg.setTtInfo(ids);
        GameSdk.init(context, cfg,new CmGameImageLoader(),false);
    }

    /**
     * The receiver is kept in a field so onTerminate unregisters this same instance; calling
     * this twice overwrites the field and the first receiver can no longer be unregistered.
     */
    public final void registerPackageReceiver(Context context){
        packageReceiver = new PackageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry "package:" URI data, so without this scheme the filter would
        // match none of them.
        intentFilter.addDataScheme("package");
        context.registerReceiver(packageReceiver, intentFilter);
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        // One AppLifecycles instance handles all three application hooks.
        lifecycles.add(new AppLifecycles() {

            // The crash handler is set up before any of the SDK initialisations below.
            @Override
            public void onCreate(Application application) {
                //崩溃日志收集
                CrashHandler.getInstance().init(application);
                //第三方sdk初始化
                MobSDK.init(application);
                //FileDownloader初始化
                FileDownloader.setupOnApplicationOnCreate(application)
                        .connectionCreator(new FileDownloadUrlConnection
                                .Creator(new FileDownloadUrlConnection.Configuration()
                                .connectTimeout(10 * 1000)
                                .readTimeout(10 * 1000)))
                        .commit();
                // The global download monitor is set after the FileDownloader setup has been
                // committed.
                FileDownloadMonitor.setGlobalMonitor(DownloadMonitors.globalMonitor());
                //穿山甲sdk
                initAdSdk(application);

                // Takes the Application itself, since initGameSdk requires one.
                initGameSdk(application);

                //监听应用安装和卸载
                registerPackageReceiver(application);

                //极光推送
                JPushInterface.setDebugMode(true);
                // Debug mode is set before init.
                JPushInterface.init(application);

            }

            @Override
            public void attachBaseContext(Context base) {
                // MultiDex has to be installed here, before classes from secondary dex files are
                // loaded.
                androidx.multidex.MultiDex.install(base);
            }

            @Override
            public void onTerminate(Application application) {
                // Only valid after registerPackageReceiver registered packageReceiver; unregistering a
                // receiver that was never registered throws IllegalArgumentException.
                application.unregisterReceiver(packageReceiver);
            }
        });
    }

    /**
     * ActivityCallbacks receives lifecycle events from every activity in the app.
     */
    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        // Activity callbacks go in this list; fragment callbacks are added separately in
        // injectFragmentLifecycle.
        lifecycles.add(new ActivityCallbacks());
    }
}
