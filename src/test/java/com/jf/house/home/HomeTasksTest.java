/*
 * Drives the main screen's home tab and the sign-task pages under Robolectric against the backend
 * State reached through Driver.backend(). Each test logs in with Driver.login, builds the
 * activity, and waits with Driver.until for the asynchronous lists to fill. It then clicks views
 * as a user would and checks both the screen and what the backend recorded: ledger entries,
 * balances and video counts. The helpers home and tasks find the home fragment and its task view
 * holder. dayButton, newButton and videoName read rows by adapter position, and started picks the
 * next launched Intent for one activity class. The one test that moves st.clock back restores it
 * before building the screen.
 */
package com.jf.house.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import com.jf.commonlibs.utils.DataHelper;
import com.jf.house.Driver;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.jf.house.R;
import com.jf.house.ui.activity.AHH5DuoYouWebInfoActivity;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.jf.house.ui.activity.main.AHDailyCheckDetailActivity;
import com.jf.house.ui.activity.main.AHDailyCheckInActivity;
import com.jf.house.ui.activity.main.AHH5WebAppInfoActivity;
import com.jf.house.ui.activity.main.AHMainActivity;
import com.jf.house.ui.activity.main.AHMainRewardCardActivity;
import com.jf.house.ui.activity.news.NewGoldDialogActivity;
import com.jf.house.ui.fragment.AHMainFragment;
import com.jf.house.ui.holder.main.AHMainBottomTaskViewHolder;
import com.jf.house.ui.holder.main.AHMainHeadViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import backend.State;

/** The home tab (tab 0 of the main screen): banner task, daily and new-user task rewards, reward cards, the sign-task plan. */
@RunWith(RobolectricTestRunner.class)
public class HomeTasksTest {

    @Test
    public void finishedDailyTaskRewardIsClaimedOnceAndCredited() {
        State.User u = Driver.login();
        u.checkins.add(Driver.backend().state().today()); // today's check-in (the Mine tab's job) finishes task 1
        AHMainActivity a = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        AHMainBottomTaskViewHolder b = tasks(a);
        // The day list loads asynchronously, so the test waits until row 0 exists and its state
        // button reads 领取. Reading the button at once could find no row and give null.
        Driver.until(() -> "领取".equals(dayButton(b, 0).getText().toString()), 10000);

        dayButton(b, 0).performClick();
        // A tap on a claimable row does not pay at once. It opens the holder's rewardDialog, and
        // the payment only follows the dialog's share button.
        assertTrue(b.rewardDialog.isShowing());
        b.rewardDialog.findViewById(R.id.main_task_reward_dialog_share).performClick(); // watch the video to claim
        // started skips any other launched screens until it finds NewGoldDialogActivity. Here day
        // task 1 pays 50 gold with reward_type 2, while the new-user cash test below gets type 3.
        Intent gold = started(a, NewGoldDialogActivity.class);
        assertEquals(50.0, gold.getDoubleExtra("reward_gold_amount", 0), 0);
        assertEquals(2, gold.getIntExtra("reward_type", 0));

        Robolectric.buildActivity(NewGoldDialogActivity.class, gold).setup().get().onBackPressed(); // leaving it reloads the lists
        // The reload after the gold screen closes turns row 0 into 已完成. The second tap below
        // checks that a finished row opens no dialog.
        Driver.until(() -> "已完成".equals(dayButton(b, 0).getText().toString()), 10000);
        dayButton(b, 0).performClick();
        Driver.idle(300);
        assertNull(b.rewardDialog);
        // Filtering the ledger by ref "day:1" proves exactly one credit of 50 gold, even though
        // the row was tapped twice.
        List<State.Entry> paid = Driver.backend().state().entries(u.uid, e -> "day:1".equals(e.ref()));
        assertEquals(1, paid.size());
        assertEquals(50, paid.get(0).gold());
    }

    @Test
    public void newUserWeChatTaskIsBoundThenItsCashClaimed() {
        State.User u = Driver.login();
        AHMainActivity a = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        AHMainBottomTaskViewHolder b = tasks(a);
        // newButton returns null until row 0 of the new-user list is laid out, so the test waits
        // for it first.
        Driver.until(() -> newButton(b, 0) != null, 10000);
        newButton(b, 0).performClick(); // 绑定微信: the WeChat login answers with a code, which the home tab binds
        Driver.until(() -> "领取".equals(newButton(b, 0).getText().toString()), 10000);
        // Binding sets the weixin flag on the backend's user record, and that flag makes the row
        // claimable.
        assertTrue(u.weixin);

        newButton(b, 0).performClick();
        b.rewardDialog.findViewById(R.id.main_task_reward_dialog_share).performClick();
        Intent cash = started(a, NewGoldDialogActivity.class);
        assertEquals(0.5, cash.getDoubleExtra("reward_gold_amount", 0), 0);
        assertEquals(3, cash.getIntExtra("reward_type", 0));
        // This reward is cash, so it lands directly in u.balance (0.5), with a tolerance for
        // double rounding.
        assertEquals(0.5, u.balance, 0.001);
    }

