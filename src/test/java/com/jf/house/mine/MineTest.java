/*
 * Exercises the Mine tab of the main screen: check-in and its streak, lucky bags, hourly gold,
 * reward videos, the novel reader and withdrawal. openMine builds AHMainActivity, selects tab 4
 * and waits until the profile shows the user's uid, and then tests tap buttons through tap. tap
 * idles 100 ms after each click so requests and dialogs can settle. Results are checked on screen,
 * in dialogs and toasts, and in the backend ledger through goldOf and entries. Some tests call
 * AHMineBBLFragment methods directly, or reach its private countdown fields and method through
 * ReflectionHelpers. main is set by openMine, or by the test itself, and is read by tap and text.
 */
package com.jf.house.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jf.commonlibs.utils.DataHelper;
import com.jf.house.Driver;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.MineInfoResponseEntity;
import com.jf.house.ui.activity.main.AHMainActivity;
import com.jf.house.ui.activity.mine.AHDrawMoneyActivity;
import com.jf.house.ui.activity.mine.AHSignDetailActivity;
import com.jf.house.ui.activity.news.NewGoldDialogActivity;
import com.jf.house.ui.fragment.AHMineBBLFragment;
import com.jf.house.ui.widgets.CheckInSuccessDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Clock;
import java.time.ZoneId;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.State;

