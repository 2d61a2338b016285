/*
 * Checks the settings tab of MainActivity: the rows it lists, what each row does when tapped, and
 * that the list depends on the stored language. openSettings opens the tab and runs the fragment
 * change before the list is read.
 */
package com.norvaza.mas888.Activity.Fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.design.widget.BottomNavigationView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvaza.mas888.Activity.LanguageActivity;
import com.norvaza.mas888.Activity.MainActivity;
import com.norvaza.mas888.R;
import com.norvaza.mas888.Utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity openSettings() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_bar)).setSelectedItemId(R.id.menu_item_setting);
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String description(ListView list, int position) {
        // Builds the row view through the adapter with no view to reuse and reads its description
        // text.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.txt_item_description)).getText().toString();
    }

    @Test
    public void rowsShowTheLanguageNotificationsAndVersion() {
        // The stored code must be shown by its name, "ko" as "Korean", in row 1.
        Utility.setLanguage(app, "ko");
        MainActivity activity = openSettings();
        ListView list = activity.findViewById(R.id.listview_setting);

        // Rows 1, 2 and 3 are tapped below; the fourth item is position 0.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Language", list.getAdapter().getItem(1));
        assertEquals("Korean", description(list, 1));
        assertEquals("v. 1.0.4", description(list, 3));

        // The notifications row only toasts, the version row toasts the same version its
        // description shows, and the language row opens LanguageActivity.
        list.performItemClick(null, 2, 0);
        assertEquals("Coming Soon...", ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 3, 0);
        assertEquals("App version 1.0.4", ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 1, 0);
        assertEquals(LanguageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Rebuilding the view must keep exactly four items.
        ContactFragmentTest.recreateView(activity);
        assertEquals(4, ((ListView) activity.findViewById(R.id.listview_setting)).getAdapter().getCount());
    }

    @Test
    public void anUnknownLanguageLeavesTheListEmpty() {
        Utility.setLanguage(app, "fr");
        // For a code with no known name, "fr" here, no adapter is set at all.
        assertNull(((ListView) openSettings().findViewById(R.id.listview_setting)).getAdapter());
    }
}
