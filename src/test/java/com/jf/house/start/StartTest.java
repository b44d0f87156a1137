/*
 * Tests the start of the app: the launcher entry, splash, silent login and splash ad, then the
 * main screen's tabs, its back key and the order of its startup dialogs. The launcher test clears
 * the token so the splash must log in by itself. It then follows each started activity in turn,
 * granting permission requests, until main appears. The other tests build activities directly
 * after Driver.login and check the backend's state and event log. The permission test steers the
 * rationale flag to drive the splash's two denial paths.
 */
package com.jf.house.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import com.jf.commonlibs.utils.DataHelper;
import com.jf.commonlibs.widgets.TipsDialog;
import com.jf.commonres.source.CommonArr;
import com.jf.house.Driver;
import com.jf.house.R;
import com.jf.house.ui.activity.main.AHMainActivity;
import com.jf.house.ui.activity.main.AHSplashActivity;
import com.jf.house.ui.fragment.AHMainFragment;
import com.jf.house.ui.holder.main.AHMainHeadViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

import app.ad.task.TaskAdDialog;
import app.module.main.ui.dialog.UpdateDialog;
import backend.BackendServer;
import backend.State;

/** The start: launcher, splash, silent login and splash ad, then the main screen, its back key and startup dialogs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void theLauncherLeadsToTheMainScreenShowingTheUsersValues() {
        BackendServer b = Driver.backend();
        State.User u = Driver.login();
        synchronized (b.state()) {
            // 12.34 makes the expected balance text show two decimals.
            b.state().money(u, 12.34, "test", "test", "测试奖励");
        }
        // A null token makes the splash log in by itself instead of reusing the test's login.
        DataHelper.setStringSF(ctx, "token", null);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        // The launcher activity is resolved from the manifest, so a change there fails here.
        String name = ctx.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        assertEquals(AHSplashActivity.class.getName(), name);
        Activity screen = Robolectric.buildActivity(AHSplashActivity.class, launcher.setClassName(ctx, name)).setup().get();
        // The loop gives the start at most 40 rounds of at least 700 ms each, about 28 s of
        // simulated time.
        for (int i = 0; i < 40 && !(screen instanceof AHMainActivity); i++) {
            Driver.idle(700);
            while (Driver.allowAsked(screen)) Driver.idle(100);
            ActivityController<Activity> next = Driver.follow(screen);
            // follow returns null when nothing new has started; the current screen is kept.
            if (next != null) screen = next.get();
        }
        AHMainActivity main = (AHMainActivity) screen;
        Driver.idle(500);
        List<String> texts = Driver.texts(main.getWindow().getDecorView());
        assertTrue(texts.containsAll(List.of(CommonArr.AH_TAB_LAYOUT_TITLES)));
        assertEquals(CommonArr.AH_TAB_LAYOUT_TITLES.length, main.pagerAdapter.getCount());
        AHMainHeadViewHolder head = (AHMainHeadViewHolder) ((AHMainFragment) main.pagerAdapter.getItem(0)).holders.get(0);
        // Locale.ROOT with "%.2f" gives the expected text, e.g. 12.34 becomes "12.34" whatever the
        // default locale.
        assertEquals(String.format(Locale.ROOT, "%.2f", u.balance), head.tvBalance.getText().toString());
        assertTrue(texts.contains(head.tvBalance.getText().toString()));
    }

    /** Back returns home and twice there exits; the login and exit events reach the backend's event log with the version and channel the app sends. */
    @Test
    public void backReturnsToTheHomeTabAndTwiceOnItExits() {
        BackendServer b = Driver.backend();
        State.User u = Driver.login();
        AHMainActivity main = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        // The event switches the pager to tab 2, so the first back press has a tab to leave.
        EventBus.getDefault().post("go_to_cash_page", "go_to_cash_page");
        assertEquals(2, main.jf_ac_main_viewpager.getCurrentItem());
        main.onBackPressed();
        assertEquals(0, main.jf_ac_main_viewpager.getCurrentItem());
        main.onBackPressed();
        assertEquals("再按一次退出JF House", ShadowToast.getTextOfLatestToast());
        // Shifting the last press 2500 ms back makes it older than 2 s, so the next press only
        // hints again; the press after that falls within the window and exits.
        main.lastBackPressTime -= 2500;
        main.onBackPressed();
        assertFalse("a press over 2 s after the hint only hints again", main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        Driver.until(() -> {
            synchronized (b.state()) {
                // Events arrive asynchronously, so the wait holds until both ids "2" and "4" exist
                // for this user with version "216" and channel "JF".
                return List.of("2", "4").stream().allMatch(id -> b.state().events.stream().anyMatch(e -> e.uid() == u.uid && id.equals(e.eventId())
                        && "216".equals(e.attrs().get("version")) && "JF".equals(e.attrs().get("channel"))));
            }
        }, 10000);
    }

    /** An update offered at login comes alone; else the new-user dialog on the first start only; once the red packet is done, the trial tasks. */
    @Test
    public void startupDialogsComeInTheirOrder() {
        BackendServer b = Driver.backend();
        b.state().appVersion = 217;
        State.User u;
        try {
            u = Driver.login();
        } finally {
            // Restored in finally so the version is raised only for this login.
            b.state().appVersion = 216;
        }
        AHMainActivity main = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        assertTrue(main.updateDialog.isShowing());
        assertSame(main.updateDialog, ShadowDialog.getLatestDialog());
        // app_first_coming is still not 1 while the update shows, so the new-user dialog remains
        // due on the next start.
        assertFalse(DataHelper.getIntergerSF(ctx, "app_first_coming") == 1);

        relogin();
        main = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        Dialog newUser = ShadowDialog.getLatestDialog();
        assertTrue(newUser.isShowing());
        assertNotNull(newUser.findViewById(R.id.rl_new_user_login));
        assertEquals(View.VISIBLE, main.redpacketButton.getVisibility());
        main = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        // A third start opens no dialog, so the latest dialog is still the new-user one.
        assertSame("the new-user dialog only on the first start", newUser, ShadowDialog.getLatestDialog());
        // With the version back, no update dialog is created at all.
        assertNull(main.updateDialog);

        synchronized (b.state()) {
            // redPacket is changed in the backend under its lock; after the next login, main shows
            // the task dialog and hides the packet button.
            u.redPacket = 3;
        }
        relogin();
        main = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        // A final copy of main for the lambda below.
        AHMainActivity shown = main;
        Driver.until(() -> shown.taskDialog.isShowing(), 10000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TaskAdDialog);
        assertEquals(View.GONE, main.redpacketButton.getVisibility());
    }

    private void relogin() {
        DataHelper.setStringSF(ctx, "token", null);
        Driver.login();
    }

    /** A plain denial of the phone permission is asked again from the splash's dialog; after "never ask again" the dialog opens the app's settings. */
    @Test
    public void aDeniedPhonePermissionIsAskedAgainAndANeverAskAgainOneOpensTheSettings() {
        AHSplashActivity splash = Robolectric.buildActivity(AHSplashActivity.class).setup().get();
        // A true rationale flag makes the first denial a plain one, which the splash's dialog asks
        // again.
        shadowOf(ctx.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        ShadowActivity.PermissionsRequest first = denyAsked(splash, null);
        ((TipsDialog) ShadowDialog.getLatestDialog()).dialogOk.performClick();
        // False after the second denial reads as "never ask again", so the dialog's confirm opens
        // the app's settings.
        shadowOf(ctx.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        denyAsked(splash, first);
        ((TipsDialog) ShadowDialog.getLatestDialog()).dialogOk.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
    }

    /** Waits for a permission request after `before` and answers it as a user tapping "deny" does. */
    private static ShadowActivity.PermissionsRequest denyAsked(Activity activity, ShadowActivity.PermissionsRequest before) {
        // Requests are compared by reference, so the wait ends only on a new request object.
        Driver.until(() -> shadowOf(activity).getLastRequestedPermission() != before, 5000);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // Driver.answer delivers the denied result as a user's tap would.
        Driver.answer(activity, asked, PackageManager.PERMISSION_DENIED);
        Driver.idle(100);
        return asked;
    }
}
