/*
 * Covers the body data screen and its BMI. pick taps a row, looks up the option's position in the
 * string array that belongs to that row, and clicks that position in the latest dialog. The first
 * test picks all five values, checks that the backend user holds the step goal, and then reopens
 * the screen to check that the values come back from the backend. The second test calls calcBmi
 * and updateBmiText on an activity that was never started, giving it a bare TextView. It checks
 * values on each side of the band edges and the icon that the BMI page shows for each value.
 */
package com.jf.house.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.jf.house.Driver;
import com.jf.house.R;
import com.jf.house.ui.activity.step.AHBMIActivity;
import com.jf.house.ui.activity.step.AHBodyDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import backend.State;

/** Body data kept by the backend, and the BMI worked out from it. */
@RunWith(RobolectricTestRunner.class)
public class BodyDataTest {
    /** Taps a row and picks an option of its list. */
    private static void pick(Activity a, int row, String option) {
        a.findViewById(row).performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The row id chooses the array; any id other than sex, age, height and weight falls
        // through to R.array.steps, which is how the step row gets its list.
        List<String> items = List.of(RuntimeEnvironment.getApplication().getResources().getStringArray(row == R.id.all_sex ? R.array.sex
                : row == R.id.all_age ? R.array.age : row == R.id.all_height ? R.array.height : row == R.id.all_weight ? R.array.weight : R.array.steps));
        // The option must be spelled exactly as in the array, because its index in the array is
        // the position clicked.
        shadowOf(d).clickOnItem(items.indexOf(option));
        // Idling after each pick gives the save time to reach the backend before the next row is
        // tapped.
        Driver.idle(800);
    }

    @Test
    public void savedBodyDataShowsAgainWithItsBmiBandWhenTheScreenReopens() {
        State.User u = Driver.login();
        AHBodyDataActivity a = Robolectric.buildActivity(AHBodyDataActivity.class).setup().get();
        Driver.idle(800);
        pick(a, R.id.all_sex, "女");
        pick(a, R.id.all_age, "30");
        pick(a, R.id.all_height, "170厘米");
        pick(a, R.id.all_weight, "65公斤");
        pick(a, R.id.all_step, "8000");
        // The step goal is read straight from the backend's user object, not from the screen.
        assertEquals(8000, u.body.walk_num);

        // A second, fresh instance of the screen can only show the picks if it loaded them again.
        AHBodyDataActivity again = Robolectric.buildActivity(AHBodyDataActivity.class).setup().get();
        Driver.idle(800);
        List<String> shown = Driver.texts(again.getWindow().getDecorView());
        // 65 kg at 170 cm gives 65 / 1.7² = 65 / 2.89 ≈ 22.49, shown as 22.5 in the 理想 band, with
        // two spaces between band and value.
        assertTrue(shown.toString(), shown.containsAll(List.of("女", "30", "170厘米", "65公斤", "8000", "理想  22.5")));
        again.findViewById(R.id.bmi_layout).performClick();
        Activity bmi = Driver.follow(again).get();
        assertEquals("22.5", ((TextView) bmi.findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void bmiIsWeightOverHeightSquaredToOneDecimalInFourBands() {
        AHBodyDataActivity a = new AHBodyDataActivity();
        // updateBmiText writes to tvBmi, which stays unset when the activity is built with new, so
        // a plain view is supplied.
        a.tvBmi = new TextView(RuntimeEnvironment.getApplication());
        assertEquals(22.5f, a.calcBmi(170, 65), 0);
        // 47 / 1.6² = 47 / 2.56 ≈ 18.36, which rounds to 18.4.
        assertEquals(18.4f, a.calcBmi(160, 47), 0);
        // The pairs sit on each side of 18.5, 24 and 27: 23.9 and 26.9 stay in the lower band,
        // while 24 and 27 open the next band.
        float[] values = {18.4f, 18.5f, 23.9f, 24f, 26.9f, 27f};
        String[] bands = {"偏瘦", "理想", "理想", "偏胖", "偏胖", "肥胖"};
        int[] icons = {R.mipmap.icon_weeight, R.mipmap.icon_ideal, R.mipmap.icon_ideal, R.mipmap.icon_overweight, R.mipmap.icon_overweight, R.mipmap.icon_obesity};
        for (int i = 0; i < values.length; i++) {
            a.updateBmiText(values[i]);
            assertEquals(bands[i] + "  " + values[i], a.tvBmi.getText().toString());
            Intent in = new Intent(RuntimeEnvironment.getApplication(), AHBMIActivity.class).putExtra("bmi_value", values[i]);
            AHBMIActivity page = Robolectric.buildActivity(AHBMIActivity.class, in).setup().get();
            // Index 3 of getCompoundDrawables is the bottom drawable, which must have been created
            // from the band's icon.
            assertEquals(icons[i], shadowOf(page.tvValue.getCompoundDrawables()[3]).getCreatedFromResId());
        }
        AHBMIActivity none = Robolectric.buildActivity(AHBMIActivity.class).setup().get();
        // Without a bmi_value extra the page shows only the two separator spaces.
        assertEquals("  ", none.tvValue.getText().toString());
    }
}
