package com.appdynamics.eumagent.runtime;

import java.net.URL;

/** Stand-in for the AppDynamics EUM agent's tracked request (not served by any registry): its URL only. */
public interface HttpRequestTracker {
    URL getURL();
}
