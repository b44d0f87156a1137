/*
 * Tests the clock-in challenge: signing up with a stake from the balance, punching in, and the
 * refusal of a second sign-up. A user gets money by writing a ledger credit straight into the
 * backend's State, joins through AHPartChallengeActivity and punches through AHPunchActivity. Time
 * is steered through the backend's State.clock together with the JVM default zone, which
 * restoreZone puts back after each test. The offered stake depends on the balance: 7.5 leaves 2.5,
 * and 30 leaves 10.
 */
package com.jf.house.punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jf.commonlibs.utils.SystemUtil;
import com.jf.house.Driver;
import com.jf.house.ui.activity.punch.AHPartChallengeActivity;
import com.jf.house.ui.activity.punch.AHPunchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.TimeZone;

import backend.State;

/** The clock-in challenge: a stake taken from the balance today, a punch tomorrow 14:00-16:00. */
@RunWith(RobolectricTestRunner.class)
public class PunchTest {
    /**
     * The default zone is taken at construction, before any test changes it, so restoreZone can
     * put it back.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    /** A new device's user (the app keeps its device id in a static) with some balance. */
    private static State.User userWithBalance(double yuan) {
        // Clearing the static device id makes the next login come from a new device, so each test
        // starts with its own user.
        ReflectionHelpers.setStaticField(SystemUtil.class, "deviceId", null);
        State.User u = Driver.login();
        State st = Driver.backend().state();
        // The credit is written under State's monitor, like the other direct writes to the backend
        // state.
        synchronized (st) {
            st.money(u, yuan, "week", "test", "奖励");
        }
        return u;
    }

    private static AHPartChallengeActivity joinWithTheStakeOffered() {
        AHPartChallengeActivity j = Robolectric.buildActivity(AHPartChallengeActivity.class).setup().get();
        // The first idle lets the page load the offered stake, and the idle after the click lets
        // the join answer arrive.
        Driver.idle(800);
        j.jfAcPunchPartStartBtn.performClick();
        Driver.idle(800);
        return j;
    }

    /** A zone where it is now about {@code t}, for the device's calendar and the backend alike. */
    private static ZoneOffset zoneWhereItIsNow(LocalTime t) {
        // Minutes since midnight UTC. At 09:10 UTC this is 550; for t of 14:30 (870 minutes) the
        // offset is 320 minutes, +05:20. At 20:00 UTC (1200) it is -330 minutes, -05:30.
        long utcMinute = Instant.now().getEpochSecond() % 86400 / 60;
        ZoneOffset z = ZoneOffset.ofTotalSeconds((int) (t.toSecondOfDay() / 60 - utcMinute) * 60);
        // The device's default zone is changed too, so the app's calendar and the backend agree on
        // the date.
        TimeZone.setDefault(TimeZone.getTimeZone(z));
        return z;
    }

    @Test
    public void joiningWithAStakeTheBalanceCoversShowsTheSignUpAndLowersTheBalance() {
        State.User u = userWithBalance(7.5);
        AHPunchActivity p = Robolectric.buildActivity(AHPunchActivity.class).setup().get();
        Driver.idle(800);
        assertEquals("立即参加挑战", p.jfAcPunchStartBtn.getText().toString());
        p.jfAcPunchStartBtn.performClick();
        AHPartChallengeActivity j = (AHPartChallengeActivity) Driver.follow(p).get();
        Driver.idle(800);
        // The page shows the credited balance with two decimals.
        assertEquals("7.50", j.jfAcPunchPartTotalMoney.getText().toString());
        j.jfAcPunchPartStartBtn.performClick();
        Driver.idle(800);
        // The whole window text, in order, must be the sign-up confirmation.
        assertEquals(List.of("参与挑战", "恭喜您，报名成功！", "明天14:00-16:00记得来打卡，打卡成功即可瓜分奖池", "我知道了"), Driver.texts(j.getWindow().getDecorView()));
        // 7.5 minus the 5.0 stake leaves 2.5.
        assertEquals(2.5, u.balance, 0);
    }

    @Test
    public void punchingInRecordsASuccessInMyRecords() {
        State st = Driver.backend().state();
        userWithBalance(1);
        ZoneOffset zone = zoneWhereItIsNow(LocalTime.of(14, 30));
        // It is about 14:30 in the zone; the backend clock is put one day back so the join counts
        // as yesterday's sign-up for today's challenge.
        st.clock = Clock.offset(Clock.system(zone), Duration.ofDays(-1));
        joinWithTheStakeOffered();
        // Back to the real time, inside the 14:00-16:00 window, so the page offers the punch.
        st.clock = Clock.system(zone);
        AHPunchActivity p = Robolectric.buildActivity(AHPunchActivity.class).setup().get();
        Driver.idle(800);
        assertEquals("立即打卡", p.jfAcPunchStartBtn.getText().toString());
        p.jfAcPunchStartBtn.performClick();
        Driver.idle(800);
        assertTrue(Driver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜你，打卡成功!"));

        // Moves the backend about two hours on, to around 16:30, past the window's end, before the
        // records page opens.
        st.clock = Clock.offset(Clock.system(zone), Duration.ofHours(2));
        p.jfAcPunchMyRecord.performClick();
        Activity records = Driver.follow(p).get();
        Driver.idle(800);
        List<String> shown = Driver.texts(records.getWindow().getDecorView());
        // The record must show a success, a +1.00 payout and totals of one join and one success.
        assertTrue(shown.toString(), shown.containsAll(List.of("成功", "+1.00元", "累计参加1次，成功1次")));
    }

    @Test
    public void aSecondJoinTheSameDayIsRefusedAsTheBackendAnswers() {
        State.User u = userWithBalance(30);
        joinWithTheStakeOffered();
        // The first join took 20 of the 30.
        assertEquals(10, u.balance, 0);
        AHPartChallengeActivity again = joinWithTheStakeOffered();
        // The refusal is the backend's answer; neither the balance nor the join button changes.
        assertEquals("已报名明天的挑战", ShadowToast.getTextOfLatestToast());
        assertEquals(10, u.balance, 0);
        assertTrue(Driver.texts(again.getWindow().getDecorView()).contains("立即参与"));
    }
}
