/* Stand-in for RongCloud push's PushMessageReceiver (io.rong.push.notification): a small working replacement written for this app; only the members the app calls. */
package io.rong.push.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import io.rong.imkit.RongIM;

/**
 * Hands push broadcasts to the subclass. The notification is the PushNotificationMessage in the
 * extra "message"; the THIRD_PARTY_PUSH_STATE extras are "pushType", "action" and "resultCode"
 * (long). When onNotificationMessageArrived returns false (for MESSAGE_ARRIVED) a notification
 * is shown whose tap comes back here as MESSAGE_CLICKED; when onNotificationMessageClicked
 * returns false the conversation is opened.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    private static final String MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    private static final String MI_MESSAGE_ARRIVED = "io.rong.push.intent.MI_MESSAGE_ARRIVED";
    private static final String MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    private static final String MI_MESSAGE_CLICKED = "io.rong.push.intent.MI_MESSAGE_CLICKED";
    private static final String THIRD_PARTY_PUSH_STATE = "io.rong.push.intent.THIRD_PARTY_PUSH_STATE";
    private static final String EXTRA_MESSAGE = "message";
    private static final String CHANNEL_ID = "rc_notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (THIRD_PARTY_PUSH_STATE.equals(action)) {
            onThirdPartyPushState(intent.getStringExtra("pushType"), intent.getStringExtra("action"),
                    intent.getLongExtra("resultCode", 0));
            return;
        }
        intent.setExtrasClassLoader(PushNotificationMessage.class.getClassLoader());
        PushNotificationMessage message = intent.getParcelableExtra(EXTRA_MESSAGE);
        if (message == null) {
            return;
        }
        if (MESSAGE_ARRIVED.equals(action) || MI_MESSAGE_ARRIVED.equals(action)) {
            // A vendor (MI) push has already been shown by the vendor, so only ours is shown here.
            if (!onNotificationMessageArrived(context, message) && MESSAGE_ARRIVED.equals(action)) {
                showNotification(context, message);
            }
        } else if (MESSAGE_CLICKED.equals(action) || MI_MESSAGE_CLICKED.equals(action)) {
            if (!onNotificationMessageClicked(context, message) && message.conversationType != null) {
                RongIM.getInstance().startConversation(context, message.conversationType,
                        message.targetId, message.targetUserName);
            }
        }
    }

    /** Return true when the app has handled it, so no notification is shown. */
    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    /** Return true when the app has handled the tap, so the conversation is not opened. */
    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);

    /** A vendor push service reports the result of an action (e.g. getting its token). */
    public void onThirdPartyPushState(String pushType, String action, long resultCode) {
    }

    private void showNotification(Context context, PushNotificationMessage message) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = message.targetId == null ? 0 : message.targetId.hashCode();
        Intent click = new Intent(MESSAGE_CLICKED).setClass(context, getClass())
                .putExtra(EXTRA_MESSAGE, message);
        PendingIntent tap = PendingIntent.getBroadcast(context, id, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = context.getApplicationInfo().icon;
        CharSequence title = TextUtils.isEmpty(message.targetUserName)
                ? context.getApplicationInfo().loadLabel(context.getPackageManager())
                : message.targetUserName;
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(message.pushContent)
                .setAutoCancel(true)
                .setContentIntent(tap)
                .build());
    }
}
