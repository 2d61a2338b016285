/*
 * Builds the launcher-started loading screen under Robolectric, then alternates real sleeps with
 * main-looper idling until that screen ends or shows its content view. The intent it recorded, if
 * any, picks the next screen to build, whose window tree is then walked for text and drawn into a
 * bitmap.
 */
package com.norvaza.mas888;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvaza.mas888.Activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's part of the README's start: launches LoadingActivity as the launcher would, waits for
 * its API call, opens the screen it leads to, prints what that screen shows and saves it as a PNG.
 * Not a test of its own: the plain test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        View content = activity.findViewById(R.id.txt_content);
        // Bounded at 300 rounds of 50 ms, about 15 seconds; sleeping gives background work time to
        // finish, and idling then runs whatever it posted to the main thread.
        for (int i = 0; i < 300 && !activity.isFinishing() && content.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());

        // Null when the loading screen started nothing, in which case the loading screen itself is
        // reported below.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            // The class named in the intent's component is loaded by name; asSubclass throws if it
            // is not an Activity.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, next).setup().get();
            shadowOf(getMainLooper()).idle();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", title: " + activity.getTitle());
        print(activity.getWindow().getDecorView());
        save(activity.getWindow().getDecorView(), "target/screen.png");
    }

    /**
     * Depth-first dump: a hidden view hides its whole subtree, and a ViewGroup prints no line of
     * its own unless it is a WebView, whose children are still visited.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("  WebView: " + ((WebView) view).getUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (!(view instanceof ViewGroup)) {
            System.out.println("  " + view.getClass().getSimpleName());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View view, String file) throws IOException {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw; the target folder must exist for the file to open.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
