/*
 * Checks the home tab's WebView in MainActivity: which page it opens first, offline cache mode,
 * the back and forward menu items, popup windows and SSL errors. open builds a fresh MainActivity
 * and keeps it and its WebView in fields that select, pageLoaded and the tests then use, so open
 * must come first in each test. setUp clears Utility's saved and home URLs so that the start page
 * depends only on what each test sets.
 */
package com.norvaza.mas888.Activity.Fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norvaza.mas888.Activity.MainActivity;
import com.norvaza.mas888.R;
import com.norvaza.mas888.Utility.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Date;

/**
 * Robolectric's WebView stands in for the engine; a test plays the engine only where it would call
 * the app (page progress, history, onCreateWindow, onReceivedSslError).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private MainActivity activity;
    private WebView webView;

    @Before
    public void setUp() {
        // Both empty is the case that must give the Google fallback in the first assertion below.
        Utility.setSavedUrl("");
        Utility.setHome_URL("");
    }

    private ShadowWebView open() {
        // Each call makes a new activity and replaces both fields, so the helpers always act on
        // the latest one.
        activity = Robolectric.setupActivity(MainActivity.class);
        webView = activity.findViewById(R.id.webView_home);
        return shadowOf(webView);
    }

    private void select(int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_bar)).setSelectedItemId(item);
        // Runs the queued fragment change so the selected tab's views exist.
        shadowOf(getMainLooper()).idle();
    }

    /** The engine reports a finished page, which refreshes the action bar's menu. */
    private MenuItem pageLoaded(int item) {
        // Progress 100 is what triggers the menu refresh; the idle runs any work that refresh
        // queued on the main looper before the item is read.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getOptionsMenu().findItem(item);
    }

    private static void assertEnabled(boolean enabled, MenuItem item) {
        assertEquals(enabled, item.isEnabled());
        // A disabled item is also expected to dim its icon to alpha 110 instead of the full 255.
        assertEquals(enabled ? 255 : 110, item.getIcon().getAlpha());
    }

    @Test
    public void startPageIsTheSavedUrlElseTheHomeUrlElseGoogle() {
        // With neither URL set, the first page is Google.
        assertEquals("https://www.google.com/", open().getLastLoadedUrl());

        Utility.setHome_URL("https://m.site.example/");
        ShadowWebView engine = open();
        assertEquals("https://m.site.example/", engine.getLastLoadedUrl());
        // The progress bar shows while loading and is hidden by onPageFinished.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar_home).getVisibility());
        engine.getWebViewClient().onPageFinished(webView, "https://m.site.example/");
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar_home).getVisibility());

        webView.loadUrl("https://m.site.example/page");
        // Leaving the tab stores the current page, here the one loaded just before; coming back
        // builds a new WebView, looked up again below, which resumes there instead of at the home
        // URL.
        select(R.id.menu_item_setting);
        assertEquals("https://m.site.example/page", Utility.getSavedUrl());
        select(R.id.menu_item_home);
        assertEquals("https://m.site.example/page", shadowOf((WebView) activity.findViewById(R.id.webView_home)).getLastLoadedUrl());
    }

    @Test
    public void offlineLoadsFromTheCacheFirstWithAToast() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is what the app takes as being offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        // Offline, the WebView prefers cached pages and the user is told by a toast.
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, webView.getSettings().getCacheMode());
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAndForwardAreDimmedWithoutHistoryAndMoveThroughIt() {
        ShadowWebView engine = open();
        // pageLoaded runs before each check because the items only change when the menu is
        // refreshed.
        assertEnabled(false, pageLoaded(R.id.browser_action_back));
        assertEnabled(false, pageLoaded(R.id.browser_action_forward));

        // Two entries leave the engine on the second page, so back becomes possible but forward
        // not yet.
        engine.pushEntryToHistory("https://www.google.com/");
        engine.pushEntryToHistory("https://www.google.com/second");
        assertEnabled(true, pageLoaded(R.id.browser_action_back));
        shadowOf(activity).clickMenuItem(R.id.browser_action_back);
        assertEquals(1, engine.getGoBackInvocations());

        // After one goBack the shadow sits on the first entry, so back dims and forward lights.
        assertEnabled(false, pageLoaded(R.id.browser_action_back));
        assertEnabled(true, pageLoaded(R.id.browser_action_forward));
        shadowOf(activity).clickMenuItem(R.id.browser_action_forward);
        assertEquals(1, engine.getGoForwardInvocations());
    }

    @Test
    public void popupOpensInTheChildLayoutAndBackClosesItFirst() {
        ShadowWebView engine = open();
        // History is filled so that back could go back; the later check that goBack was never
        // called shows back closes the popup instead.
        engine.pushEntryToHistory("https://www.google.com/");
        engine.pushEntryToHistory("https://www.google.com/second");
        WebView.WebViewTransport transport = webView.new WebViewTransport();
        // The message carries the transport and targets a main-looper handler, as the engine would
        // hand to onCreateWindow.
        Message message = Message.obtain(new Handler(getMainLooper()), 0, transport);

        // Returning true claims the popup; the app shows the child layout and puts the new
        // WebView, the one handed back through the transport, as the only child of the browser
        // layout.
        assertTrue(engine.getWebChromeClient().onCreateWindow(webView, false, true, message));
        View child = activity.findViewById(R.id.mainAdChildLayout);
        ViewGroup browser = activity.findViewById(R.id.mainBrowserLayout);
        assertEquals(View.VISIBLE, child.getVisibility());
        assertEquals(1, browser.getChildCount());
        assertSame(transport.getWebView(), browser.getChildAt(0));

        shadowOf(activity).clickMenuItem(R.id.browser_action_back);
        assertEquals(View.GONE, child.getVisibility());
        assertEquals(0, browser.getChildCount());
        assertEquals(0, engine.getGoBackInvocations());
    }

    @Test
    public void sslErrorToastsItsReasonAndCancelsTheLoad() {
        ShadowWebView engine = open();
        final boolean[] cancelled = {false};
        // cancel is overridden only to record that the app refused the load.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        // SSL_EXPIRED must map to the expired-certificate message; the certificate's dates play no
        // part in that.
        SslError error = new SslError(SslError.SSL_EXPIRED, new SslCertificate("site", "ca", new Date(), new Date()), "https://m.site.example/");

        engine.getWebViewClient().onReceivedSslError(webView, handler, error);
        assertEquals("The certificate has expired.", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled[0]);
    }
}
