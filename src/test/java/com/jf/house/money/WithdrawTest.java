/*
 * Drives the app's withdrawal, phone-binding, withdrawal-record and balance-detail screens under
 * Robolectric, against a backend whose State each test seeds directly while holding its lock. A
 * test logs in through Driver, puts money, gold or records into State, then reaches screens by
 * tapping views and waits with Driver.until until State or the drawn texts change. The helpers
 * share one pattern: click first drains every already-started activity intent, so next then
 * follows only the screen that this click opened. texts gathers the visible strings of an
 * activity's or dialog's window for assertions. newDevice resets the static device id, event-bus
 * subscriptions and activity stack before each test.
 */
package com.jf.house.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jf.commonlibs.utils.DataHelper;
import com.jf.commonlibs.utils.SystemUtil;
import com.jf.house.Driver;
import com.jf.house.R;
import com.jf.house.ui.activity.main.AHMainActivity;
import com.jf.house.ui.activity.mine.AHBalanceDetailActivity;
import com.jf.house.ui.activity.mine.AHBindPhoneActivity;
import com.jf.house.ui.activity.mine.AHDrawRecoedActivity;
import com.jf.house.ui.activity.mine.AHDrawRecordDetailActivity;

import com.jess.arms.integration.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import java.time.Clock;
import java.time.Duration;
import java.util.List;

import backend.State;

