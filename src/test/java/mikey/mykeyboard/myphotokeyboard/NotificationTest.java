/*
 * Starts the ShowPhotoNotification service, takes the first posted notification and checks that
 * its content intent opens the photo screen with the NotificationFlg extra set to true.
 */
package mikey.mykeyboard.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The daily reminder opens the photo screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void notificationOpensImageScreen() {
        // startCommand passes flags 0 and start id 1, which runs the service's start handling and
        // posts the notification.
        Robolectric.buildService(ShowPhotoNotification.class).create().startCommand(0, 1);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The shadow exposes the intent saved inside the notification's PendingIntent.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChooseKeypadImageActivitypink.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("NotificationFlg", false));
    }
}
