/*
 * Keeps a low-importance notification for the player, built from AppState's queue and play state.
 * Each start intent with ACTION_START_FOREGROUND rebuilds the notification in buildNotification
 * and posts it through startForeground under NOTIFICATION_ID, so it replaces the earlier one
 * instead of adding another. AppState is read only when the notification is built, so songIndex,
 * titles and playState must already hold the new values when the intent is sent. Destroying the
 * service drops the foreground state and cancels that id.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;

import unnamed.AppState;

/**
 * Keeps a notification with the current song's title while the player is in use. Each start with
 * ACTION_START_FOREGROUND (sent by PlayScreenFragment on every change of song or state) refreshes
 * it; stopping the service removes it.
 */
public class NotificationService extends Service {

    public static final String ACTION_START_FOREGROUND = "com.marothiatechs.customnotification.action.startforeground";
    public static final String CHANNEL_ID = "playback";
    /**
     * startForeground and the cancel in onDestroy must use this same id, or the cancel would not
     * remove the posted notification.
     */
    public static final int NOTIFICATION_ID = 101;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or any other action calls nothing, and the service keeps running without a
        // refreshed notification.
        if (intent != null && ACTION_START_FOREGROUND.equals(intent.getAction())) {
            startForeground(NOTIFICATION_ID, buildNotification());
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until a new start intent arrives.
        return START_NOT_STICKY;
    }

    /** Title of the current song (the app name with an empty queue), and whether it plays. */
    public Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26. The channel is created once, and later calls skip
        // creation because getNotificationChannel already finds it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Playback", NotificationManager.IMPORTANCE_LOW));
        }
        String title = getString(R.string.app_name);
        // The bounds check stops an index such as -1, or one left over after the queue shrank,
        // from throwing. With titles empty every index fails the check, so the app name stays.
        if (AppState.songIndex >= 0 && AppState.songIndex < AppState.titles.size()) {
            title = AppState.titles.get(AppState.songIndex);
        }
        Intent open = new Intent(this, MSHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT reuses the PendingIntent with request code 0 and replaces its
        // extras. FLAG_IMMUTABLE is added from API 23 and is required when targeting API 31 and
        // up.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        // The notification is ongoing, so it can't be swiped away, only while playState is
        // non-zero. setOnlyAlertOnce keeps each rebuild under the same id from sounding again.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(AppState.playState != 0 ? R.mipmap.play : R.mipmap.pause)
                .setContentTitle(title)
                .setContentText(AppState.playState != 0 ? "Playing" : "Paused")
                .setContentIntent(contentIntent)
                .setOnlyAlertOnce(true)
                .setOngoing(AppState.playState != 0)
                .build();
    }

    @Override
    public void onDestroy() {
        // stopForeground(true) ends the foreground state and removes its notification, and cancel
        // then clears anything still posted under the same id.
        stopForeground(true);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }
}