/** Withdrawals (Mine tab deposit dialog, main screen cash dialog), phone binding, records and balance details. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /** Each test a new device and a fresh start: the device id, the event bus and the activity stack live in statics. */
    @Before
    public void newDevice() {
        // ReflectionHelpers reaches these fields by name, so renaming them in those classes breaks
        // setup at run time, not at compile time; the two lists are emptied in place.
        ReflectionHelpers.setStaticField(SystemUtil.class, "deviceId", null);
        ((List<?>) ReflectionHelpers.getField(EventBus.getDefault(), "subscriptions")).clear();
        ((List<?>) ReflectionHelpers.getField(AppManager.getAppManager(), "activities")).clear();
    }

    @Test
    public void withdrawalTheBalanceCoversLowersItAndIsInTheRecordsAndTheDetail() {
        // With a phone set and weixin left false, the first submit must go through the WeChat step
        // (u.weixin turns true and the nickname shows), not through phone binding.
        State.User u = Driver.login();
        State st = Driver.backend().state();
        synchronized (st) {
            st.money(u, 20, "week", "week:t1", "周收益榜第1名奖励");
            u.phone = "13800000001";
        }
        Activity draw = drawFromMineTab();
        // The page shows the seeded 20 as "20.00".
        assertTrue(texts(draw).contains("20.00"));

        tap(draw, R.id.jf_ac_withdrawal_submit);
        Driver.until(() -> u.weixin && texts(draw).contains(u.nick), 5000);

        // Row 1 is the 15 amount: the balance then drops from 20 to 5, and the record shows
        // ¥15.00.
        tapRow(draw, R.id.jf_ac_withdrawal_money_recycle, 1);
        tap(draw, R.id.jf_ac_withdrawal_submit);
        Driver.until(() -> texts(draw).contains("5.00"), 5000);
        assertEquals(5.0, u.balance, 0.001);
        // The latest dialog after the request is the success dialog.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(done).contains("提现成功"));

        // Its cancel button opens the record list, which next(draw) picks up.
        click(done.findViewById(R.id.jf_dialog__btn_cancel));
        Activity records = next(draw);
        Driver.until(() -> texts(records).contains("¥15.00"), 5000);
        // A new withdrawal is listed with the pending-review status.
        assertTrue(texts(records).contains("审核中"));
        // Row 0 is the withdrawal just made; its detail shows the amount and the WeChat account
        // with the nickname.
        tapRow(records, R.id.jf_ac_record_recycle, 0);
        List<String> detail = texts(next(records));
        assertTrue(detail.contains("15.00"));
        assertTrue(detail.contains("微信 " + u.nick));
        // The withdrawal page is still open under the record screens, and its back button finishes
        // it.
        tap(draw, R.id.back);
        assertTrue(draw.isFinishing());
    }

    @Test
    public void withdrawalTheBalanceDoesNotCoverIsRefusedWithTheBackendsMessage() {
        State.User u = Driver.login();
        State st = Driver.backend().state();
        synchronized (st) {
            // weixin and phone are both set here, so neither binding step comes between the submit
            // and the backend.
            st.money(u, 20, "week", "week:t2", "周收益榜第1名奖励");
            u.weixin = true;
            u.phone = "13800000002";
        }
        // Re-logging after the seeding stores user info that already holds the 20 balance.
        restart();
        AHMainActivity main = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        Driver.idle(1000);
        synchronized (st) { // spent elsewhere after the start: the cash dialog still offers the balance the start stored
            // The backend balance falls to 10 while the app still holds 20.
            st.money(u, -10, "clock", "clockjoin:t2", "报名打卡挑战");
        }
        // Today's income opens a dialog whose cash button leads to the withdrawal page.
        tap(main, R.id.tv_today_income);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_cash_go));
        Activity draw = next(main);
        // The page shows the stored 20, not the backend's 10.
        assertTrue(texts(draw).contains("20.00"));

        // Row 1 asks for 15: it is within the shown 20, so it is sent, and the backend refuses it
        // because 10 < 15.
        tapRow(draw, R.id.jf_ac_withdrawal_money_recycle, 1);
        tap(draw, R.id.jf_ac_withdrawal_submit);
        Driver.until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The refused request leaves the backend balance at 10.
        assertEquals(10.0, u.balance, 0.001);

        // an amount above the shown balance is stopped on the page, nothing is sent
        tapRow(draw, R.id.jf_ac_withdrawal_money_recycle, 3);
        tap(draw, R.id.jf_ac_withdrawal_submit);
        Driver.idle(500);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("您的余额不足以提现，先去赚够提现的金额吧~"));
        // Neither attempt left a withdrawal for this user in State.
        assertTrue(st.withdrawals.stream().noneMatch(w -> w.uid() == u.uid));
    }

    @Test
    public void bindingAPhoneWithTheCodeTheBackendIssuedLetsTheWithdrawalThrough() {
        State.User u = Driver.login();
        State st = Driver.backend().state();
        synchronized (st) {
            st.money(u, 20, "week", "week:t3", "周收益榜第1名奖励");
            // weixin is set but the phone is not, so the submit opens the phone-binding screen
            // instead.
            u.weixin = true;
        }
        Activity draw = drawFromMineTab();
        tap(draw, R.id.jf_ac_withdrawal_submit);
        Activity bind = next(draw);
        // The message carries the screen actually opened and the weixin flag, to show why the
        // check failed.
        assertTrue(bind + " " + u.weixin, bind instanceof AHBindPhoneActivity);

        setText(bind, R.id.jf_ac_bind_phone_number, "13812345678");
        tap(bind, R.id.jf_ac_bind_phone_go_get_code);
        // Waits for both the code issued in State and the button's countdown text, which shows the
        // request went through.
        Driver.until(() -> u.smsCode != null && ((TextView) bind.findViewById(R.id.jf_ac_bind_phone_go_get_code)).getText().toString().endsWith("秒后重新获取"), 5000);
        // The code is read back from the backend's State, as a user would read it from the SMS.
        setText(bind, R.id.jf_ac_bind_phone_verifi_code, u.smsCode);
        tap(bind, R.id.jf_ac_bind_phone_bind);
        Driver.until(() -> "13812345678".equals(u.phone), 5000);
        // The short idle lets the success dialog appear after the phone is stored.
        Driver.idle(200);
        Dialog ok = ShadowDialog.getLatestDialog();
        assertTrue(texts(ok).contains("恭喜您，绑定成功啦！"));
        click(ok.findViewById(R.id.jf_dialog_btn_start));
        assertTrue(bind.isFinishing());

        // No amount row is tapped this time, so the recorded withdrawal has amount 2, the page's
        // default choice.
        tap(draw, R.id.jf_ac_withdrawal_submit);
        Driver.until(() -> st.withdrawals.stream().anyMatch(w -> w.uid() == u.uid && w.amount() == 2), 5000);
    }

    @Test
    public void aBadNumberIsNotSentAndAWrongCodeIsRefused() {
        State.User u = Driver.login();
        Activity bind = Robolectric.buildActivity(AHBindPhoneActivity.class).setup().get();
        // Five digits fail the page's number check: a toast is shown and no code is requested.
        setText(bind, R.id.jf_ac_bind_phone_number, "12345");
        tap(bind, R.id.jf_ac_bind_phone_go_get_code);
        Driver.idle(500);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(u.smsCode);

        setText(bind, R.id.jf_ac_bind_phone_number, "13812340000");
        tap(bind, R.id.jf_ac_bind_phone_go_get_code);
        Driver.until(() -> u.smsCode != null, 5000);
        // Picks a code that surely differs from the issued one: if 123456 was issued it sends
        // 654321, otherwise 123456.
        setText(bind, R.id.jf_ac_bind_phone_verifi_code, u.smsCode.equals("123456") ? "654321" : "123456");
        tap(bind, R.id.jf_ac_bind_phone_bind);
        Driver.until(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // A refused code stores neither the phone in State nor the success flag on the device.
        assertEquals("", u.phone);
        assertEquals("", DataHelper.getStringSF(bind, "mine_bine_phone_success"));
    }

    @Test
    public void recordsComeTenAPageAndAPaidOnesDetailSaysItArrived() {
        State.User u = Driver.login();
        State st = Driver.backend().state();
        synchronized (st) {
            // Twelve withdrawals with ids 900000 + uid·100 + i (unique per user for i = 1..12),
            // dated 12 days ago for i = 1 down to 1 day ago for i = 12.
            for (int i = 1; i <= 12; i++) st.withdrawals.add(new State.Withdrawal(900000L + u.uid * 100 + i, u.uid, 15, 1, u.nick, st.now().minusDays(13 - i)));
        }
        Activity records = Robolectric.buildActivity(AHDrawRecoedActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.jf_ac_record_recycle);
        // The first page holds 10 of the 12 records.
        Driver.until(() -> ((AHDrawRecoedActivity) records).recordList.size() == 10, 5000);
        // Scrolling to the last row makes the list fetch the next page, which brings the count to
        // 12.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Driver.until(() -> ((AHDrawRecoedActivity) records).recordList.size() == 12, 5000);

        list.scrollToPosition(0);
        Driver.idle(200);
        // Row 0's detail must show the arrived status and its explanation.
        tapRow(records, R.id.jf_ac_record_recycle, 0);
        Activity detail = next(records);
        assertTrue(detail instanceof AHDrawRecordDetailActivity);
        List<String> t = texts(detail);
        assertTrue(t.contains("已到账"));
        assertTrue(t.contains("已到账，请留意您提现时所提交的提现账户内余额信息"));
    }

    @Test
    public void balanceDetailListsTheLedgersEntries() {
        State.User u = Driver.login();
        State st = Driver.backend().state();
        synchronized (st) {
            // The gold entry is written while the clock runs a day behind, so the ledger holds two
            // dates: yesterday's +58 gold and today's +20 money.
            st.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-1));
            st.gold(u, 58, "hourly", "hourly:9", "整点金币");
            st.clock = Clock.systemDefaultZone();
            st.money(u, 20, "week", "week:t4", "周收益榜第1名奖励");
        }
        AHMainActivity main = mineTab();
        tap(main, R.id.mineSum);
        Activity detail = next(main);
        assertTrue(detail instanceof AHBalanceDetailActivity);
        Driver.until(() -> !((AHBalanceDetailActivity) detail).balanceList.isEmpty(), 5000);
        Driver.idle(200);
        List<String> t = texts(detail);
        List<State.Entry> ledger = st.entries(u.uid, e -> true);
        assertEquals(2, ledger.size());
        for (State.Entry e : ledger) assertTrue(e.text() + " in " + t, t.contains(e.text()));
        // Dates appear in LocalDate's ISO form, money with two decimals and a yuan sign, and gold
        // as a plain count.
        assertTrue(t.containsAll(List.of(st.today().toString(), st.today().minusDays(1).toString(), "+20.00元", "+58金币")));
    }

    /** The app started again: a new silent login stores the backend's current user info. */
    private static void restart() {
        // Clearing the stored token before logging in again mirrors a cold start with no session.
        DataHelper.setStringSF(RuntimeEnvironment.getApplication(), "token", null);
        Driver.login();
    }

    private static AHMainActivity mineTab() {
        AHMainActivity main = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        // Page 4 of the main pager is the Mine tab; the idles let the main screen and then that
        // fragment load.
        Driver.idle(500);
        ((ViewPager) main.findViewById(R.id.jf_ac_main_viewpager)).setCurrentItem(4);
        Driver.idle(1500);
        return main;
    }

    private static Activity drawFromMineTab() {
        AHMainActivity main = mineTab();
        tap(main, R.id.mineBtnDeposit);
        // The deposit button first shows a dialog; its confirm button opens the withdrawal page.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirmBtn));
        return next(main);
    }

    /** The screen that {@code from} opened, once drawn. */
    private static Activity next(Activity from) {
        // The idle gives the new screen time to draw and finish its first requests before the
        // caller reads it.
        Activity a = Driver.follow(from).get();
        Driver.idle(300);
        return a;
    }

    private static void tap(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A user's tap; screens opened before it (the start's own) are not the ones it opens. */
    private static void click(View v) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // performClick runs the listener at once; the idle lets posted work and replies settle.
        v.performClick();
        Driver.idle(300);
    }

    private static void tapRow(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // A row that is not laid out (not yet loaded or off screen) fails here with a clear
        // assertion instead of a NullPointerException.
        assertNotNull(list.findViewHolderForAdapterPosition(position));
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void setText(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static List<String> texts(Activity a) {
        // Texts are read from the decor view, so they include everything drawn in the window.
        return Driver.texts(a.getWindow().getDecorView());
    }

    private static List<String> texts(Dialog d) {
        return Driver.texts(d.getWindow().getDecorView());
    }
}
