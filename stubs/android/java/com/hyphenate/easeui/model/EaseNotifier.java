/*
 * init has to run before onNewMsg, because onNewMsg relies on the notification, audio and vibrator
 * services that init stores; EaseUI.init makes that call. Every notification is posted under the
 * same id, so a new one replaces the last. fromUsers and notificationNum keep growing across
 * messages until reset sets them back to zero.
 */
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.HashSet;

/**
 * Stand-in for the EaseUI kit's EaseNotifier (the kit is not served): posts a status-bar
 * notification for a new message while no chat screen is in front, and vibrates / plays the
 * notification tone as the settings provider allows. The texts and the intent come from the
 * app's EaseNotificationInfoProvider where it gives them.
 */
public class EaseNotifier {

    private static final String CHANNEL_ID = "chat_messages";

    private static final int NOTIFY_ID = 525;

    protected NotificationManager notificationManager = null;
    protected HashSet<String> fromUsers = new HashSet<String>();
    protected int notificationNum = 0;

    protected Context appContext;
    protected long lastNotifiyTime;
    protected Ringtone ringtone = null;
    protected AudioManager audioManager;
    protected Vibrator vibrator;
    protected EaseNotificationInfoProvider notificationInfoProvider;

    public EaseNotifier init(Context context) {
        appContext = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        return this;
    }

    /**
     * Clears the count of unseen messages and removes the notification.
     */
    public void reset() {
        notificationNum = 0;
        fromUsers.clear();
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFY_ID);
        }
    }

    /**
     * A new message arrived: notify (if allowed) and ring/vibrate.
     */
    public synchronized void onNewMsg(EMMessage message) {
        if (!EaseUI.getInstance().getSettingsProvider().isMsgNotifyAllowed(message)) {
            return;
        }
        if (!EaseUI.getInstance().hasForegroundActivies()) {
            sendNotification(message);
        }
        vibrateAndPlayTone(message);
    }

    protected void sendNotification(EMMessage message) {
        notificationNum++;
        fromUsers.add(message.getFrom());

        String notifyText = message.getFrom() + ": " + EaseCommonUtils.getMessageDigest(message, appContext);
        String contentTitle = appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo()).toString();
        String summaryBody = fromUsers.size() + "个联系人发来" + notificationNum + "条消息";
        int smallIcon = appContext.getApplicationInfo().icon;
        Intent msgIntent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (notificationInfoProvider != null) {
            String customNotifyText = notificationInfoProvider.getDisplayedText(message);
            String customContentTitle = notificationInfoProvider.getTitle(message);
            String customSummaryBody = notificationInfoProvider.getLatestText(message, fromUsers.size(), notificationNum);
            int customSmallIcon = notificationInfoProvider.getSmallIcon(message);
            if (customNotifyText != null) {
                notifyText = customNotifyText;
            }
            if (customContentTitle != null) {
                contentTitle = customContentTitle;
            }
            if (customSummaryBody != null) {
                summaryBody = customSummaryBody;
            }
            if (customSmallIcon != 0) {
                smallIcon = customSmallIcon;
            }
            msgIntent = notificationInfoProvider.getLaunchIntent(message);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, msgIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(contentTitle)
                .setTicker(notifyText)
                .setContentText(summaryBody)
                .setContentIntent(pendingIntent)
                .build();
        notificationManager.notify(NOTIFY_ID, notification);
    }

    /**
     * Vibrates and plays the notification tone as the settings allow, at most once a second and
     * not in silent mode. message may be null (an invitation rather than a chat message).
     */
    public void vibrateAndPlayTone(EMMessage message) {
        if (System.currentTimeMillis() - lastNotifiyTime < 1000) {
            return;
        }
        lastNotifiyTime = System.currentTimeMillis();
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            return;
        }
        EaseUI.EaseSettingsProvider settingsProvider = EaseUI.getInstance().getSettingsProvider();
        if (settingsProvider.isMsgVibrateAllowed(message)) {
            long[] pattern = new long[]{0, 180, 80, 120};
            vibrator.vibrate(pattern, -1);
        }
        if (settingsProvider.isMsgSoundAllowed(message)) {
            if (ringtone == null) {
                Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                ringtone = RingtoneManager.getRingtone(appContext, notificationUri);
                if (ringtone == null) {
                    return;
                }
            }
            if (!ringtone.isPlaying()) {
                ringtone.play();
            }
        }
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        notificationInfoProvider = provider;
    }

    /**
     * Lets the app set the texts, icon and target of the message notification; a null (or 0)
     * answer keeps the default.
     */
    public interface EaseNotificationInfoProvider {
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }
}
