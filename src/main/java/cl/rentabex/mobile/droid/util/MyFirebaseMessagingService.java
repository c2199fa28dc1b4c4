/*
 * Handles Firebase Cloud Messaging events for the app. Messages that the Marketing Cloud SDK
 * recognises as its own are handed to that SDK. All other messages go to showNotification, which
 * records the receipt time in encrypted preferences and posts a system notification that opens
 * SidebarActivity with the message fields as extras. Refreshed tokens are passed to the Marketing
 * Cloud SDK so it can keep reaching this device.
 */
package cl.rentabex.mobile.droid.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import rentabex.cla.R;

import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;

import java.sql.DriverManager;
import java.util.Objects;

import app.util.EncryptedPrefsKt;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private void showNotification(RemoteMessage remoteMessage) {
        // The `lastInbox` timestamp is written before the payload is read, so it changes even when
        // no notification ends up being shown.
        SharedPreferences datosUsuario = EncryptedPrefsKt.openEncryptedPrefs(getApplicationContext(), "DatosUsuario");
        SharedPreferences.Editor editor = datosUsuario.edit();
        editor.putLong("lastInbox", System.currentTimeMillis());
        editor.apply();
        DriverManager.println("New push");
        // Extras carry the notification title, body and tag, plus the data keys date, id, action
        // and action_value. Data keys missing from the message become null extras, and `is_push`
        // is always "true".
        Bundle notificationData = new Bundle();
        // getNotification() is null for data-only messages. The first getTitle call then throws,
        // and the catch below logs the error and posts nothing.
        try {
            notificationData.putString("title", remoteMessage.getNotification().getTitle());
            notificationData.putString("message", remoteMessage.getNotification().getBody());
            notificationData.putString("tag", remoteMessage.getNotification().getTag());
            notificationData.putString("date", remoteMessage.getData().get("date"));
            notificationData.putString("id", remoteMessage.getData().get("id"));
            notificationData.putString("action", remoteMessage.getData().get("action"));
            notificationData.putString("action_value", remoteMessage.getData().get("action_value"));
            notificationData.putString("is_push", "true");


            Intent fullNotificationIntent = new Intent(getApplicationContext(), SidebarActivity.class);
            fullNotificationIntent.putExtras(notificationData);
            // With request code 1 and FLAG_UPDATE_CURRENT, each push replaces the extras of any
            // pending intent still outstanding. ONE_SHOT lets it fire only once, and IMMUTABLE
            // stops other apps from changing it.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 1, fullNotificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
            int apiVersion = Build.VERSION.SDK_INT;
            notificationBuilder.setSmallIcon(R.drawable.ic_push_caja)
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
            notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
            notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from API 26. Creating a channel that already exists
            // with the same values has no effect, so this runs on every push.
            if (apiVersion >= android.os.Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel("YOUR_CHANNEL_ID", "ExampleAppChannel", importance);
                notificationBuilder.setChannelId("YOUR_CHANNEL_ID");
                notificationManager.createNotificationChannel(mChannel);
            }
            // The fixed id 1 makes each new push replace the previous notification instead of
            // stacking.
            notificationManager.notify(1, notificationBuilder.build());
        } catch (NullPointerException e) {
            DriverManager.println("NULL Al recibir push, probable notificacion de datos." + e.getMessage());
        }
    }

    /**
     * The SDK instance is delivered to the lambda. requireNonNull throws if it is null instead of
     * silently dropping the token.
     */
    private void updateMarketingCloudToken(String token){
        MarketingCloudSdk.requestSdk(sdk ->
                Objects.requireNonNull(sdk).getPushMessageManager().setPushToken(token)
        );
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The SDK decides from the message contents whether the push belongs to it.
        if (PushMessageManager.isMarketingCloudPush(remoteMessage)) {
            MarketingCloudSdk.requestSdk(sdk ->
                    Objects.requireNonNull(sdk).getPushMessageManager().handleMessage(remoteMessage)
            );
        } else {
            showNotification(remoteMessage);
        }
    }

    /**
     * Called when a new token is received.
     *
     * @param s The new token.
     */
    @Override
    public void onNewToken(String s) {
        // The new token is forwarded only to the Marketing Cloud SDK.
        updateMarketingCloudToken(s);
    }
}
