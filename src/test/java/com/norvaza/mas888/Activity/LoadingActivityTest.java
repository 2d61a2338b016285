/*
 * Checks LoadingActivity's start-up: it asks the company API for the app settings, stores them,
 * sets the language from the country and opens MainActivity, or, when the call fails or there is
 * no network, falls back to values saved earlier or shows an error view. CompanyApi serves each
 * test's reply from a local server, and launch waits until the activity has either finished or
 * shown its error text, since the answer arrives later on the main looper. cache stores the
 * earlier values the fallback path needs.
 */
package com.norvaza.mas888.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.norvaza.mas888.Class.Helper.LocalStorageHelper;
import com.norvaza.mas888.CompanyApi;
import com.norvaza.mas888.R;
import com.norvaza.mas888.Utility.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The home URL is read from Utility after launch, so it is cleared first to show that each
        // launch sets it.
        Utility.setHome_URL("");
    }

    private void cache() {
        // Marks data as saved; without it a failed call leads to the error view rather than
        // MainActivity.
        LocalStorageHelper.setIsDataSave(app, true);
        // Country "Korean" is expected to give language "ko" below.
        LocalStorageHelper.setCountry(app, "Korean");
        LocalStorageHelper.setMobileDomain(app, "https://cached.example/");
    }

    private LoadingActivity launch() throws Exception {
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        View content = activity.findViewById(R.id.txt_content);
        // These are the two ways a launch can end; CompanyApi.await fails the test if neither
        // comes within its wait.
        CompanyApi.await(() -> activity.isFinishing() || content.getVisibility() == View.VISIBLE);
        return activity;
    }

    private void assertMainOpensOnTheCache(LoadingActivity activity, String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals("ko", Utility.getLanguage(app));
        assertEquals("https://cached.example/", Utility.getHome_URL());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private void assertErrorView(LoadingActivity activity, String content) {
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar_loading).getVisibility());
        // The emoticon, oops, title and content views must all show together.
        for (int id : new int[] {R.id.img_emoticon, R.id.txt_oops, R.id.txt_title, R.id.txt_content}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // Checked by prefix, since the text may go on after the given start.
        assertTrue(((TextView) activity.findViewById(R.id.txt_content)).getText().toString().startsWith(content));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onlineLaunchCachesTheSettingsAppliesTheCountryAndOpensMain() throws Exception {
        CompanyApi.reply(new MockResponse().setBody(CompanyApi.RECORD));
        LoadingActivity activity = launch();

        // The path is the API base followed by app-setting and the agent name.
        assertEquals("/app/api/app-setting/MAS888", CompanyApi.server.takeRequest().getPath());
        assertTrue(LocalStorageHelper.getIsDataSave(app));
        assertEquals("MAS888", LocalStorageHelper.getAppName(app));
        assertEquals("0123", LocalStorageHelper.getPhoneNum1(app));
        // An empty number in the record is stored as an empty string.
        assertEquals("", LocalStorageHelper.getPhoneNum2(app));
        assertEquals("help@mail.example", LocalStorageHelper.getEmail(app));
        assertEquals("0456", LocalStorageHelper.getWhatsapp(app));
        assertEquals("line_id", LocalStorageHelper.getLine(app));
        assertEquals("wechat_id", LocalStorageHelper.getWechat(app));
        assertEquals("bb_pin", LocalStorageHelper.getBB(app));
        assertEquals("https://www.facebook.com/page", LocalStorageHelper.getFacebook(app));
        assertEquals("https://www.site.example/", LocalStorageHelper.getWebsiteDomain(app));
        assertEquals("https://m.site.example/", LocalStorageHelper.getMobileDomain(app));
        assertEquals("MAS888", LocalStorageHelper.getAgent(app));
        assertEquals("Thailand", LocalStorageHelper.getCountry(app));

        // Country "Thailand" gives language "th", applied to the resources as well, and the home
        // URL becomes the stored mobile domain.
        assertEquals("th", Utility.getLanguage(app));
        assertEquals("th", app.getResources().getConfiguration().locale.getLanguage());
        assertEquals("https://m.site.example/", Utility.getHome_URL());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedCallWithACacheOpensMainOnTheCachedValues() throws Exception {
        cache();
        // A 500 answer keeps the cached values and opens MainActivity with a toast that includes
        // the code.
        CompanyApi.reply(new MockResponse().setResponseCode(500));
        assertMainOpensOnTheCache(launch(), app.getString(R.string.toast_response_code, "500"));

        // Dropping the connection after the request takes the failure path, which has its own
        // toast.
        CompanyApi.reply(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        assertMainOpensOnTheCache(launch(), app.getString(R.string.toast_api_failure));
    }

    @Test
    public void failedCallWithoutACacheShowsTheErrorView() throws Exception {
        CompanyApi.reply(new MockResponse().setResponseCode(404));
        // Without a cache, the error text carries the cause: the response code, or "onFailure: "
        // followed by the failure.
        assertErrorView(launch(), "Response Code: 404");

        CompanyApi.reply(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        assertErrorView(launch(), "onFailure: ");
    }

    @Test
    public void offlineLaunchSendsNoRequestAndUsesTheCacheOrShowsTheErrorView() throws Exception {
        // With no active network no request must be made; the count taken now must be the same
        // after both launches.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int requests = CompanyApi.server.getRequestCount();

        // Offline without a cache, the content prefix is empty, so only the error view's state is
        // checked.
        assertErrorView(launch(), "");

        cache();
        assertMainOpensOnTheCache(launch(), app.getString(R.string.toast_no_internet));
        assertEquals(requests, CompanyApi.server.getRequestCount());
    }
}
