/*
 * Checks the contact tab of MainActivity: which rows its list builds from the contact values kept
 * in LocalStorageHelper, and what tapping each row starts, copies or toasts. Every test begins in
 * setUp, which stores the values, opens the contact tab and keeps its ListView; tap and clipboard
 * then read what a click left behind. recreateView is also used by SettingFragmentTest to check
 * that a rebuilt view does not add its rows again.
 */
package com.norvaza.mas888.Activity.Fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.norvaza.mas888.Activity.MainActivity;
import com.norvaza.mas888.Class.Helper.LocalStorageHelper;
import com.norvaza.mas888.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {

    /**
     * Used both as the stored value and in the resolver entry registered later, so the Facebook
     * intent matches that entry exactly.
     */
    private static final String FACEBOOK = "https://www.facebook.com/page";

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        LocalStorageHelper.setAppName(app, "MAS888");
        // The spaces are deliberate: the dial and SMS intents are expected to carry "0123", so the
        // number is trimmed before use. No second phone number is stored, so its rows must be
        // missing from the list.
        LocalStorageHelper.setPhoneNum1(app, " 0123 ");
        LocalStorageHelper.setEmail(app, "help@mail.example");
        LocalStorageHelper.setWhatsapp(app, "0456");
        LocalStorageHelper.setLine(app, "line_id");
        LocalStorageHelper.setWechat(app, "wechat_id");
        LocalStorageHelper.setBB(app, "bb_pin");
        LocalStorageHelper.setFacebook(app, FACEBOOK);
        LocalStorageHelper.setMobileDomain(app, "https://m.site.example/");

        activity = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_bar)).setSelectedItemId(R.id.menu_item_contact);
        // Selecting the tab queues the fragment change on the main looper; idling runs it so the
        // contact list exists before findViewById.
        shadowOf(getMainLooper()).idle();
        list = activity.findViewById(R.id.listview_contact);
    }

    private Intent tap(int position) {
        // The view is null and the id 0, so the list's click handling must go by position alone.
        list.performItemClick(null, position, 0);
        // Null when the click started nothing, which is how rows that only act in place are
        // checked.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Destroys the shown fragment's view and makes a new one, as a return from the back stack does. */
    static void recreateView(MainActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.bnv_frame_container);
        // commitNow runs each step at once; detaching drops the view and attaching builds it again
        // on the same fragment instance, so rows kept in the fragment carry over into the new
        // view.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
    }

    @Test
    public void rowsFollowTheCodesOrderAndLeaveEmptyChannelsOut() {
        ListAdapter adapter = list.getAdapter();
        // Position 0 is left out of the comparison, so titles[i] holds item i + 1 and the array is
        // one shorter than the adapter.
        String[] titles = new String[adapter.getCount() - 1];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = (String) adapter.getItem(i + 1);
        }
        assertArrayEquals(new String[] {"Company Name", "Contact 1", "SMS 1", "Email", "WhatsApp", "Line", "WeChat", "BB",
                "Facebook", "Mobile Domain"}, titles);

        // The rebuilt view must show the same count, 11 items here, not the rows added a second
        // time.
        recreateView(activity);
        assertEquals(titles.length + 1, ((ListView) activity.findViewById(R.id.listview_contact)).getAdapter().getCount());
    }

    @Test
    public void tappingARowActsOnItsChannel() {
        // Positions follow the order asserted above: 1 Company Name, 2 Contact 1, 3 SMS 1, 4
        // Email, and so on up to 10 Mobile Domain.
        Intent dial = tap(2);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0123", dial.getDataString());
        Intent sms = tap(3);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:0123", sms.getDataString());

        // Email goes through a chooser, so the SEND intent with the address is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = tap(4);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[] {"help@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // WhatsApp, Line and WeChat each open their link and also copy the stored id to the
        // clipboard, with a toast naming the copied value.
        assertEquals("https://api.whatsapp.com/send?phone=0456", tap(5).getDataString());
        assertEquals("0456", clipboard());
        assertEquals("0456 copied to the clipboard", ShadowToast.getTextOfLatestToast());
        assertEquals("line://nv/addFriends", tap(6).getDataString());
        assertEquals("line_id", clipboard());
        assertEquals("line_id copied to the clipboard", ShadowToast.getTextOfLatestToast());
        assertEquals("weixin://", tap(7).getDataString());
        assertEquals("wechat_id", clipboard());

        // Company Name, BB and Mobile Domain start no activity.
        assertNull(tap(1));
        assertNull(tap(8));
        assertNull(tap(10));

        // While no app is registered for the Facebook link, the tap starts nothing and only
        // toasts; the resolver entry added next makes the same tap start the view intent, so these
        // two steps must stay in this order.
        assertNull(tap(9));
        assertEquals("No App Handle", ShadowToast.getTextOfLatestToast());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK)), browser);
        assertEquals(FACEBOOK, tap(9).getDataString());
    }
}
