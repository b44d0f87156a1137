/*
 * Tests the settings page (sign-in reminder, update check, cache clearing), the about page and the
 * app update download. Robolectric has no calendar provider, so a small ContentProvider registered
 * under CalendarContract.AUTHORITY keeps rows in memory for the reminder tests to read. setUp
 * clears FileProvider's static cache and registers a fresh calendar for each test. The update
 * tests raise State.appVersion only around Driver.login and put it back in a finally, so the newer
 * version comes with login and later tests see the usual one. installRequested starts
 * FileDownloader's services by hand until an install intent appears, and
 * assertInstallsTheDownloadedApk checks the downloaded apk.
 */
package com.jf.house.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.CalendarContract;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.jf.commonlibs.utils.DataHelper;
import com.jf.commonlibs.widgets.TipsDialog;
import com.jf.house.Driver;
import com.jf.house.R;
import com.jf.house.dao.TasksManager;
import com.jf.house.ui.activity.UpdateDialogActivity;
import com.jf.house.ui.activity.main.AHMainActivity;
import com.jf.house.ui.activity.setting.AHAboutActivity;
import com.jf.house.ui.activity.setting.AHSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.State;

/** Settings (sign-in reminder, check for update, clear cache), about, and the app update, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The state is the same backend object the app talks to, so the update tests change the
     * version the app is offered.
     */
    private final State st = Driver.backend().state();

    /**
     * Set anew in setUp, so no events carry over between tests.
     */
    private Calendar calendar;

    /** The device's calendar provider, which Robolectric lacks: rows per table; a selection matches on its first argument. */
    public static class Calendar extends ContentProvider {
        /**
         * Tables are keyed by the URI's first path segment, e.g. "events" for Events.CONTENT_URI
         * and "reminders" for Reminders.CONTENT_URI.
         */
        final Map<String, List<ContentValues>> tables = new HashMap<>();

        List<ContentValues> rows(Uri uri) {
            // A table is created empty the first time it is touched, so reading an unknown table
            // yields an empty list.
            return tables.computeIfAbsent(uri.getPathSegments().get(0), t -> new ArrayList<>());
        }

        List<ContentValues> matching(Uri uri, String[] args) {
            // Null args match every row. Otherwise a row matches when any of its values equals
            // args[0]; a value stored as a non-String type never equals the String argument.
            return rows(uri).stream().filter(v -> args == null || v.valueSet().stream().anyMatch(e -> args[0].equals(e.getValue()))).toList();
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has only the _ID column, so callers can read ids and nothing else.
            MatrixCursor c = new MatrixCursor(new String[]{BaseColumns._ID});
            for (ContentValues v : matching(uri, args)) c.addRow(new Object[]{v.getAsLong(BaseColumns._ID)});
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues v = new ContentValues(values);
            // Ids are the table size plus one: the first insert gets 1, the second 2.
            v.put(BaseColumns._ID, rows(uri).size() + 1L);
            rows(uri).add(v);
            // The returned URI drops any query parameters and ends with the new id, e.g.
            // .../events/1.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), v.getAsLong(BaseColumns._ID));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            List<ContentValues> gone = matching(uri, args);
            rows(uri).removeAll(gone);
            return gone.size();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report 0 rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** FileProvider caches its roots per authority in a static map, which an earlier test left pointing at its own folders. */
    @Before
    public void setUp() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Registering under the calendar authority routes the app's calendar resolver calls to
        // this provider.
        calendar = Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
    }

    private AHSettingActivity openSettings() {
        AHSettingActivity s = Robolectric.buildActivity(AHSettingActivity.class).setup().get();
        // The short idle lets the page's first answers arrive before any tap.
        Driver.idle(100);
        return s;
    }

    private void tap(AHSettingActivity s, int id) {
        s.findViewById(id).performClick();
        Driver.idle(100);
    }

    /**
     * Waits until the platform installer is asked to open an apk, meanwhile starting the services the app starts (the
     * platform does; Robolectric only records them): FileDownloader's download service.
     */
    @SuppressWarnings("unchecked")
    private Intent installRequested() {
        Intent[] install = new Intent[1];
        Driver.until(() -> {
            // Each getNextStartedService removes the intent it returns, and services not from
            // FileDownloader are dropped.
            for (Intent s = shadowOf(app).getNextStartedService(); s != null; s = shadowOf(app).getNextStartedService()) {
                if (!s.getComponent().getClassName().startsWith("com.liulishuo.filedownloader")) continue;
                try {
                    // The service is built and started as the platform would, with flags 0 and
                    // startId 1, so the download actually runs.
                    Robolectric.buildService((Class<Service>) Class.forName(s.getComponent().getClassName()), s).create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            // The loop stops at the first ACTION_VIEW intent, leaving later activities queued.
            for (Intent a = shadowOf(app).getNextStartedActivity(); a != null && install[0] == null; a = shadowOf(app).getNextStartedActivity())
                if (Intent.ACTION_VIEW.equals(a.getAction())) install[0] = a;
            return install[0] != null;
        }, 15000);
        return install[0];
    }

    private void assertInstallsTheDownloadedApk(Intent install, int version) throws IOException {
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        // The download is expected as "update_<version>.apk" in FileDownloader's default root,
        // e.g. update_217.apk for 217.
        File downloaded = new File(com.liulishuo.filedownloader.util.FileDownloadUtils.getDefaultSaveRootPath(), "update_" + version + ".apk");
        PackageInfo apk = app.getPackageManager().getPackageArchiveInfo(downloaded.getPath(), 0);
        // Package and version code are compared as one list, so a failure shows both.
        assertEquals(List.of(app.getPackageName(), version), List.of(apk.packageName, apk.versionCode));
    }

    @Test
    public void turningTheReminderOnWritesTheCalendarEventAndTellsTheBackend() {
        State.User u = Driver.login();
        AHSettingActivity s = openSettings();
        assertFalse(s.signEnabled);
        tap(s, R.id.iv_sign_switch);
        assertTrue(Driver.allowAsked(s));
        Driver.until(() -> u.signHint, 10000);
        assertTrue(s.signEnabled);
        List<ContentValues> events = calendar.rows(CalendarContract.Events.CONTENT_URI);
        assertEquals(1, events.size());
        assertEquals("签到提醒", events.get(0).getAsString(CalendarContract.Events.TITLE));
        assertEquals("FREQ=DAILY", events.get(0).getAsString(CalendarContract.Events.RRULE));
        // The reminder row's EVENT_ID must equal the _ID the event insert returned.
        assertEquals(events.get(0).getAsLong(BaseColumns._ID), calendar.rows(CalendarContract.Reminders.CONTENT_URI).get(0).getAsLong(CalendarContract.Reminders.EVENT_ID));

        AHSettingActivity again = openSettings();
        assertTrue(again.signEnabled);
        tap(again, R.id.iv_sign_switch);
        ShadowDialog.getLatestDialog().findViewById(2131297526).performClick();
        assertFalse(again.signEnabled);
        assertTrue(calendar.rows(CalendarContract.Events.CONTENT_URI).isEmpty());
    }

    @Test
    public void turningTheReminderOffAsksFirstAndCancelKeepsIt() {
        Driver.login();
        // The calendar permissions are granted up front, so the first tap writes the event with no
        // permission prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        AHSettingActivity s = openSettings();
        tap(s, R.id.iv_sign_switch);
        // The second tap turns the reminder off, which asks in a dialog before anything is
        // removed.
        tap(s, R.id.iv_sign_switch);
        ShadowDialog.getLatestDialog().findViewById(2131297518).performClick();
        // After the cancel the switch stays on and the single event remains.
        assertTrue(s.signEnabled);
        assertEquals(1, calendar.rows(CalendarContract.Events.CONTENT_URI).size());
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialogAndItsConfirmDownloadsAndInstallsTheApk() throws IOException {
        st.appVersion = 217;
        try {
            Driver.login();
        } finally {
            // Restored in finally so a failing login cannot leave the raised version for other
            // tests.
            st.appVersion = 216;
        }
        // Main's startup shows the update offer that came with login.
        Robolectric.buildActivity(AHMainActivity.class).setup();
        Driver.idle(300);
        TipsDialog update = (TipsDialog) ShadowDialog.getLatestDialog();
        // Title, the backend's message and the confirm button, in that order.
        assertEquals(List.of("发现新版本", st.appVersionMsg, "立即更新"), Driver.texts(update.getWindow().getDecorView()));
        update.dialogOk.performClick();
        assertInstallsTheDownloadedApk(installRequested(), 217);
    }

    @Test
    public void checkForUpdateSaysLatestForTheSameVersionAndOffersANewerOne() throws IOException {
        Driver.login();
        AHSettingActivity s = openSettings();
        tap(s, R.id.all_check_update);
        assertEquals("当前已是最新版本！", ShadowToast.getTextOfLatestToast());
        // A same-version check starts no activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        st.appVersion = 218;
        try {
            // The token is removed so Driver.login performs a fresh login that brings the raised
            // version.
            DataHelper.removeSF(app, "token");
            Driver.login();
        } finally {
            st.appVersion = 216;
        }
        tap(s, R.id.all_check_update);
        Intent offer = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), offer.getComponent().getClassName());
        // The offer dialog is built from the very intent the check started, so it carries the
        // offer's data.
        UpdateDialogActivity dialog = Robolectric.buildActivity(UpdateDialogActivity.class, offer).setup().get();
        assertEquals(st.appVersionMsg, dialog.jfDialogUpdateInfo.getText().toString());
        dialog.jfDialogUpdateBtn.performClick();
        assertInstallsTheDownloadedApk(installRequested(), 218);

        dialog.jfDialogUpdateBtn.performClick(); // downloaded already: the installer opens with no new download
        assertEquals(Intent.ACTION_VIEW, shadowOf(dialog).getNextStartedActivity().getAction());
        // No download service was started for the second click.
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void clearingTheCacheRemovesTheDownloadedFiles() throws IOException {
        Driver.login();
        File dir = new File(TasksManager.PATH);
        // One apk at the top of TasksManager.PATH and a partial file in a subfolder; clearing must
        // remove the nested one too.
        File apk = new File(dir, "game.apk"), part = new File(dir, "more/other.apk.temp");
        part.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        Files.write(part.toPath(), new byte[]{4});
        AHSettingActivity s = openSettings();
        tap(s, R.id.all_clear_file);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertFalse(apk.exists());
        assertFalse(part.exists());
    }

    @Test
    public void aboutOpensTheAgreementAndPrivacyPagesFromTheStoredUrls() {
        Driver.login();
        Robolectric.buildActivity(AHMainActivity.class).setup();
        // Main's startup stores the agreement URL; the about page reads the stored URLs, so the
        // wait comes first.
        Driver.until(() -> DataHelper.getStringSF(app, "user_h5_agreement") != null, 10000);
        AHSettingActivity s = openSettings();
        tap(s, R.id.all_about);
        AHAboutActivity about = Driver.<AHAboutActivity>follow(s).get();
        assertEquals("v2.1.6", ((TextView) about.findViewById(R.id.tv_app_code)).getText().toString());
        about.findViewById(R.id.all_server).performClick();
        Driver.idle(100);
        // Each page's url extra is built from the backend's base URL.
        assertEquals(Driver.backend().baseUrl() + "/files/agreement.html", shadowOf(about).getNextStartedActivity().getStringExtra("url"));
        about.findViewById(R.id.all_private).performClick();
        assertEquals(Driver.backend().baseUrl() + "/files/privacy.html", shadowOf(about).getNextStartedActivity().getStringExtra("url"));
    }
}
