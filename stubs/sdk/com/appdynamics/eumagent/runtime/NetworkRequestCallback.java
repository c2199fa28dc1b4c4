package com.appdynamics.eumagent.runtime;

/** Stand-in for the AppDynamics EUM agent's request filter interface (not served by any registry). */
public interface NetworkRequestCallback {
    boolean onNetworkRequest(HttpRequestTracker httpRequestTracker);
}
