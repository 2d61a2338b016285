/*
 * Runs an in-app web browser inside a fragment. onCreateView inflates the layout, configures the
 * main WebView through setupWebView and loads a start page, and onDestroy stores the current URL
 * through Utility so the next instance can reopen it. The options menu offers back and forward,
 * and the chrome client refreshes their enabled state on each progress update. When a page opens a
 * new window, onCreateWindow places a second WebView in browserLayout and shows childLayout, and
 * the back action closes that window before it moves through the main history.
 */
package com.norvaza.mas888.Activity.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norvaza.mas888.R;
import com.norvaza.mas888.Utility.Utility;

// Suppress Warnings From Java Script
@SuppressLint("SetJavaScriptEnabled")
public class HomeFragment extends Fragment {

    Context mContext;
    ProgressBar progressBar;
    /**
     * webView is the main browser. newWebView exists only while a window opened through
     * onCreateWindow is showing, and goBack sets it back to null when it closes that window.
     */
    WebView webView, newWebView;
    WebSettings webSettings;
    /**
     * browserLayout hosts the new-window WebView, and childLayout's visibility is the flag goBack
     * checks to tell whether such a window is open.
     */
    RelativeLayout browserLayout, childLayout;
    View  view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContext = getContext();

        view = inflater.inflate(R.layout.fragment_home, container, false);
        progressBar = view.findViewById(R.id.progressBar_home);
        webView = view.findViewById(R.id.webView_home);
        browserLayout = view.findViewById(R.id.mainBrowserLayout);
        childLayout = view.findViewById(R.id.mainAdChildLayout);

        // setupWebView must run before any loadUrl call, because loadUrl changes webSettings,
        // which is only assigned there.
        setupWebView();

