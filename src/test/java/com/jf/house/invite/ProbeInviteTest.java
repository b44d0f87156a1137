package com.jf.house.invite;

import android.app.Activity;
import android.content.Intent;

import com.jf.house.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProbeInviteTest {
    @Test
    public void probe() {
        Driver.login();
        String[] names = System.getProperty("probe", "").split(",");
        for (String n : names) {
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(n);
                Activity a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
                Driver.idle(1500);
                System.out.println("== " + n + " " + Driver.texts(a.getWindow().getDecorView()));
                System.out.println("   toast " + ShadowToast.getTextOfLatestToast() + " dialog " + ShadowDialog.getLatestDialog());
            } catch (Throwable t) {
                System.out.println("== " + n + " FAILED");
                t.printStackTrace(System.out);
            }
        }
    }
}
