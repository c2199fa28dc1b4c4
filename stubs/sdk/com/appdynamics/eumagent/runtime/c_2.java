package com.appdynamics.eumagent.runtime;

import android.view.View;
import android.webkit.WebView;

/**
 * Stand-in for the AppDynamics EUM agent's instrumentation hooks (the agent is not served by any
 * registry). Only the members the app calls. The agent's hooks wrap the platform calls, so here
 * each one makes the platform call alone: E sets the click listener, F the focus listener, and l
 * leaves the WebView as it is.
 */
public final class c_2 {
    private c_2() {}

    public static void E(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void F(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    public static void l(WebView webView) {
    }
}
