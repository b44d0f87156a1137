/*
 * Drives the novice reward flows in Robolectric against the backend that Driver exposes. Each test
 * logs a user in with Driver.login, builds activities and clicks their views, then waits with
 * Driver.until or Driver.idle for the asynchronous answers. It asserts on views, toasts, dialogs
 * and the backend's State: ledger entries, granted cards and the user's balance. The helpers at
 * the end hold the repeated steps: play runs a trial game through the web page's script interface,
 * watchVideos clicks the two video tasks in turn, and text, started and home read views, started
 * intents and fragments. Driver.follow reads the next activity started from a given one, so the
 * click that starts an activity must come before the matching follow.
 */
package com.jf.house.novice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jf.commonlibs.utils.DataHelper;
import com.jf.house.Driver;
import com.jf.house.R;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.jf.house.ui.activity.main.AHMainActivity;
import com.jf.house.ui.activity.main.AHNewRewardYiYuanActivity;
import com.jf.house.ui.activity.main.AHNewRewardYiYuanDialog;
import com.jf.house.ui.activity.mine.AHNewUserPageActivity;
import com.jf.house.ui.activity.mine.AHWeChatRedActivity;
import com.jf.house.ui.activity.mine.AHWeChatSuccessActivity;
import com.jf.house.ui.fragment.AHMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import java.util.List;

import backend.State;

