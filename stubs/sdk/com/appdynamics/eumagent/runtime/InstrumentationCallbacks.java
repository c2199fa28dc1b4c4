package com.appdynamics.eumagent.runtime;

import android.view.View;

/**
 * Stand-in for the AppDynamics EUM agent's callback class (not served by any registry). Only the
 * member the app calls; it sets the listener, as the instrumented call it replaces did.
 */
public final class InstrumentationCallbacks {
    private InstrumentationCallbacks() {}

    public static void setOnClickListenerCalled(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
