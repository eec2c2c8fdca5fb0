/*
 * Drives the app's startup path under Robolectric with native graphics on a fixed 360x640dp xhdpi
 * screen. It builds the launcher, photographs it and its agreement dialog, then taps the
 * agreement's OK button. It waits until the launcher has started another activity, builds
 * MainActivity from that captured intent and photographs it. shot renders any laid-out view into a
 * PNG under target/screens and prints the path.
 */
package com.tormeza.recorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.tormeza.recorder.activity.LauncherActivity;
import com.tormeza.recorder.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: launches LauncherActivity (Robolectric is the app's host here),
 * accepts the agreement, walks into MainActivity and saves a screenshot of each screen it reaches.
 * Not part of the test suite (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {
    @Test
    public void start() throws Exception {
        // setup() runs create, start and resume, so the decor view is laid out at the qualifier
        // size before the first shot.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shot(launcher.getWindow().getDecorView(), "1-splash");
        // The agreement is taken to be the most recent dialog shown while the launcher was set up.
        Dialog agreement = ShadowDialog.getLatestDialog();
        shot(agreement.getWindow().getDecorView(), "2-agreement");
        agreement.findViewById(R.id.btn_dialog_agreement_ok).performClick();
        // The next activity may start only after posted or background work. The loop therefore
        // idles the main looper and sleeps 20 ms per round until a started intent can be peeked or
        // the uptime deadline passes.
        long end = SystemClock.uptimeMillis() + 15000;
        while (shadowOf(launcher).peekNextStartedActivity() == null && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // This consumes the intent that was peeked above. Its target class is not checked, and
        // MainActivity is built with whatever extras it carries.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // 50 rounds of idling plus a 20 ms sleep, about one second, let MainActivity's startup
        // work settle before the screenshot.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shot(main.getWindow().getDecorView(), "3-main");
    }

    private static void shot(View view, String name) throws Exception {
        // The view must already be laid out: Bitmap.createBitmap rejects a width or height of
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory. mkdirs returns false when the folder
        // already exists, which is why its result is not used.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screens/" + name + ".png");
    }
}