/** The new-user red packet, the WeChat red packet page and the one-yuan speedy task, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NoviceTest {

    /**
     * Walks the whole path from a first start to the claimed packet. It closes the welcome dialog,
     * which leads to the new-user page, does all three tasks, withdraws to the success page and
     * claims the packet from main's dialog. It then clears the local keys as a reinstall would and
     * checks the backend allows no second credit: one "redpacket" entry and a balance of 1.0.
     */
    @Test
    public void theNewUserRedPacketIsReceivedOnceAndTheDialogNoLongerShows() {
        Context ctx = RuntimeEnvironment.getApplication();
        State.User user = Driver.login();
        ActivityController<AHMainActivity> mainController = Robolectric.buildActivity(AHMainActivity.class).setup();
        AHMainActivity main = mainController.get();
        // Main's startup requests must answer before getLatestDialog can return the welcome
        // dialog, hence the 1.5 s idle.
        Driver.idle(1500);
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        welcome.findViewById(R.id.im_new_user_close).performClick();
        ActivityController<AHNewUserPageActivity> pc = Driver.follow(main);
        AHNewUserPageActivity page = pc.get();
        // "0/1个" appears only once the page's task data has loaded, so the task button is not
        // clicked before that.
        Driver.until(() -> page.userTask1Count.getText().toString().equals("0/1个"), 10000);

        page.userTask1Btn.performClick();
        Driver.until(() -> page.taskDialog.isShowing(), 10000);
        // play clicks the task dialog's start button, follows the web activity that click starts
        // and reports the game as installed.
        play(page, () -> page.taskDialog.startButton.performClick());
        // The pause and resume cycle acts as the return from the game; the count is expected to
        // read "1/1个" only after it.
        pc.pause().resume();
        Driver.until(() -> page.userTask1Count.getText().toString().equals("1/1个"), 10000);
        watchVideos(page);
        // With every task done, the third button opens a confirm dialog whose start button
        // withdraws; the page then finishes and the success page is followed from it.
        page.userTask3Btn.performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        login.findViewById(com.jf.commonlibs.R$id.jf_dialog_btn_start).performClick();
        Driver.until(page::isFinishing, 10000);
        AHWeChatSuccessActivity success = Driver.<AHWeChatSuccessActivity>follow(page).get();
        Driver.until(() -> success.rewardCards.size() > 0, 10000);
        // Backing out of the success page returns to main, where the packet dialog is expected
        // within the half-second idle.
        success.backIv.performClick();
        Driver.idle(500);

        Dialog packet = ShadowDialog.getLatestDialog();
        assertTrue(packet.isShowing());
        packet.findViewById(R.id.wx_red_layout).performClick();
        Driver.until(() -> "恭喜您，红包已到账!".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // A claimed packet hides main's floating packet button.
        assertEquals(View.GONE, main.redpacketButton.getVisibility());
        // Main is destroyed so the reinstall below starts from a new activity.
        mainController.destroy();

        // reinstalled on the same phone: the backend still knows, so neither the dialog nor the button shows
        for (String key : new String[]{"token", "app_first_coming", "wx_red_page_is_receive"}) DataHelper.removeSF(ctx, key);
        Driver.login();
        // The count of dialogs shown so far lets the loop below check only dialogs opened by the
        // new main activity.
        int shown = ShadowDialog.getShownDialogs().size();
        AHMainActivity again = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        Driver.idle(1500);
        assertEquals(View.GONE, again.redpacketButton.getVisibility());
        // The welcome dialog is recognised by its close button; none of the new dialogs may carry
        // it.
        for (Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size()))
            assertNull(d.findViewById(R.id.im_new_user_close));
        // The floating button is hidden, so the event tagged "wx_red_page_get" is posted to open
        // the packet dialog directly for a second claim.
        EventBus.getDefault().post("wx_red_page_get", "wx_red_page_get");
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_red_layout).performClick();
        Driver.until(() -> "红包已领取".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // One "redpacket" ledger entry and a balance of exactly 1.0 show that the refused claim
        // credited nothing.
        assertEquals(1, Driver.backend().state().entries(user.uid, e -> "redpacket".equals(e.ref())).size());
        assertEquals(1.0, user.balance, 0.001);
    }

    /**
     * The first page instance refuses the claim even after both counters have run. A new instance
     * reads the games as 3/3 and the claim succeeds: it starts AHNewRewardYiYuanDialog and records
     * a 1.0 "speedy" entry. A second click only toasts and leaves the balance at 1.0.
     */
    @Test
    public void theSpeedyTasksStepsAdvanceAndTheClaimCreditsTheBackend() {
        State.User user = Driver.login();
        AHNewRewardYiYuanActivity yy = Robolectric.buildActivity(AHNewRewardYiYuanActivity.class).setup().get();
        // play needs a game to start, so the wait covers both the zero count and a loaded game
        // name.
        Driver.until(() -> text(yy, R.id.yy_new_game_count).equals("0/3个") && !text(yy, R.id.yy_new_test_game_name).isEmpty(), 10000);
        for (int i = 0; i < 3; i++) {
            play(yy, () -> yy.findViewById(R.id.yy_new_test_game_play_btn).performClick());
            String game = text(yy, R.id.yy_new_test_game_name);
            // The change button swaps in another game; waiting until the name differs makes the
            // next round play a new one.
            yy.findViewById(R.id.yy_new_test_game_change_btn).performClick();
            Driver.until(() -> !text(yy, R.id.yy_new_test_game_name).equals(game), 10000);
        }
        for (int i = 1; i <= 3; i++) {
            yy.findViewById(R.id.yy_new_game_video_watch_btn).performClick();
            // The expected count for round i, e.g. "2/3个" after the second video.
            String done = i + "/3个";
            Driver.until(() -> text(yy, R.id.yy_new_game_video_count).equals(done), 10000);
            Driver.idle(1000); // the next video loads meanwhile
        }
        yy.findViewById(R.id.yy_new_get_reward_btn).performClick();
        // The toast is read straight after the click, with no wait for the backend.
        assertEquals("还有任务未完成哦！", ShadowToast.getTextOfLatestToast());

        // back on the page later, the games played count too
        AHNewRewardYiYuanActivity again = Robolectric.buildActivity(AHNewRewardYiYuanActivity.class).setup().get();
        Driver.until(() -> text(again, R.id.yy_new_game_count).equals("3/3个"), 10000);
        assertEquals("3/3个", text(again, R.id.yy_new_game_video_count));
        again.findViewById(R.id.yy_new_get_reward_btn).performClick();
        // started drains the page's started intents until the dialog activity appears.
        Driver.until(() -> started(again, AHNewRewardYiYuanDialog.class), 10000);
        // get(0) takes the first "speedy" entry for this user; it must hold 1.0.
        assertEquals(1.0, Driver.backend().state().entries(user.uid, e -> e.kind().equals("speedy")).get(0).money(), 0.001);
        // A second claim on the same page is answered with the already-claimed toast, and the
        // balance stays at the single 1.0 credit.
        again.findViewById(R.id.yy_new_get_reward_btn).performClick();
        Driver.until(() -> "一元奖励已领取".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(1.0, user.balance, 0.001);
    }

    /**
     * Before the novice tasks are done, every reward path refuses. Claiming from main gives a
     * toast and leaves the button visible, and the new-user page refuses its last task. Even with
     * WeChat bound, the success page lists no cards, the balance stays 0 and the backend holds no
     * card for the user.
     */
    @Test
    public void theGiftAndTheRedPacketWaitForTheNoviceTasks() {
        State.User user = Driver.login();
        AHMainActivity main = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        Driver.idle(1500);
        EventBus.getDefault().post("wx_red_page_get", "wx_red_page_get");
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_red_layout).performClick();
        Driver.until(() -> "请先完成新手任务".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(View.VISIBLE, main.redpacketButton.getVisibility());

        AHNewUserPageActivity page = Robolectric.buildActivity(AHNewUserPageActivity.class).setup().get();
        // The video count of "0/2个" marks a loaded page; only then is the final task clicked.
        Driver.until(() -> page.userTask2Count.getText().toString().equals("0/2个"), 10000);
        page.userTask3Btn.performClick();
        assertEquals("请完成全部任务再来领取奖励!", ShadowToast.getTextOfLatestToast());
        // bound but with the tasks open, the success page gets no gift
        user.weixin = true;
        AHWeChatSuccessActivity success = Robolectric.buildActivity(AHWeChatSuccessActivity.class).setup().get();
        Driver.idle(1500);
        assertTrue(success.rewardCards.isEmpty());
        assertEquals(0, user.balance, 0.001);
        // The check runs over every card in the backend state, not just those the page shows.
        assertTrue(Driver.backend().state().cards.stream().noneMatch(c -> c.uid == user.uid));
    }

    /**
     * Covers the path to the success page. The new-user dialog's login button is tapped, two
     * videos are watched from the floating button, and the home gift opens the red packet page at
     * 2/3 games. One more game brings it to 3/3, and the confirmed withdrawal leads to a success
     * page listing the single card the backend granted.
     */
    @Test
    public void theWeChatSuccessPageListsTheRewardCardsTheBackendGranted() {
        State.User user = Driver.login();
        AHMainActivity main = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        Driver.idle(1500);
        // rl_new_user_login is the new-user dialog's login button; the floating button is tapped
        // only after it.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_new_user_login).performClick();
        // two novice videos on the new-user page, from the floating button
        main.redpacketButton.performClick();
        ActivityController<AHNewUserPageActivity> pc = Driver.follow(main);
        watchVideos(pc.get());
        // The page is torn down so main is in front again before the gift is tapped and followed.
        pc.pause().stop().destroy();
        // then the gift on the home page opens the WeChat red packet page, where a game is played
        home(main).holders.get(0).itemView.findViewById(R.id.iv_lihe).performClick();
        AHWeChatRedActivity red = Driver.<AHWeChatRedActivity>follow(main).get();
        // The page is expected to start at "2/3个" right after the two videos, before any game is
        // played here.
        Driver.until(() -> text(red, R.id.jf_redpage_play_game_num).equals("2/3个"), 10000);
        red.jfRedpageNewbiesTaskToDo.performClick();
        Driver.until(() -> red.taskDialog.isShowing(), 10000);
        assertTrue(red.taskDialog.refreshButton.isShown()); // 换一个 stands beside the shown task's start button
        play(red, () -> red.taskDialog.startButton.performClick());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(red.jfRedpageSwipeFreshLayout, "mListener")).onRefresh();
        Driver.until(() -> text(red, R.id.jf_redpage_play_game_num).equals("3/3个"), 10000);
        red.jfRedpageNewbiesWithdrawalBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.jf.commonlibs.R$id.jf_dialog_btn_start).performClick();
        Driver.until(red::isFinishing, 10000);

        AHWeChatSuccessActivity success = Driver.<AHWeChatSuccessActivity>follow(red).get();
        Driver.until(() -> success.rewardCards.size() > 0, 10000);
        // The extra idle lets the card list finish rendering before its texts are collected.
        Driver.idle(500);
        List<State.Card> granted = Driver.backend().state().cards.stream().filter(c -> c.uid == user.uid).toList();
        assertEquals(1, granted.size());
        List<String> seen = Driver.texts(success.getWindow().getDecorView());
        // Passing seen.toString() as the message prints every collected text on failure; the
        // card's name and desc must match the backend's card.
        assertTrue(seen.toString(), seen.containsAll(List.of("今日可用奖励卡 (1张)", "¥1.00", granted.get(0).name, granted.get(0).desc)));
        assertTrue(seen.contains("02. 获得新手礼包奖励【1.00元】"));
    }

    /**
     * The record list must equal the latest answer after each refresh, not grow with it. The
     * expected size is the count of "novice" ledger entries capped at 10: three entries give 3,
     * twelve give 10.
     */
    @Test
    public void theRedPacketPagesRecordsAreTheLatestAnswersAfterEachRefresh() {
        State.User user = Driver.login();
        State st = Driver.backend().state();
        st.money(user, 0.3, "novice", "redpacket", "新人微信红包");
        long records = Math.min(10, st.ledger.stream().filter(e -> e.kind().equals("novice")).count());
        AHWeChatRedActivity red = Robolectric.buildActivity(AHWeChatRedActivity.class).setup().get();
        Driver.until(() -> red.receiveList.size() > 0, 10000);
        // Two refreshes are run; rows appended instead of replaced would push the size past
        // records.
        for (int i = 0; i < 2; i++) {
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(red.jfRedpageSwipeFreshLayout, "mListener")).onRefresh();
            Driver.idle(1000);
        }
        assertEquals(records, red.receiveList.size());
    }

    /** The new-user page's two videos, each played once it has loaded. */
    static void watchVideos(AHNewUserPageActivity page) {
        for (int i = 1; i <= 2; i++) {
            Driver.until(() -> page.rewardVideoAd != null && page.userTask2Count.getText().length() > 0, 10000);
            page.userTask2Btn.performClick();
            // e.g. "1/2个" after the first video and "2/2个" after the second.
            String done = i + "/2个";
            Driver.until(() -> page.userTask2Count.getText().toString().equals(done), 10000);
        }
    }

    static AHMainFragment home(AHMainActivity main) {
        // Returns null when no AHMainFragment is attached; callers use the result without a check.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof AHMainFragment) return (AHMainFragment) f;
        return null;
    }

    static boolean started(Activity from, Class<?> cls) {
        // getNextStartedActivity removes each intent it returns. Intents read before a match are
        // gone for later callers, while those after it stay queued.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return true;
        return false;
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the view under id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Plays a trial game from the task dialog: the task page's script reports the start, as on a phone. */
    static void play(Activity from, Runnable start) {
        // start must start the web activity from `from`, since follow reads that activity's next
        // started intent.
        start.run();
        ActivityController<Activity> web = Driver.follow(from);
        AHH5WebInfoActivity h5 = (AHH5WebInfoActivity) web.get();
        Driver.pageStarted(h5.webView);
        ((AHH5WebInfoActivity.JsInterface) shadowOf(h5.webView).getJavascriptInterface("android")).CheckInstall("com.demo.game");
        // The idle lets the install report reach the backend before the web activity goes.
        Driver.idle(800);
        // Destroying the web activity brings the caller's activity back to the front.
        web.pause().stop().destroy();
    }
}
