package com.appdynamics.eumagent.runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AppDynamics EUM agent's entry class (not served by any registry). Only the
 * members the app calls: n starts the agent with its configuration, i sets a user-data entry. No
 * data leaves the process.
 */
public final class b_2 {
    private static AgentConfiguration configuration;
    private static final Map<String, String> userData = new HashMap<>();

    private b_2() {}

    public static void n(AgentConfiguration agentConfiguration) {
        configuration = agentConfiguration;
    }

    public static void i(String key, String value) {
        userData.put(key, value);
    }
}
