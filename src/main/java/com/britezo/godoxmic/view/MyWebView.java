/*
 * Adds no behaviour of its own: each constructor passes straight to WebView, so the view can be
 * named in layouts while its owner does all the configuration.
 */
package com.britezo.godoxmic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web page view of the agreement, privacy and feedback screen. WebManagerActivity sets its
 * settings and clients; it keeps the activity as its context, which the page's alert dialogs
 * need.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
