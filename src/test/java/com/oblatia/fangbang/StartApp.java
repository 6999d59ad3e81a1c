/*
 * Starts the app from its launcher intent and follows the activities it opens, building each
 * started activity in place of the current one. When no new activity starts for a while, the last
 * one is taken as the screen that stayed. Its view tree is then walked for visible text and drawn
 * into a bitmap, which needs the native graphics mode set on the class.
 */
package com.oblatia.fangbang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -q test -Dtest=StartApp` starts the backend stand-in, launches the manifest's launcher
 * activity, follows the screens it opens until one stays, prints its name and visible text and writes
 * target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class is known only from the manifest, so it is loaded by name and checked
        // to be an Activity.
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
        // Each round runs the main looper and sleeps 100 ms, so 40 rounds give a screen about four
        // seconds to open another.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Started intents without a component are skipped, since no class can be built from
            // them.
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                // Resetting the counter means the loop ends only after 40 quiet rounds following
                // the last start, not 40 rounds in all.
                i = 0;
            }
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("Resumed activity: " + activity.getClass().getName());
        System.out.println("Visible text:" + text);
        // A view that was never laid out has width or height 0, and createBitmap rejects zero
        // sizes, so each size is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is written relative to the working directory, which the maven run makes the
        // project root.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is not VISIBLE ends the walk for its whole subtree, since nothing under it
        // is seen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing, so only text a user can read goes into the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
