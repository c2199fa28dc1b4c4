package com.salesforce.marketingcloud.messages.push;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Stand-in for the Marketing Cloud SDK's push manager (see MarketingCloudSdk). Only the members
 * the app calls. Marketing Cloud pushes carry "_sid" = "SFMC" in their data.
 */
public final class PushMessageManager {
    private String pushToken;

    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return message != null && "SFMC".equals(message.getData().get("_sid"));
    }

    public void setPushToken(String token) {
        this.pushToken = token;
    }

    public String getPushToken() {
        return pushToken;
    }

    public boolean handleMessage(RemoteMessage message) {
        // Displays no notification, unlike the real SDK; just tests the data.
        return isMarketingCloudPush(message);
    }
}
