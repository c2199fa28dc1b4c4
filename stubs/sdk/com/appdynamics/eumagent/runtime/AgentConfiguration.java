package com.appdynamics.eumagent.runtime;

import android.content.Context;

/**
 * Stand-in for the AppDynamics EUM agent's configuration (not served by any registry). Only the
 * builder members the app calls.
 */
public final class AgentConfiguration {
    public final Context context;
    public final String appKey;
    public final NetworkRequestCallback networkRequestCallback;

    private AgentConfiguration(Builder b) {
        context = b.context;
        appKey = b.appKey;
        networkRequestCallback = b.networkRequestCallback;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Context context;
        private String appKey;
        private NetworkRequestCallback networkRequestCallback;

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder withNetworkRequestCallback(NetworkRequestCallback callback) {
            this.networkRequestCallback = callback;
            return this;
        }

        public AgentConfiguration build() {
            return new AgentConfiguration(this);
        }
    }
}
