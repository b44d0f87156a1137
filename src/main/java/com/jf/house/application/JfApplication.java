/*
 * Sets up the app process and keeps a live step count. attachBaseContext runs JLibrary.InitEntry
 * first. onCreate then registers on the event bus, resolves the channel code and starts analytics,
 * and initializes the novel and ad SDKs. It then starts and binds the step service. Once
 * connected, the current step count is saved under "ah_step" in shared preferences and posted on
 * the event bus with tag "ah_step". From then on, StepPollCallback re-reads the count every
 * pollInterval milliseconds and publishes only changes. getResources also reapplies a default
 * Configuration, which keeps the font scale at 1.
 */
package com.jf.house.application;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.iBookStar.views.YmConfig;
import com.jf.commonlibs.http.UpdateInfoEntity;
import com.jf.commonlibs.utils.DataHelper;
import com.jf.house.ui.activity.UpdateDialogActivity;
import com.today.step.lib.TodayStepService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import ad.sdk.AdConfig;
import core.channel.packer.reader.ChannelReader;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepManager;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class JfApplication extends com.jess.arms.base.BaseApplication {
    /**
     * Null until onServiceConnected runs, so the poll callback checks it before each read.
     */
    public ISportStepInterface stepService;
    /**
     * Last count saved and posted; the poll compares each new reading against it to decide whether
     * to publish.
     */
    public int stepCount;
    /**
     * Handler(Callback) uses the looper of the constructing thread, so the poll messages run
     * there.
     */
    public Handler handler = new Handler(new StepPollCallback());
    /**
     * Delay in milliseconds between step reads: 3000 means one read every 3 seconds.
     */
    public long pollInterval = 3000;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // Runs in attachBaseContext, before onCreate, and any exception is only logged so
            // startup continues.
            JLibrary.InitEntry(base);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the channel code in order: the "source" extra of the packed channel info, then the
     * manifest meta-data "JF_APP_CHANNEL", then "JF". For example, with no channel info and no
     * meta-data the code becomes "JF".
     */
    public final void initAnalytics() {
        try {
            String channelCode = null;
            core.channel.packer.reader.ChannelInfo channelInfo = ChannelReader.getChannelInfo(this);
            if (channelInfo != null) {
                channelCode = channelInfo.getExtraInfo().get("source");
            }
            if (channelCode == null) {
                PackageManager pm = getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    channelCode = appInfo.metaData.getString("JF_APP_CHANNEL");
                }
            }
            if (channelCode == null) {
                channelCode = "JF";
            }
            // Saved under "invitation_channel" before the analytics SDK is initialized with the
            // same code.
            DataHelper.setStringSF(this, "invitation_channel", channelCode);
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channelCode,
                    UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            Log.d("wdd", "wall channel：" + channelCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Resources getResources() {
        // Runs on every call: a fresh Configuration reset by setToDefaults is applied, so the
        // system font scale never reaches this app's resources.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the defaults only when the new font scale differs from 1, then lets the base
        // class handle the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration lets updateApp receive events posted with the "request_update" tag.
        EventBus.getDefault().register(this);
        initAnalytics();
        YmConfig.initNovel(this, "YOUR_YM_APP_ID");
        AdConfig.Builder builder = new AdConfig.Builder();
        builder.debug(true);
        builder.strict(false);
        ad.sdk.AdSdk.init(this, builder.build());
        //初始化计步测试
        try {
            // The whole step setup is inside one try, so a failure here is logged and does not
            // abort onCreate.
            TodayStepManager.init(this);

            Intent in = new Intent(this, TodayStepService.class);
            // Starting the service as well as binding it keeps it running as a started service,
            // independent of this binding.
            startService(in);

            ServiceConnection serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    stepService = ISportStepInterface.Stub.asInterface(service);
                    try {
                        // The first reading is saved and posted at once, as a String, before
                        // polling begins.
                        JfApplication.this.stepCount = stepService.getCurrentTimeSportStep();
                        DataHelper.setIntergerSF(JfApplication.this, "ah_step", stepCount);
                        EventBus.getDefault().post(stepCount + "", "ah_step");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    // Polling starts only after the connection, and it is scheduled even when the
                    // first read throws.
                    handler.sendEmptyMessageDelayed(0, pollInterval);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };

            // BIND_AUTO_CREATE creates the service for the binding if it is not already running.
            bindService(in, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles UpdateInfoEntity events tagged "request_update" by opening UpdateDialogActivity,
     * with the entity passed under "update_info".
     */
    @Subscriber(tag = "request_update")
    public void updateApp(UpdateInfoEntity updateInfoEntity) {
        Intent in = new Intent(this, UpdateDialogActivity.class);
        in.putExtra("update_info", updateInfoEntity);
        com.jess.arms.utils.ArmsUtils.startActivity(in);
    }

    /**
     * Handles the what == 0 tick. Each tick reads the step count, publishes it if it changed, and
     * schedules the next tick.
     */
    public class StepPollCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (stepService != null) {
                        // If the remote read throws, step stays 0, and a nonzero stepCount then
                        // counts as a change.
                        int step = 0;
                        try {
                            step = stepService.getCurrentTimeSportStep();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }

                        // Example: stepCount 120 and a reading of 120 do nothing. A reading of 135
                        // saves 135 and posts "135".
                        if (stepCount != step) {
                            stepCount = step;
                            DataHelper.setIntergerSF(JfApplication.this, "ah_step", stepCount);
                            EventBus.getDefault().post(stepCount + "", "ah_step");
                        }
                    }
                    // Rescheduled on every tick, even while stepService is still null, so the loop
                    // never stops once started.
                    handler.sendEmptyMessageDelayed(0, pollInterval);
                    break;
            }
            // Returning false lets Handler.handleMessage run as well.
            return false;
        }
    }
}
