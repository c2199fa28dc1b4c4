package com.appdynamics.eumagent.runtime.logging;

import android.util.Log;

/** Stand-in for the AppDynamics EUM agent's logger (not served by any registry). Only the members the app calls. */
public final class ADLog {
    private ADLog() {}

    public static boolean isInfoLoggingEnabled() {
        return Log.isLoggable("AppDynamics", Log.INFO);
    }

    public static void log(int level, String format, Object[] args) {
        Log.println(Log.INFO, "AppDynamics", String.format(format, args));
    }
}