/** The Mine tab (tab 4 of the main screen) against the backend stand-in: check-in, lucky bags, hourly gold, reward videos. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private AHMainActivity main;

    /** Opens the main screen and taps the Mine tab, then waits for the user's profile. */
    private AHMineBBLFragment openMine(State.User u) {
        main = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        Driver.idle(300);
        main.jf_ac_main_tablayout.getTabAt(4).select();
        // The profile has loaded once the description reads 邀请码: followed by the user's uid.
        Driver.until(() -> ("邀请码:" + u.uid).equals(text(main, R.id.mineUserDesc)), 10000);
        return (AHMineBBLFragment) main.pagerAdapter.getItem(4);
    }

    private static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    private static String text(View v, int id) {
        return String.valueOf(((TextView) v.findViewById(id)).getText());
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        Driver.idle(100);
    }

    @Test
    public void checkInShowsTheDaysGoldGrowsTheStreakAndIsRefusedTwice() {
        State.User u = Driver.login();
        State st = Driver.backend().state();
        // With a check-in yesterday, today's check-in makes a two-day streak. The dialog shows
        // 连续2天 and the counter shows 2/7.
        u.checkins.add(st.today().minusDays(1));
        openMine(u);
        tap(R.id.mineCheckinBtn);
        Driver.until(() -> ShadowDialog.getLatestDialog() instanceof CheckInSuccessDialog, 10000);
        Driver.idle(600);
        List<String> shown = Driver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("签到成功，获得30") && shown.contains("连续2天"));
        assertEquals(2, st.streak(u));
        assertEquals(View.GONE, main.findViewById(R.id.mineCheckinLay1).getVisibility());
        assertEquals("2/7", text(main, R.id.mineCheckinDays));

        tap(R.id.mineCheckinBtn);
        Driver.until(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The second tap is refused, so only one check-in entry exists for today.
        assertEquals(1, st.entries(u.uid, e -> e.kind().equals("checkin") && e.date().equals(st.today())).size());
    }

    @Test
    public void aLuckyBagRefusedAfterItsDialogClosedShowsTheToast() {
        State.User u = Driver.login();
        State st = Driver.backend().state();
        // Check-ins on the two previous days make today's check-in the third in a row.
        for (int i = 1; i <= 2; i++) u.checkins.add(st.today().minusDays(i));
        openMine(u);
        tap(R.id.mineCheckinBtn); // the third day in a row brings the lucky bag
        Driver.until(() -> ShadowDialog.getLatestDialog() instanceof CheckInSuccessDialog, 10000);
        CheckInSuccessDialog bag = (CheckInSuccessDialog) ShadowDialog.getLatestDialog();
        Driver.idle(600);
        synchronized (st) {
            // Removing the check-in from two days ago leaves the backend with a two-day streak, so
            // it refuses the bag.
            u.checkins.remove(st.today().minusDays(2)); // the backend no longer counts three days, so it refuses the bag
        }
        bag.dialogCheckinFuGetBtn.performClick();
        bag.dismiss(); // the user closes the dialog before the answer comes
        // The toast still appears even though the dialog was dismissed before the answer came.
        Driver.until(() -> "网络好像不给力啊!".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void luckyBagIsClaimedOnTheSignDetailPage() {
        State.User u = Driver.login();
        State st = Driver.backend().state();
        // The loop starts at i = 0, so today is included and the three-day streak is already
        // complete when the page opens.
        for (int i = 0; i < 3; i++) u.checkins.add(st.today().minusDays(i));
        openMine(u);
        tap(R.id.mineCheckinMore);
        AHSignDetailActivity detail = Driver.<AHSignDetailActivity>follow(main).get();
        GridView bags = detail.findViewById(R.id.sgv);
        Driver.until(() -> bags.getChildCount() == 4, 10000);
        assertEquals("领福袋", text(bags.getChildAt(0), R.id.tv_get_done));
        bags.getChildAt(0).findViewById(R.id.rl_done).performClick();
        Driver.until(() -> bags.getChildCount() == 4 && "已领取".equals(text(bags.getChildAt(0), R.id.tv_get_done)), 10000);
        // The claimed bag is paid as 100 gold under a ref starting with "bag:".
        assertEquals(100, st.goldOf(u.uid, e -> e.ref() != null && e.ref().startsWith("bag:")));
    }

    @Test
    public void hourlyGoldIsClaimedOnceThenCountsDownToTheNextHour() {
        State.User u = Driver.login();
        State st = Driver.backend().state();
        // The fixed clock stands at 10:58:30, which leaves 90 s until the next hour.
        st.clock = Clock.fixed(st.today().atTime(10, 58, 30).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        openMine(u);
        tap(R.id.mineUserGetGold);
        Driver.until(() -> !text(main, R.id.mineUserDownTime).isEmpty(), 10000);
        long gold = st.goldOf(u.uid, e -> e.kind().equals("hourly"));
        // The hourly gold is drawn from the weighted amounts, so any of 18, 38 or 58 can be paid.
        assertTrue(gold == 18 || gold == 38 || gold == 58);
        NewGoldDialogActivity dialog = Driver.<NewGoldDialogActivity>follow(main).get();
        assertEquals("恭喜获得" + gold + "金币", text(dialog, R.id.jf_new_gold_amount));
        String left = text(main, R.id.mineUserDownTime);
        // 90 s shows as 01:30. One tick may already have passed, so 01:29 is also accepted.
        assertTrue(left, List.of(mmss(90000), mmss(89000)).contains(left));
        assertFalse(main.findViewById(R.id.mineUserGetGold).isEnabled());

        tap(R.id.mineUserGetGold);
        Driver.until(() -> "本时段已领取，下个整点再来吧".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The second tap in the same hour gets a toast and leaves a single hourly entry.
        assertEquals(1, st.entries(u.uid, e -> e.kind().equals("hourly")).size());
    }

    @Test
    public void rewardVideoCreditsGoldAndCountsTheDaysVideos() {
        State.User u = Driver.login();
        State st = Driver.backend().state();
        openMine(u);
        // The video task is registered per user in st.videoTasks. The tap waits for it so the
        // video can be rewarded.
        Driver.until(() -> st.videoTasks.values().stream().anyMatch(v -> v.uid == u.uid), 10000);
        Driver.idle(300);
        tap(R.id.mineMidItemVideoImage);
        Driver.until(() -> st.goldOf(u.uid, e -> e.kind().equals("video")) > 0, 10000);
        Driver.idle(300);
        assertEquals(100, st.goldOf(u.uid, e -> e.kind().equals("video")));
        NewGoldDialogActivity dialog = Driver.<NewGoldDialogActivity>follow(main).get();
        assertEquals("恭喜获得100金币", text(dialog, R.id.jf_new_gold_amount));
        // The video is counted under source "1" for today, and the stored count of videos left
        // drops from 50 to 49.
        assertEquals(1, st.videos(u.uid, "1", st.today()));
        assertEquals(49, DataHelper.getIntergerSF(main, "mine_video_num"));
    }

    @Test
    public void freeNovelsOpensTheReaderForTheUsersInviteCode() {
        State.User u = Driver.login();
        openMine(u);
        tap(R.id.mineIncomeMoneyItemVideoLayoutOne);
        List<String> shown = Driver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The lines are joined so that the uid can be found even when it sits inside a longer
        // text.
        assertTrue(shown.toString(), shown.contains("小说阅读器") && String.join("\n", shown).contains("userId: " + u.uid));
    }

    @Test
    public void withdrawWhenTheProfileFailedOpensTheWithdrawPageAtZero() throws java.io.IOException {
        Driver.login();
        // Port 0 gets a free port, and the socket closes when the try block ends. Nothing listens
        // there afterwards, so every app request fails.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) { // the app's requests fail: nothing answers there
            me.jessyan.retrofiturlmanager.RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + closed.getLocalPort());
        }
        main = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        Driver.idle(300);
        main.jf_ac_main_tablayout.getTabAt(4).select();
        // The one-second idle lets the profile request fail before the withdraw button is tapped.
        Driver.idle(1000);
        main.findViewById(R.id.mineBtnDeposit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirmBtn).performClick();
        Intent draw = shadowOf(main).getNextStartedActivity();
        assertEquals(AHDrawMoneyActivity.class.getName(), draw.getComponent().getClassName());
        // The default of -1 proves that the extra was set and that it carries 0.0 when no profile
        // arrived.
        assertEquals(0.0, draw.getDoubleExtra("account_balance", -1), 0);
    }

    private static MineInfoResponseEntity.MoneyWeight weight(int gold, double weight) {
        // MoneyWeight is an inner class, so it needs an instance of MineInfoResponseEntity to be
        // created.
        MineInfoResponseEntity.MoneyWeight w = new MineInfoResponseEntity().new MoneyWeight();
        w.gold = gold;
        w.weight = weight;
        return w;
    }

    @Test
    public void weightedGoldPickFollowsTheWeightsAndFallsBackTo28() {
        AHMineBBLFragment f = new AHMineBBLFragment();
        for (int k = 0; k < 3; k++) {
            List<MineInfoResponseEntity.MoneyWeight> only = List.of(weight(18, k == 0 ? 100 : 0), weight(38, k == 1 ? 100 : 0), weight(58, k == 2 ? 100 : 0));
            // With only one nonzero weight, 50 draws in a row must all return that gold amount.
            for (int n = 0; n < 50; n++) assertEquals(new int[]{18, 38, 58}[k], f.randomGoldAmount(only));
        }
        List<MineInfoResponseEntity.MoneyWeight> mixed = List.of(weight(18, 40), weight(38, 30), weight(58, 30));
        Set<Integer> seen = new HashSet<>();
        // With weights 40/30/30, the chance that 300 draws never hit 38 or 58 is 0.7^300, about
        // 3e-47, so all three amounts must appear.
        for (int n = 0; n < 300; n++) seen.add(f.randomGoldAmount(mixed));
        assertEquals(Set.of(18, 38, 58), seen);
        // An empty list and a null list both fall back to 28.
        assertEquals(28, f.randomGoldAmount(List.of()));
        assertEquals(28, f.randomGoldAmount(null));
    }

    @Test
    public void goldCountdownRunsToTheNextHourUnlessTheServerGivesTheReset() {
        State.User u = Driver.login();
        AHMineBBLFragment f = openMine(u);
        // A resetSeconds of -1 means the server gave no reset, so the countdown runs to the next
        // hour.
        ReflectionHelpers.setField(f, "resetSeconds", -1);
        long before = toNextHour();
        ReflectionHelpers.callInstanceMethod(f, "startGoldCountdown");
        long millis = ReflectionHelpers.getField(f, "countDownMillis");
        // The hour's remaining time is read both before and after the call, so a second tick in
        // between still passes.
        assertTrue(millis + " vs " + before, millis == before || millis == toNextHour());

        ReflectionHelpers.setField(f, "resetSeconds", 125);
        ReflectionHelpers.callInstanceMethod(f, "startGoldCountdown");
        // A reset of 125 s is used as given: 125000 ms, shown as 02:05 or, after one tick, 02:04.
        assertEquals(125000L, (long) ReflectionHelpers.getField(f, "countDownMillis"));
        Driver.idle(100);
        assertTrue(List.of(mmss(125000), mmss(124000)).contains(text(main, R.id.mineUserDownTime)));
    }

    /** The countdown's format (a clock format in the device's zone). */
    private static String mmss(long millis) {
        return new SimpleDateFormat("mm:ss").format(millis);
    }

    private static long toNextHour() {
        Calendar c = Calendar.getInstance();
        // At 10:58:30 this gives (3600 - (58 × 60 + 30)) × 1000 = 90000 ms.
        return (3600 - (c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND))) * 1000L;
    }

    @Test
    public void aSecondClickWithin600msIsTooFast() throws InterruptedException {
        AHMineBBLFragment f = new AHMineBBLFragment();
        // The first call returns false, a call 20 ms later returns true, and one 650 ms after that
        // returns false again.
        assertFalse(f.isClickTooFast());
        Thread.sleep(20);
        assertTrue(f.isClickTooFast());
        Thread.sleep(650);
        assertFalse(f.isClickTooFast());
        // A lastClickTime one minute ahead gives a negative gap, which counts as not too fast. The
        // next call 20 ms later returns true, so that call stored the current time.
        ReflectionHelpers.setField(f, "lastClickTime", System.currentTimeMillis() + 60000);
        assertFalse(f.isClickTooFast());
        Thread.sleep(20);
        assertTrue(f.isClickTooFast());
    }
}
