/*
 * Checks MainActivity's frame: which fragment each bottom-navigation item puts in the frame
 * container, and how the action bar, the bottom bar and the system bars are hidden or shown with
 * orientation. The orientation tests change Robolectric's qualifiers and push the change to a live
 * activity, or start the activity already in landscape.
 */
package com.norvaza.mas888.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static android.os.Looper.getMainLooper;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norvaza.mas888.Activity.Fragments.ContactFragment;
import com.norvaza.mas888.Activity.Fragments.HomeFragment;
import com.norvaza.mas888.Activity.Fragments.SettingFragment;
import com.norvaza.mas888.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Fragment shown(MainActivity activity) {
        // Fragment changes from the bar are queued on the main looper, so they are run before the
        // container is read.
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.bnv_frame_container);
    }

    @Test
    public void bottomNavigationSwapsHomeSettingAndContact() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation_bar);

        assertEquals(View.VISIBLE, bar.getVisibility());
        // Home is shown on launch, before any item is selected.
        assertTrue(shown(activity) instanceof HomeFragment);

        bar.setSelectedItemId(R.id.menu_item_setting);
        assertTrue(shown(activity) instanceof SettingFragment);

        bar.setSelectedItemId(R.id.menu_item_contact);
        assertTrue(shown(activity) instanceof ContactFragment);

        bar.setSelectedItemId(R.id.menu_item_home);
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void landscapeIsFullscreenAndPortraitBringsTheBarsBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View decor = activity.getWindow().getDecorView();

        RuntimeEnvironment.setQualifiers("+land");
        // The same instance afterwards means the activity takes the change itself instead of being
        // recreated, so its views must be updated in place.
        controller.configurationChange();
        assertEquals("the activity handles the change itself", activity, controller.get());
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_navigation_bar).getVisibility());
        // Only these three bits are compared; other system UI flags on the decor view may also be
        // set.
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        assertEquals(flags, decor.getSystemUiVisibility() & flags);

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        // The looper is idled before the checks so any UI change queued by the return to portrait
        // is applied.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_navigation_bar).getVisibility());
        // Portrait clears all three flags again.
        assertEquals(0, decor.getSystemUiVisibility() & flags);
    }

    @Test
    @Config(qualifiers = "land")
    public void launchedInLandscapeStartsFullscreen() {
        // Starting in landscape must give the same fullscreen state without any configuration
        // change.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_navigation_bar).getVisibility());
    }
}