    @Test
    public void bannerTaskOpensItsPage() {
        Driver.login();
        State st = Driver.backend().state();
        AHMainActivity a = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        // Holder 0 of the home fragment is the head holder that carries the banner.
        AHMainHeadViewHolder h = (AHMainHeadViewHolder) home(a).holders.get(0);
        // The banner's first child is its ViewPager, and tapping a page child fires the banner
        // task.
        ViewPager pages = (ViewPager) h.convenientBanner.getChildAt(0);

        pages.getChildAt(0).performClick();
        Intent first = started(a, AHH5WebInfoActivity.class);
        assertEquals(st.games.get(0).adid(), first.getStringExtra("adid"));
        // The first tap gives games[0]. Its page URL ends with game_<adid>.html.
        assertTrue(first.getStringExtra("url").endsWith("game_" + st.games.get(0).adid() + ".html"));
        pages.getChildAt(0).performClick(); // each tap asks for the task after the one shown last
        // The second game opens a different activity class than the first, so the launch target
        // depends on the task returned.
        assertEquals(st.games.get(1).adid(), started(a, AHH5DuoYouWebInfoActivity.class).getStringExtra("adid")); // source 1

        // Setting recommendId to the last game's adid makes the next tap move past the games list
        // and onto apps[0].
        h.recommendId = st.games.get(st.games.size() - 1).adid(); // after the games come the apps (type -911)
        pages.getChildAt(0).performClick();
        Intent app = started(a, AHH5WebAppInfoActivity.class);
        // The cast makes both sides long, because getLongExtra returns a long.
        assertEquals((long) st.apps.get(0).id(), app.getLongExtra("app_id", 0));
        assertEquals(st.apps.get(0).pkg(), app.getStringExtra("package_name"));
    }

