/*
 * Checks LanguageActivity: tapping a language asks for confirmation in a dialog, confirming stores
 * the language and restarts the app at LoadingActivity, and cancelling leaves everything as it
 * was. pickKorean drives both paths and differs only in the dialog button it presses.
 */
package com.norvaza.mas888.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.norvaza.mas888.R;
import com.norvaza.mas888.Utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps the Korean row (row 3, under the header) and answers the dialog with the given button. */
    private LanguageActivity pickKorean(int button) {
        LanguageActivity activity = Robolectric.setupActivity(LanguageActivity.class);
        ListView list = activity.findViewById(R.id.listview_language);
        // Eight items, with Korean at position 3.
        assertEquals(8, list.getAdapter().getCount());
        list.performItemClick(null, 3, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Runs what the button click queued on the main looper before the caller checks the
        // result.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void confirmingALanguageSavesItAndRestartsAtLoading() {
        LanguageActivity activity = pickKorean(AlertDialog.BUTTON_POSITIVE);

        assertEquals("ko", Utility.getLanguage(app));
        assertTrue(Utility.getIsLanguageSet(app));
        // The app's resource locale changes at once, not only the stored code.
        assertEquals("ko", app.getResources().getConfiguration().locale.getLanguage());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
        // Exactly these two flags: LoadingActivity starts in a new task with the old one cleared,
        // and this activity finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelSavesNothingAndUpClosesTheScreen() {
        LanguageActivity activity = pickKorean(AlertDialog.BUTTON_NEGATIVE);

        assertFalse(Utility.getIsLanguageSet(app));
        // With nothing saved, the language reads back as its default "en_US".
        assertEquals("en_US", Utility.getLanguage(app));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Only the up button closes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
