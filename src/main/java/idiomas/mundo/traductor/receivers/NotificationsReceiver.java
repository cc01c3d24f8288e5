package idiomas.mundo.traductor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import idiomas.mundo.traductor.R;
import idiomas.mundo.traductor.util.Helper;

/**
 * Posts the reminder each time the alarm set by Helper.setupScheduleNotification fires.
 */
public class NotificationsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Helper.sendNotification(context, context.getString(R.string.notification_reminder), Helper.SCHEDULE_NOTIFICATION);
    }
}
