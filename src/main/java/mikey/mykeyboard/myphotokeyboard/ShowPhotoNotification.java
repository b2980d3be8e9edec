/*
 * Builds a PendingIntent for ChooseKeypadImageActivitypink with NotificationFlg set. It creates
 * the "photo" channel where the platform needs channels, posts a tappable notification under a
 * fixed id, and stops itself.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * Started once a day by the alarm that ImageCropActivitypink.scheduleNotification sets: posts a
 * reminder that opens the photo screen, then stops.
 */
public class ShowPhotoNotification extends Service {

    /**
     * Binding is not supported; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent photoIntent = new Intent(this, ChooseKeypadImageActivitypink.class);
        photoIntent.putExtra("NotificationFlg", true);
        // A service has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        photoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent on each run and
        // refreshes its extras. FLAG_IMMUTABLE is required for PendingIntents from Android 12 on.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, photoIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Notification channels exist from Android 8. Creating a channel that already exists
        // changes nothing, so calling this on every run is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("photo",
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, "photo");
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(android.R.drawable.ic_menu_gallery)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Put a new photo behind your keyboard")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // With the fixed id 1, a new reminder replaces an unread one instead of stacking beside
        // it.
        manager.notify(1, builder.build());
        stopSelf();
        // After stopSelf, START_NOT_STICKY keeps the system from restarting the service if it is
        // killed.
        return START_NOT_STICKY;
    }
}