        // The start-up address is chosen in order: the URL saved by onDestroy, then the configured
        // homepage, then the hard-coded fallback. With no saved URL and an empty homepage, the
        // fallback loads.
        if (Utility.getSavedUrl().isEmpty()) {
            String homepage_url = Utility.getHome_URL();
            if (homepage_url.isEmpty()) {
                loadUrl("https://www.google.com/");
            } else {
                loadUrl(homepage_url);
            }
        }else{
            loadUrl(Utility.getSavedUrl());
        }

        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(Utility.getTag(), "On Destroy: "+ webView.getUrl());
        // Saving the current page here is what lets the next instance reopen it in onCreateView.
        Utility.setSavedUrl(webView.getUrl());
    }

    // Menu Setup

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.browser_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Items are found by position, so back must stay first and forward second in browser_menu.
        // A disabled item's icon alpha drops to 110 of 255, about 43 percent.
        if (!webView.canGoBack()) {
            menu.getItem(0).setEnabled(false);
            menu.getItem(0).getIcon().setAlpha(110);
        } else {
            menu.getItem(0).setEnabled(true);
            menu.getItem(0).getIcon().setAlpha(255);
        }
        if (!webView.canGoForward()) {
            menu.getItem(1).setEnabled(false);
            menu.getItem(1).getIcon().setAlpha(110);
        } else {
            menu.getItem(1).setEnabled(true);
            menu.getItem(1).getIcon().setAlpha(255);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.browser_action_back:
                goBack();
                break;

            case R.id.browser_action_forward:
                goForward();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // Method for WebView Client Setup

    private void setupWebView() {
        progressBar.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new CustomWebViewClient());
        webView.setWebChromeClient(new CustomWebChromeClient());

        // Clear cache & history & set view
        webView.clearCache(true);
        webView.clearHistory();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        webView.setVerticalScrollBarEnabled(false);

        // Enable JavaScript if needed
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Mixed-content mode exists only from API 21, hence the check; compatibility mode lets
        // some insecure subresources load on secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setAppCachePath(mContext.getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode( WebSettings.LOAD_DEFAULT );
        // Multiple-window support is what makes the WebView call onCreateWindow when a page opens
        // a new window.
        webSettings.setSupportMultipleWindows(true);

        CookieManager cookieManager = CookieManager.getInstance();
        // Third-party cookie control per WebView exists from API 21; older versions get only the
        // global cookie switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView,true);
        } else {
            cookieManager.setAcceptCookie(true);
        }

    }

    // Runs When Web View Loads URL

    private void loadUrl(String urlString) {
        // When offline, the cache mode switches to cache-first and stays that way for later loads
        // in this WebView, since nothing in this class sets it back.
        if (!Utility.isOnline(mContext)) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            Toast.makeText(getActivity(), "No internet connection.", Toast.LENGTH_SHORT).show();
        }
        webView.loadUrl(urlString);
    }

    private void goBack() {
        // A visible childLayout means a new window is open, so back closes that window instead of
        // moving through the main history.
        if (childLayout.getVisibility() == View.VISIBLE){
            // Close Child View (Open As New Link)
            browserLayout.removeAllViews();
            newWebView.clearHistory();
            newWebView.clearCache(true);
            newWebView.onPause();
            newWebView.removeAllViews();
            newWebView.destroyDrawingCache();
            newWebView.destroy();
            newWebView = null;
            childLayout.setVisibility(View.GONE);
        } else {
            // Go back on main webview
            if (webView.canGoBack()) {
                webView.goBack();
            }
        }
    }

    private void goForward() {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    /**
     * Used by the main WebView and by every WebView created in onCreateWindow.
     */
    public class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the bar on page finish even if the last progress update was below 100.
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        /**
         * Returning false from both overloads keeps every link inside the WebView instead of
         * handing it to another app; the request-based overload is the one used from API 24.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("URL", "shouldOverrideUrlLoading-A");
            return false;
        }

        @RequiresApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.d("URL", "shouldOverrideUrlLoading-B");
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The generic message covers any primary error not listed below.
            String message = "SSL Certificate error.";
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
            }
            // getContext returns null once the fragment is detached, so no toast is shown then.
            if (getContext() != null) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
            // The default WebViewClient handling cancels the load, so the page stops after the
            // toast.
            super.onReceivedSslError(view, handler, error);
        }
    }

    public class CustomWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Rebuilding the menu on each progress step lets onPrepareOptionsMenu re-check
            // canGoBack and canGoForward as history changes.
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
            // Check the progress of webView
            progressBar.setProgress(newProgress);
            // The bar stays visible for every value below 100 and hides only at exactly 100.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Builds a fresh WebView with the same settings as the main one and shows it in
         * browserLayout. It then returns that WebView through the transport message so the page's
         * new window loads there.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            Log.d("URL", "On Create Window");

            childLayout.setVisibility(View.VISIBLE);
            // Emptying browserLayout first means only the newest such window is kept.
            browserLayout.removeAllViews();
            newWebView = new WebView(getActivity());
            newWebView.clearCache(true);
            newWebView.clearHistory();
            newWebView.setHorizontalScrollBarEnabled(false);
            newWebView.setVerticalScrollBarEnabled(false);
            newWebView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            newWebView.setWebViewClient(new CustomWebViewClient());
            WebSettings settings = newWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setSupportZoom(false);
            settings.setBuiltInZoomControls(false);
            settings.setDisplayZoomControls(false);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            settings.setAppCachePath(mContext.getApplicationContext().getCacheDir().getAbsolutePath());
            settings.setAllowFileAccess(true);
            settings.setAppCacheEnabled(true);
            settings.setCacheMode( WebSettings.LOAD_DEFAULT );
            settings.setSupportMultipleWindows(true);
            newWebView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            browserLayout.addView(newWebView);

            // The engine supplies a WebViewTransport in resultMsg.obj. Setting the WebView on it
            // and sending the message hands the new view back, and returning true reports that the
            // window was created.
            WebView.WebViewTransport newTrans = (WebView.WebViewTransport) resultMsg.obj;
            newTrans.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }
    }
}
