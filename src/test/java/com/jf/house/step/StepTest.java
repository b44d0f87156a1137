/*
 * Robolectric tests of the step-count screen, driven through Driver against its backend.
 * PhoneWithStepCounter registers a shadow step counter before the app starts, and counterReads
 * pushes cumulative readings through the shadow SensorManager. Each test first calls newUser for a
 * fresh login and a frozen backend clock. The tests check that the shown steps are the difference
 * between readings, along with the distance, calorie and time text. They also check the gold
 * bubbles: the top-left one credits once, and the step-exchange one pays only what is left under a
 * daily cap of 2000 gold.
 */
package com.jf.house.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.jf.commonlibs.utils.DataHelper;
import com.jf.commonlibs.utils.SystemUtil;
import com.jf.house.Driver;
import com.jf.house.application.JfApplication;
import com.jf.house.mvp.model.entity.makemoney.WalkBubbleEntity;
import com.jf.house.mvp.model.entity.makemoney.WalkRewardRuleEntity;
import com.jf.house.mvp.model.entity.responseEntity.WalkMoneyResponseEntity;
import com.jf.house.ui.activity.step.AHStepCountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;

import java.util.List;

import backend.State;

/** The step counter feeding the walk-to-earn screen, and its gold bubbles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StepTest.PhoneWithStepCounter.class)
public class StepTest {
    /** The app on a phone that has a step counter sensor. */
    public static class PhoneWithStepCounter extends JfApplication {
        @Override
        public void onCreate() {
            // The sensor is added before super.onCreate, so anything the app sets up at startup
            // can already find a TYPE_STEP_COUNTER sensor.
            shadowOf((SensorManager) getSystemService(SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
            super.onCreate();
        }
    }

    /** The step counter sensor reports its total since boot. */
    private static void counterReads(float total) {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor s = sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // The event goes to every listener registered on the shadow SensorManager, carrying the
        // total as its only value and a fixed timestamp.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setValues(new float[]{total}).setTimestamp(1).build());
    }

    /** A new device's user (the app keeps its device id in a static); a still backend clock keeps the bubbles' hour. */
    static State.User newUser() {
        // Clearing the static makes Driver.login register a new device rather than reuse the one
        // from a previous test.
        ReflectionHelpers.setStaticField(SystemUtil.class, "deviceId", null);
        State.User u = Driver.login();
        Driver.backend().state().clock = Clock.fixed(Instant.now(), ZoneId.systemDefault());
        return u;
    }

    @Test
    public void sensorStepsShowOnTheStepScreenAndABubbleIsCreditedOnce() {
        State.User u = newUser();
        AHStepCountActivity a = Robolectric.buildActivity(AHStepCountActivity.class).setup().get();
        // Lets the screen finish its setup before the first reading. The asserted 500 shows that
        // this reading is taken as the baseline and not counted.
        Driver.idle(1000);
        counterReads(1000);
        counterReads(1500);
        Driver.idle(3500);
        // 1500 − 1000 = 500: the stored "ah_step" value and the dial both hold the difference
        // between readings, not the raw total.
        assertEquals(500, DataHelper.getIntergerSF(a, "ah_step"));
        assertEquals(500, (int) a.stepView.getRealTimeValue());
        // The figures expected for 500 steps are 0.35 km, which is 0.7 m a step, and 20.0 kcal,
        // which is 0.04 a step.
        assertEquals("0.35公里", a.tvMiles.getText().toString());
        assertEquals("20.0千卡", a.tvCalorie.getText().toString());
        assertEquals("0:05", a.tvTime.getText().toString());
        // At ten steps a gold, 500 steps offer 50 gold in the exchange bubble.
        assertEquals("50", a.tvRightBottom.getText().toString());

        long gold = u.gold;
        // Tapping the top-left bubble should credit its 10 gold to the user and then empty the
        // bubble's text.
        a.tvLeftTop.performClick();
        Driver.idle(1500);
        assertEquals(gold + 10, u.gold);
        assertEquals("", a.tvLeftTop.getText().toString());
        // The congratulation text is looked up in the view tree of the activity that
        // Driver.follow(a) returns.
        assertTrue(Driver.texts(Driver.follow(a).get().getWindow().getDecorView()).contains("恭喜获得10金币"));
        // Sends a second claim straight through the presenter, because the emptied bubble no
        // longer offers one. The refusal toast and the unchanged gold show the bubble pays only
        // once.
        a.minePresenter.claimWalkBubbleReward(1, 0, 0, 1);
        Driver.idle(1000);
        assertEquals("气泡已领取，下个整点再来", ShadowToast.getTextOfLatestToast());
        assertEquals(gold + 10, u.gold);
    }

    @Test
    public void theStepBubblePaysWhatIsLeftOfTheDaysCapOnceThenIsRefused() {
        State.User u = newUser();
        State st = Driver.backend().state();
        // Records 360 gold already exchanged today under the ref that the exchange bubble's total
        // is counted by.
        st.gold(u, 360, "walk", "walk:exchange", "步数兑换金币");
        AHStepCountActivity a = Robolectric.buildActivity(AHStepCountActivity.class).setup().get();
        Driver.idle(1000);
        counterReads(1000);
        // 26000 − 1000 = 25000 steps, so 2500 gold, less the 360 already taken, gives the 2140
        // expected on the bubble.
        counterReads(26000);
        Driver.idle(3500);
        assertEquals("2140", a.tvRightBottom.getText().toString());
        a.tvRightBottom.performClick();
        // The wait ends at 2000 = 360 + 1640. The payout is what remains under the cap, not the
        // 2140 that was displayed.
        Driver.until(() -> st.goldOf(u.uid, e -> "walk:exchange".equals(e.ref())) == 2000, 10000);
        Driver.idle(500);
        assertTrue(Driver.texts(Driver.follow(a).get().getWindow().getDecorView()).contains("恭喜获得1640金币"));
        assertEquals("", a.tvRightBottom.getText().toString());
        // Once the cap is reached, a second tap is refused with a toast, and the total stays at
        // 2000.
        a.tvRightBottom.performClick();
        Driver.until(() -> "可兑换的步数不足".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(2000, st.goldOf(u.uid, e -> "walk:exchange".equals(e.ref())));
    }

    @Test
    public void stepBubbleGoldIsTenStepsAGoldLessTodaysUpToTheDailyCap() {
        newUser();
        AHStepCountActivity a = Robolectric.buildActivity(AHStepCountActivity.class).setup().get();
        // Lets the work started by setup run first, so the hand-built configs below are the last
        // ones applied.
        Driver.idle(1500);
        a.stepCount = 1234;
        // Sets stepCount and the config directly, bypassing the sensor and the network. 1234 steps
        // give 123 gold in whole units, and 123 − 100 = 23. Bubble state 1 shows the bubble's 10
        // gold.
        a.onWalkMoneyLoaded(config(100, 1));
        assertEquals("23", a.tvRightBottom.getText().toString());
        assertEquals("10", a.tvLeftTop.getText().toString());
        // 123 − 123 = 0 leaves the exchange bubble empty, and state 0 hides the top-left bubble.
        a.onWalkMoneyLoaded(config(123, 0));
        assertEquals("", a.tvRightBottom.getText().toString());
        assertEquals("", a.tvLeftTop.getText().toString());
        a.stepCount = 30000;
        a.onWalkMoneyLoaded(config(1999, 1));
        // 3000 − 1999 = 1001: the display is not clipped to the 1 gold left under the cap.
        assertEquals("1001", a.tvRightBottom.getText().toString());
        a.onWalkMoneyLoaded(config(2000, 1));
        // With today's gold at the cap of 2000, nothing is shown.
        assertEquals("", a.tvRightBottom.getText().toString());
    }

    /** walk_config's answer: the gold exchanged today and the state of the top-left bubble. */
    private static WalkMoneyResponseEntity config(int todayGold, int bubbleState) {
        // walk_reward_rule is left with its defaults. Only the single bubble, at position 1 and
        // worth 10 gold, varies between calls, and only in its state.
        WalkMoneyResponseEntity r = new WalkMoneyResponseEntity();
        r.walk_reward_gold = todayGold;
        r.walk_reward_rule = new WalkRewardRuleEntity();
        WalkBubbleEntity b = new WalkBubbleEntity();
        b.position = 1;
        b.bubble = 1;
        b.gold = 10;
        b.state = bubbleState;
        r.walk_bubble = List.of(b);
        return r;
    }
}
