/*
 * Started by SDK.startWebViewPage with the built URL as intent data; each onCreate makes a fresh
 * WebView and loads that data again.
 */
package com.android.cardsdk.sdklib;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The SDK's web page: one WebView on the URL of the starting intent.
 */
public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getDataString());
    }
}