    @Test
    public void rewardCardsShowInTheirThreeLists() {
        State.User u = Driver.login();
        State st = Driver.backend().state();
        // The clock runs eight days behind while the first card is made, so that card's dates lie
        // in the past and the list shows it as expired. The clock is restored on the next line so
        // the other two cards are current.
        st.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-8));
        st.card(u, 2, "福袋奖励卡", "过期的卡", "2");
        st.clock = Clock.systemDefaultZone();
        st.card(u, 0.15, "签到奖励卡", "试玩游戏即可使用", "1");
        // Setting used to now marks the third card as already used.
        st.card(u, 1, "新手奖励卡", "用过的卡", "1").used = st.now();
        AHMainActivity a = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        home(a).refresh(); // pulled down
        AHMainHeadViewHolder h = (AHMainHeadViewHolder) home(a).holders.get(0);
        // Only the 0.15 card counts toward "今日可用1张". The expired card and the used card are both
        // left out.
        Driver.until(() -> h.tvCardNum.getText().toString().equals("今日可用1张"), 10000);

        h.allCard.performClick();
        AHMainRewardCardActivity cards = Robolectric.buildActivity(AHMainRewardCardActivity.class, started(a, AHMainRewardCardActivity.class)).setup().get();
        // The out-of-date list gets its adapter last, so the test waits for it and then idles 100
        // ms so its rows are drawn.
        Driver.until(() -> cards.slvOutOfDate.getAdapter() != null, 10000);
        Driver.idle(100);
        // texts walks the view tree depth first, so the expected order follows layout order:
        // amount, card name, description, then button text.
        assertEquals(List.of("￥0.15", "签到奖励卡", "试玩游戏即可使用", "立即使用"), texts(cards.slvCanUseCard));
        assertEquals(List.of("￥1", "新手奖励卡", "用过的卡", "已使用"), texts(cards.slvUsedCard));
        assertEquals(List.of("￥2", "福袋奖励卡", "过期的卡", "已过期"), texts(cards.slvOutOfDate));
    }

    @Test
    public void signTaskDayCompletesAndItsRewardIsCredited() {
        State.User u = Driver.login();
        State st = Driver.backend().state();
        AHDailyCheckInActivity checkIn = Robolectric.buildActivity(AHDailyCheckInActivity.class).setup().get();
        Driver.until(() -> "第1天".equals(((TextView) checkIn.findViewById(R.id.tv_day_1)).getText().toString()), 10000);
        checkIn.findViewById(R.id.rl_bg_1).performClick();
        ActivityController<AHDailyCheckDetailActivity> detail = Robolectric.buildActivity(AHDailyCheckDetailActivity.class,
                started(checkIn, AHDailyCheckDetailActivity.class)).setup();
        AHDailyCheckDetailActivity d = detail.get();
        // The test waits for both the 0/1 count and a loaded rewardVideoAd, because the video loop
        // below compares against that ad.
        Driver.until(() -> "0/1个".equals(d.tvMCount1.getText().toString()) && d.rewardVideoAd != null, 10000);
        assertEquals("0.30元", d.tvMoney.getText().toString());

        d.tvMBt1.performClick(); // 去做任务: the task dialog, then the game's page, which reports the start
        Driver.until(() -> d.taskDialog.isShowing(), 10000);
        d.taskDialog.findViewById(R.id.tv_start).performClick();
        AHH5WebInfoActivity page = Robolectric.buildActivity(AHH5WebInfoActivity.class, started(d, AHH5WebInfoActivity.class)).setup().get();
        // reportAd is called directly on the built page. The wait on st.taskStarts then confirms
        // that the backend saw the game task start.
        page.reportAd();
        Driver.until(() -> !st.taskStarts.isEmpty(), 10000);
        page.finish();
        for (int k = 1; k <= 2; k++) { // two videos, each claimed as it closes; the next one loads after the reward
            // k changes each pass, so it is copied into an effectively final local that the lambda
            // can capture.
            int watched = k;
            // The current ad is kept so the wait can tell when a fresh ad has replaced it after
            // the reward.
            TTRewardVideoAd shown = d.rewardVideoAd;
            d.ivMM2.performClick();
            // Each watch is counted under source "4" for today. The loop only moves on when the
            // count equals k and a new ad has loaded.
            Driver.until(() -> st.videos(u.uid, "4", st.today()) == watched && d.rewardVideoAd != shown, 10000);
        }
        detail.pause().resume(); // back on the page it reloads, finds the day done and claims it
        // The claim dialog is found by its tv_cash view. Its decor view then gives the amount and
        // the card name.
        Driver.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_cash) != null, 10000);
        View reward = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("￥0.3", ((TextView) reward.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("签到奖励卡", ((TextView) reward.findViewById(R.id.tv_card_name)).getText().toString());
        // The day's payment is stored under ref "plan:0", the plan's day index 0, with 0.3 in
        // money.
        assertEquals(0.3, st.entries(u.uid, e -> "plan:0".equals(e.ref())).get(0).money(), 0.001);
        assertEquals("1/1个", d.tvMCount1.getText().toString());
        assertEquals("2/2个", d.tvMCount2.getText().toString());
    }

    /** Video task lock: 100 s below 40 videos left, else 10 s a video under 50; shown mm:ss after the name. */
    @Test
    public void videoTaskCountdownAndTimeToMidnight() {
        Driver.login();
        AHMainActivity a = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        AHMainBottomTaskViewHolder b = tasks(a);
        // Row 9 is the video row. The test needs both that row and a loaded dayRewardVideoAd
        // before it taps.
        Driver.until(() -> dayButton(b, 9) != null && b.dayRewardVideoAd != null, 10000);

        // With 30 videos left, which is below 40, the lock is 100 s and shows as 01:40. One second
        // later it shows 01:39.
        DataHelper.setIntergerSF(a, "mine_video_num", 30);
        dayButton(b, 9).performClick(); // 看视频: the video plays, and its close locks the row
        Driver.idle(50);
        assertEquals("看视频(01:40)", videoName(b));
        Driver.idle(1000);
        assertEquals("看视频(01:39)", videoName(b));
        assertTrue(!b.videoAvailable);
        // At 50 videos left there is no lock, so the name shows no time and videoAvailable is
        // true.
        DataHelper.setIntergerSF(a, "mine_video_num", 50);
        b.startCountdown();
        Driver.idle(50);
        assertEquals("看视频", videoName(b));
        assertTrue(b.videoAvailable);
        // At 45 videos left the lock is (50 - 45) × 10 s = 50 s, shown as 00:50.
        DataHelper.setIntergerSF(a, "mine_video_num", 45);
        b.startCountdown();
        Driver.idle(50);
        assertEquals("看视频(00:50)", videoName(b));
        // Advancing the main looper by 50 s lets that countdown finish and unlock the row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        Driver.idle(50);
        assertEquals("看视频", videoName(b));
        assertTrue(b.videoAvailable);

        // the sign task page counts down to midnight as hours, minutes, seconds
        Intent day = new Intent(a, AHDailyCheckDetailActivity.class).putExtra("sign_index", 0).putExtra("sign_status", 0);
        AHDailyCheckDetailActivity d = Robolectric.buildActivity(AHDailyCheckDetailActivity.class, day).setup().get();
        Driver.until(() -> d.tvSec.getText().length() > 0, 10000);
        int h = Integer.parseInt(d.tvHour.getText().toString()), m = Integer.parseInt(d.tvMin.getText().toString()),
                s = Integer.parseInt(d.tvSec.getText().toString());
        // This is the number of seconds from now to the next local midnight, computed
        // independently of the page.
        long left = Duration.between(LocalDateTime.now(), LocalDateTime.now().toLocalDate().plusDays(1).atTime(LocalTime.MIDNIGHT)).getSeconds();
        assertTrue(h < 24 && m < 60 && s < 60);
        // The page's h:m:s must match that figure within 3 s, which allows for the time between
        // the page's reading and this one.
        assertTrue(Math.abs(h * 3600 + m * 60 + s - left) <= 3);
    }

    /** With today's videos used up, the refused task start is not asked for again in a loop. */
    @Test
    public void aRefusedVideoStartIsNotRetriedAtOnce() {
        Driver.login();
        State st = Driver.backend().state();
        AHMainBottomTaskViewHolder first = tasks(Robolectric.buildActivity(AHMainActivity.class).setup().get());
        // A nonzero currentTaskId means the first screen has started a video task that the backend
        // registered.
        Driver.until(() -> first.currentTaskId != 0, 10000);
        // The State lock keeps the backend from reading videoTasks while the test is changing it.
        synchronized (st) { // the day's 50 plain videos, all watched
            State.VideoTask v = st.videoTasks.get(first.currentTaskId);
            v.rewarded = true;
            // Keys -1 to -49 all point to the same rewarded task. Together with the real id that
            // makes 50 rewarded entries for today.
            for (long k = 1; k < 50; k++) st.videoTasks.put(-k, v);
        }
        // A second main screen is built so that its holder loads the used-up state.
        AHMainActivity a = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        AHMainBottomTaskViewHolder b = tasks(a);
        int[] starts = {0};
        // The anonymous subclass counts every call to startPangolinTask before passing it on.
        MinePresenter counting = new MinePresenter(a) {
            @Override
            public void startPangolinTask(String source, String codeId) {
                starts[0]++;
                super.startPangolinTask(source, codeId);
            }
        };
        // The holder is registered as the callback so that the refused start reaches b.
        counting.setPangolinCallback(b);
        b.presenter = counting;
        b.presenter.startPangolinTask("1", "YOUR_REWARD_VIDEO_CODE_ID");
        Driver.idle(1500);
        assertEquals(0, b.currentTaskId);
        // After 1.5 s, currentTaskId is back to 0 and only the one explicit call was made. This
        // shows the refusal did not trigger another start.
        assertEquals(1, starts[0]);
    }

    static AHMainFragment home(AHMainActivity a) {
        // A one-element array lets the lambda store the fragment it finds.
        AHMainFragment[] home = new AHMainFragment[1];
        Driver.until(() -> {
            // Only an AHMainFragment whose view already exists is accepted, because the tests read
            // its recyclerView and holders.
            for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof AHMainFragment && f.getView() != null) home[0] = (AHMainFragment) f;
            return home[0] != null;
        }, 10000);
        return home[0];
    }

    /** The task lists, scrolled into view as the user does. */
    static AHMainBottomTaskViewHolder tasks(AHMainActivity a) {
        AHMainFragment f = home(a);
        // Holder 1 is only bound once position 1 scrolls into view, so the test scrolls and idles
        // before reading it.
        f.recyclerView.scrollToPosition(1);
        Driver.idle(300);
        return (AHMainBottomTaskViewHolder) f.holders.get(1);
    }

    static TextView dayButton(AHMainBottomTaskViewHolder b, int position) {
        // findViewByPosition gives null for a row that is not laid out, and then dayButton returns
        // null instead of throwing.
        View row = b.mineTaskRecyclerDay.getLayoutManager().findViewByPosition(position);
        return row == null ? null : row.findViewById(R.id.task_item_state);
    }

    static String videoName(AHMainBottomTaskViewHolder b) {
        // Row 9 of the day list is the video row. The name text carries the countdown after the
        // task name.
        return ((TextView) b.mineTaskRecyclerDay.getLayoutManager().findViewByPosition(9).findViewById(R.id.task_item_name)).getText().toString();
    }

    static TextView newButton(AHMainBottomTaskViewHolder b, int position) {
        View row = b.mineTaskRecyclerNew.getLayoutManager().findViewByPosition(position);
        return row == null ? null : row.findViewById(R.id.main_b_bl_new_task_result);
    }

    /** The next screen of that class the app starts (others started meanwhile are passed over). */
    static Intent started(Activity from, Class<?> cls) {
        Intent[] found = new Intent[1];
        Driver.until(() -> {
            // getNextStartedActivity removes each intent from the queue, so intents skipped here
            // cannot be found by later calls. The loop stops at the first match, leaving later
            // intents queued.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(from).getNextStartedActivity())
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so its texts are skipped.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Empty TextViews are left out, which keeps the lists compared in the tests down to the
        // shown words.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
