/*
 * Checks two effects of launching MainActivity. First, the list holds the 20 configured languages
 * and the banner shows. Second, a repeating wake-up alarm is scheduled whose intent targets
 * NotificationsReceiver, and delivering that intent posts the reminder notification. Both tests
 * start through StartedAppTest, which tears the activity down after each test.
 */
package idiomas.mundo.traductor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import idiomas.mundo.traductor.receivers.NotificationsReceiver;
import idiomas.mundo.traductor.util.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StartedAppTest {

    @Test
    public void startShowsTheLanguagesAndTheBanner() {
        start();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApp);
        ListView languages = activity.findViewById(R.id.language_list);
        assertEquals(20, languages.getAdapter().getCount());
        assertEquals("Chinese (Simplified)", languages.getAdapter().getItem(0));
        // "Ad" is the text the MaxAdView stub sets once it loads, so this confirms the banner was
        // loaded during onCreate.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.ad_view)).getText().toString());
    }

    @Test
    public void reminderIsScheduledEveryFifteenDaysAndPostsTheNotification() {
        start();

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The first alarm is due about two minutes after launch: now plus 120000 ms, with 5000 ms
        // allowed for the time spent starting the activity.
        assertTrue(Math.abs(System.currentTimeMillis() + 120000 - alarm.getTriggerAtMs()) < 5000);
        // Fifteen days in milliseconds: 15 × 24 × 60 × 60 × 1000 = 1,296,000,000.
        assertEquals(15L * 24 * 60 * 60 * 1000, alarm.getIntervalMs());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationsReceiver.class.getName(), intent.getComponent().getClassName());

        // Calling the receiver directly with the saved intent runs the same path the system takes
        // when the alarm fires, without waiting for it.
        new NotificationsReceiver().onReceive(activity.getApplicationContext(), intent);

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looked up under Helper.SCHEDULE_NOTIFICATION, the id the receiver passes to
        // sendNotification.
        Notification reminder = shadowOf(notifications).getNotification(Helper.SCHEDULE_NOTIFICATION);
        assertEquals(activity.getString(R.string.notification_reminder),
                reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
