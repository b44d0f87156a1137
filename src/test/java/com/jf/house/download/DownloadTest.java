/*
 * Tests app downloads through the TasksManager singleton, the download service the app starts, and
 * the screens that show tasks. tasks() resets what survives between tests: it points external
 * storage at the download folder's parent, empties FileProvider's static cache, and replaces the
 * singleton's database controller before reloading its list. services() builds and starts each
 * service the app asked for. followTo walks started screens, granting permissions and starting
 * services on the way. The tests cover a deep link ending in the download manager, the money-app
 * page from download through timed task and upload to reward, a game page's install report, task
 * expiry and storage, and the button label for each status.
 */
package com.jf.house.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.jf.house.Driver;
import com.jf.house.R;
import com.jf.house.dao.TasksManager;
import com.jf.house.dao.TasksManagerDBController;
import com.jf.house.dao.TasksUtils;
import com.jf.house.ui.bean.DownloadAppBen;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.jf.house.ui.activity.main.AHH5WebAppInfoActivity;
import com.jf.house.ui.activity.main.AHMainActivity;
import com.jf.house.ui.activity.main.AHSplashActivity;
import com.jf.house.ui.activity.mine.AHDownManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import backend.BackendServer;
import backend.State;

/** Downloads of advertised apps: deep link, download manager, money-app task; TasksManager's rules. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Each test is a new app process on the same device, but statics outlive one test's app: the task list reads this
     * app's database again, and the storage holds the download folder and FileProvider roots an earlier test fixed.
     */
    private static TasksManager tasks() {
        // Storage is rooted at the parent of TasksManager.PATH so that the download folder lies
        // inside the storage this test's app sees.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(TasksManager.PATH).getParent());
        // FileProvider keeps resolved roots in a static map; replacing it with an empty one makes
        // the roots resolve again against the storage set above.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        TasksManager tm = TasksManager.getInstance();
        // The singleton's open handle belongs to an earlier test's app, so it is closed and a new
        // controller is made.
        tm.dbController.db.close();
        tm.dbController = new TasksManagerDBController();
        // The in-memory list is reloaded from the reopened table so that both agree at the start
        // of the test.
        tm.modelList = tm.dbController.getAllTasks();
        return tm;
    }

    /** Starts the services the app asked for, as the platform would (the downloader's). */
    @SuppressWarnings("unchecked")
    private static void services() {
        // The loop drains the queue of started services; each intent's component class is loaded
        // by name and run through create and then startCommand with flags 0 and start id 1.
        for (Intent sv; (sv = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            try {
                Robolectric.buildService((Class<Service>) Class.forName(sv.getComponent().getClassName()), sv).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                // A queued service whose class cannot be loaded fails the test at once.
                throw new IllegalStateException(e);
            }
        }
    }

    /** Idles, allows what is asked, runs started services and follows started screens until one of the class shows. */
    private static Activity followTo(Activity screen, Class<? extends Activity> cls) {
        // The loop runs at most 40 rounds of about 700 ms idled each; if the class never shows,
        // the last screen reached is returned and the caller's cast fails.
        for (int i = 0; i < 40 && !cls.isInstance(screen); i++) {
            Driver.idle(700);
            while (Driver.allowAsked(screen)) Driver.idle(100);
            services();
            ActivityController<Activity> next = Driver.follow(screen);
            // follow gives null when nothing new was started, and the same screen is tried again
            // in the next round.
            if (next != null) screen = next.get();
        }
        return screen;
    }

    @Test
    public void aDeepLinkDownloadsTheAppAndTheManagerShowsItDone() {
        BackendServer b = Driver.backend();
        tasks();
        String apk = b.baseUrl() + "/files/app_com.demo.novel.apk";
        // The link carries the package, name, icon, apk url and size in MB that the app builds the
        // task from.
        Uri link = Uri.parse("jfhouse://download").buildUpon().appendQueryParameter("package", "com.demo.novel").appendQueryParameter("appName", "速读小说")
                .appendQueryParameter("iconUrl", b.baseUrl() + "/files/app_9001.png").appendQueryParameter("loadurl", apk).appendQueryParameter("size", "2").build();
        Activity splash = Robolectric.buildActivity(AHSplashActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        AHDownManagerActivity manager = (AHDownManagerActivity) followTo(splash, AHDownManagerActivity.class);
        Driver.until(() -> Driver.texts(manager.getWindow().getDecorView()).contains("安装"), 10000);
        List<String> shown = Driver.texts(manager.jfAcDownloadHistoryRecycle);
        // The size parameter "2" is shown as "2.0M", and a finished task's button reads 安装.
        assertEquals(List.of("速读小说", "2.0M", "安装"), shown);
        // A fresh tasks() call rereads the table, so -3 here is the finished status that was
        // stored, not only the one held in memory.
        assertEquals(-3, tasks().getAllTasks().get(0).getStatus());

        View button = manager.jfAcDownloadHistoryRecycle.findViewById(R.id.btn_start_or_pause);
        button.performClick();
        // A tap on a finished task's button starts an install view for the APK type.
        Intent install = shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    private static String bar(AHH5WebAppInfoActivity a) {
        // The bar's label is read from its private content field by reflection; the tests compare
        // it with texts such as 立即安装.
        return ReflectionHelpers.getField(a.jfAcContentAppDown, "content");
    }

    @Test
    public void theMoneyAppDownloadsCountsAsInstalledAndItsRewardIsCreditedAfterTheUpload() throws Exception {
        State.User u = Driver.login();
        State st = Driver.backend().state();
        tasks();
        // The first app of type 2 is the money app whose page, task and reward are followed here.
        State.App app = st.apps.stream().filter(a -> a.type() == 2).findFirst().get();
        Robolectric.buildActivity(AHMainActivity.class).setup(); // the main screen behind hears the install events
        Intent open = new Intent(ctx, AHH5WebAppInfoActivity.class).putExtra("url", Driver.backend().baseUrl() + "/files/app_" + app.id() + ".html")
                .putExtra("package_name", app.pkg()).putExtra("app_id", (long) app.id());
        ActivityController<AHH5WebAppInfoActivity> screen = Robolectric.buildActivity(AHH5WebAppInfoActivity.class, open).setup();
        AHH5WebAppInfoActivity detail = screen.get();
        // Services are started in every round so that the download can run; the bar reads 立即安装
        // once the APK has arrived.
        Driver.until(() -> { services(); return "立即安装".equals(bar(detail)); }, 10000);
        Intent install = shadowOf(detail).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());

        PackageInfo installed = new PackageInfo();
        installed.packageName = app.pkg();
        // The package is registered with the package manager and then announced with
        // PACKAGE_ADDED, as the platform would do after a real install.
        shadowOf(ctx.getPackageManager()).installPackage(installed);
        ctx.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", app.pkg(), null)));
        // The backend's join record for this user and app must turn installed once the broadcast
        // is handled.
        State.AppJoin join = st.appJoins.stream().filter(j -> j.uid == u.uid && j.appId == app.id()).findFirst().get();
        Driver.until(() -> join.installed, 10000);
        screen.pause();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10)); // the user is away for ten of the task's 30 minutes
        screen.resume();
        assertEquals("开始任务", bar(detail));
        Driver.idle(1000);
        // Of 30 minutes, 10 pass while paused, which leaves 20; after one more idled second the
        // countdown reads 19 minutes and some seconds.
        assertTrue(detail.tvTime.getText().toString(), detail.tvTime.getText().toString().startsWith("剩余时间：19分"));

        // The page is marked as started before the bridge is called, as its script would be.
        Driver.pageStarted(detail.webView);
        detail.new JsInterface().uploadFile("shot");
        Driver.allowAsked(detail);
        // uploadFile asks for a permission and then opens a picker for a result; the test answers
        // that picker with a file written to the cache.
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        File shot = new File(ctx.getCacheDir(), "shot.jpg");
        Files.write(shot.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        // The upload moves the join to status 2, but the assertion below shows that no reward
        // entry exists at this point.
        Driver.until(() -> join.status == 2, 10000);
        assertTrue(st.entries(u.uid, e -> e.ref().equals("app:" + app.id())).isEmpty());
        // Only after a refresh does the bar read 已完成, and then the ledger must hold the app's
        // reward, compared within 0.001.
        detail.onRefresh();
        Driver.until(() -> "已完成".equals(bar(detail)), 10000);
        assertEquals(app.reward(), st.entries(u.uid, e -> e.ref().equals("app:" + app.id())).get(0).money(), 0.001);

        Thread script = new Thread(() -> detail.new JsInterface().formSubmit("1.5")); // the page's script calls on the bridge's thread
        script.start();
        script.join();
        Driver.idle(100);
        // The value passed to formSubmit appears in the dialog as "+1.5元".
        assertTrue(Driver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("+1.5元"));
    }

    @Test
    public void theAppPagesButtonDoesNothingWhileTheAppsDetailsAreMissing() {
        Driver.login();
        tasks();
        // App id 999999 is not among the backend's apps, so its details are never filled in.
        Intent open = new Intent(ctx, AHH5WebAppInfoActivity.class).putExtra("url", Driver.backend().baseUrl() + "/files/app_0.html")
                .putExtra("package_name", "com.gone.app").putExtra("app_id", 999_999L);
        AHH5WebAppInfoActivity detail = Robolectric.buildActivity(AHH5WebAppInfoActivity.class, open).setup().get();
        Driver.idle(1000); // the backend refuses the details of an app it no longer lists
        detail.jfAcContentAppDown.performClick();
        // The tap starts no screen: neither an install nor a download page opens.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aGamePagesDownloadOnceInstalledReportsTheGamesInstall() {
        State.User u = Driver.login();
        State st = Driver.backend().state();
        tasks();
        // The first game in the backend's list supplies the page url, the adid and the package
        // name.
        State.Game game = st.games.get(0);
        Robolectric.buildActivity(AHMainActivity.class).setup(); // the main screen behind hears the install events
        String files = Driver.backend().baseUrl() + "/files/game_" + game.adid();
        Intent open = new Intent(ctx, AHH5WebInfoActivity.class).putExtra("url", files + ".html").putExtra("adid", game.adid());
        AHH5WebInfoActivity page = Robolectric.buildActivity(AHH5WebInfoActivity.class, open).setup().get();
        Driver.pageStarted(page.webView);
        page.new JsInterface().InstallAPP(files + ".apk"); // the page's script asks for the game's download
        // Services are started while waiting, and the wait ends once the page starts an activity
        // after the download.
        Driver.until(() -> { services(); return shadowOf(page).getNextStartedActivity() != null; }, 10000);

        PackageInfo installed = new PackageInfo();
        installed.packageName = game.pkg();
        shadowOf(ctx.getPackageManager()).installPackage(installed);
        ctx.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", game.pkg(), null)));
        // Event id "1" from this user is the install report; the next line reads its event_attr
        // JSON string.
        Driver.until(() -> st.events.stream().anyMatch(e -> e.uid() == u.uid && "1".equals(e.eventId())), 10000);
        String attrs = st.events.stream().filter(e -> "1".equals(e.eventId())).findFirst().get().attrs().get("event_attr");
        // The report must name both the game's adid and its package as pagename.
        assertTrue(attrs, attrs.contains("\"adid\":\"" + game.adid() + "\"") && attrs.contains("\"pagename\":\"" + game.pkg() + "\""));
    }

    private static DownloadAppBen stored(TasksManager tm, String url, long hoursAgo) {
        // Each row gets app id 7, a size of 3.0 and a package name that ends in its age, so rows
        // stay distinct.
        DownloadAppBen ben = DownloadAppBen.create(7, "logo", "name", url, "com.demo." + hoursAgo, 3.0);
        ben.setPath(tm.getPath(url));
        // The time is stored as a string of epoch milliseconds; 168 hours back is 168 × 3,600,000
        // = 604,800,000 ms.
        ben.setTime(String.valueOf(System.currentTimeMillis() - hoursAgo * 3600_000L));
        // The returned row is the one the table stored, which is why its id can be compared later.
        return tm.dbController.addTask(ben);
    }

    /** A task older than 168 hours is dropped from the list and the table when the task list loads; a younger one stays. */
    @Test
    public void tasksExpireAfter168Hours() {
        TasksManager tm = tasks();
        // A task exactly 168 hours old already counts as expired, while one 167 hours old is kept.
        stored(tm, "http://h/a.apk", 168);
        DownloadAppBen young = stored(tm, "http://h/b.apk", 167);
        // The list is reloaded so that clearTimeOutTask sees both rows just written to the table.
        tm.modelList = tm.dbController.getAllTasks();
        tm.clearTimeOutTask();
        assertEquals(List.of(young.getId()), tm.getAllTasks().stream().map(DownloadAppBen::getId).toList());
        assertEquals(List.of(young.getId()), tm.dbController.getAllTasks().stream().map(DownloadAppBen::getId).toList());
    }

    /** Each field goes to its apkDown column and back, newest row first; the same url is downloaded and stored once. */
    @Test
    public void aTaskIsStoredOnceWithEachFieldInItsColumn() {
        Driver.backend();
        TasksManager tm = tasks();
        stored(tm, "http://h/old.apk", 1);
        tm.modelList = tm.dbController.getAllTasks();
        String url = Driver.backend().baseUrl() + "/files/app_com.demo.once.apk";
        DownloadAppBen added = tm.addTask(DownloadAppBen.create(9003, "http://h/icon.png", "一次", url, "com.demo.once", 5.0), null);
        // Adding the same url again leaves the count at two: the old row plus the single new task.
        tm.addTask(DownloadAppBen.create(9003, "http://h/icon.png", "一次", url, "com.demo.once", 5.0), null);
        assertEquals(2, tm.getTaskCounts());
        List<DownloadAppBen> rows = tm.dbController.getAllTasks();
        assertEquals(2, rows.size());
        DownloadAppBen row = rows.get(0);
        // Status starts at 0, and the download id and path are the ones TasksManager derives from
        // the url.
        assertEquals(List.of(9003, "http://h/icon.png", "一次", url, "com.demo.once", added.getTime(), 0, tm.getDownloadID(url), tm.getPath(url), 5.0),
                List.of(row.appId, row.getIconUrl(), row.getAppName(), row.getUrl(), row.getPackageName(), row.getTime(), row.getStatus(), row.getDownloadId(), row.getPath(), row.getTotalSize()));
        // The task added here starts a real download; the wait lets its row reach the finished
        // status -3.
        Driver.until(() -> { services(); return tm.dbController.getAllTasks().get(0).getStatus() == -3; }, 10000);
    }

    /** Each download state labels the row's button with the action a tap on it takes. */
    @Test
    public void statusTextsNameTheButtonsAction() {
        TextView button = new TextView(ctx);
        // Both 3 and 6 read 暂停, and both -1 and -4 read 重新开始.
        int[] statuses = {1, 3, -2, -3, -1, -4, 6};
        String[] texts = {"等待中", "暂停", "继续", "安装", "重新开始", "重新开始", "暂停"};
        for (int i = 0; i < statuses.length; i++) {
            TasksUtils.changeTextColor(ctx, button, statuses[i]);
            assertEquals("status " + statuses[i], texts[i], button.getText().toString());
        }
    }
}
