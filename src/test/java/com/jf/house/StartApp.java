package com.jf.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Not a test: starts the app. Runs the backend stand-in, boots the manifest's launcher activity with the manifest's
 * Application, allows what the splash asks for as a user would, and follows the app through the splash ad and the
 * silent login to the main screen, printing each screen and its texts. -Dscreen=<activity class> (with
 * -Dextras=k=v,...) then opens that screen and prints it too. Writes target/screen.png of the last screen where
 * Robolectric's native graphics loads (linux x86_64). Run: mvn -q test -Dtest=StartApp
 */
@RunWith(StartApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** Native graphics (for the PNG) only where its library exists; texts everywhere. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> c) throws InitializationError {
            super(pick(c));
        }

        private static Class<?> pick(Class<?> c) {
            String arch = System.getProperty("os.arch");
            if (("amd64".equals(arch) || "x86_64".equals(arch)) && System.getProperty("robolectric.graphicsMode") == null) System.setProperty("robolectric.graphicsMode", "NATIVE");
            return c;
        }
    }

    @Test
    public void start() throws Exception {
        Driver.backend();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        String name = found.get(0).activityInfo.name;
        System.out.println("Application: " + ctx.getClass().getName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity screen = Robolectric.buildActivity(cls, main.setClassName(ctx, name)).setup().get();
        print(screen);
        for (int i = 0; i < 40 && screen != null; i++) {
            Driver.idle(700);
            while (Driver.allowAsked(screen)) Driver.idle(100);
            ActivityController<Activity> next = Driver.follow(screen);
            if (next != null) {
                Driver.idle(300);
                screen = next.get();
                print(screen);
            }
        }
        String other = System.getProperty("screen", "");
        if (!other.isEmpty()) {
            Intent intent = new Intent(ctx, Class.forName(other));
            for (String kv : System.getProperty("extras", "").split(",")) {
                if (kv.contains("=")) intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> oc = (Class<? extends Activity>) Class.forName(other);
            screen = Robolectric.buildActivity(oc, intent).setup().get();
            Driver.idle(2000);
            print(screen);
        }
        picture(screen);
    }

    private static void print(Activity a) {
        Driver.idle(500);
        System.out.println("== Screen: " + a.getClass().getSimpleName());
        for (String t : Driver.texts(a.getWindow().getDecorView())) System.out.println("  " + t);
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) System.out.println(("  [dialog " + d.getClass().getSimpleName() + "] " + String.join(" | ", Driver.texts(d.getWindow().getDecorView()))).stripTrailing());
        }
    }

    private static void picture(Activity a) throws Exception {
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) return;
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("screenshot", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Picture: " + out);
    }
}
