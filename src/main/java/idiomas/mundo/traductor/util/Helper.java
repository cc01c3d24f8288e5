/*
 * Static helpers shared across the app: connectivity checks with an explanatory dialog, a rate-me
 * dialog, an analytics tracker, media path lookup, storage permission requests, mapping language
 * codes to OCR codes, and scheduling and posting notifications. isOnline and noConnection call
 * each other. isOnline shows the dialog only when asked, and noConnection calls back with
 * showAlert false, so they cannot loop. setupScheduleNotification arms a repeating alarm that
 * broadcasts to NotificationsReceiver. sendNotification posts a notification that opens
 * MainActivity. The only state is the public static ids and the fixed permission list.
 */
package idiomas.mundo.traductor.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.FragmentManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;

import com.androidsx.rateme.OnRatingListener;
import com.androidsx.rateme.RateMeDialog;
import com.androidsx.rateme.RateMeDialogTimer;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import idiomas.mundo.traductor.MainActivity;
import idiomas.mundo.traductor.R;
import idiomas.mundo.traductor.receivers.NotificationsReceiver;

import java.util.Calendar;

public class Helper {
    /**
     * Distinct ids; ALARM_NOTIFICATION is also the PendingIntent request code for the scheduled
     * alarm below.
     */
    public static int UPGRADED_NOTIFICATION = 1;
    public static int SCHEDULE_NOTIFICATION = 2;
    public static int ALARM_NOTIFICATION = 3;

    /**
     * Request code passed with the permission request; the result comes back to the Activity's
     * onRequestPermissionsResult under this code.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void noConnection(Context context){
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        // isOnline is called with false so this dialog cannot trigger itself again. A connected
        // network selects the connection texts; no network selects the internet texts.
        if(Helper.isOnline(context, false)){
            builder.setMessage((context.getResources().getString(R.string.dialog_connection_description)));
            builder.setPositiveButton(context.getResources().getString(R.string.ok),null);
            builder.setTitle(context.getResources().getString(R.string.dialog_connection_name));
        }else{
            builder.setMessage((context.getResources().getString(R.string.dialog_internet_description)));
            builder.setPositiveButton(context.getResources().getString(R.string.ok),null);
            builder.setTitle(context.getResources().getString(R.string.dialog_internet_name));
        }
        builder.show();
    }

    /**
     * Returns true only when an active network exists and reports itself connected; otherwise
     * optionally shows the dialog and returns false.
     */
    public static boolean isOnline(Context context, boolean showAlert) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected())
            return true;

        if(showAlert)
            Helper.noConnection(context);
        return false;
    }

    public static void showCustomRateMeDialog(final Context context, FragmentManager fragmentManager){
        RateMeDialog rateMeDialog = new RateMeDialog.Builder(context.getPackageName(), context.getString(R.string.app_name))
                .setHeaderBackgroundColor(context.getResources().getColor(R.color.colorPrimary))
                .setBodyBackgroundColor(context.getResources().getColor(R.color.lightGray))
                .setBodyTextColor(context.getResources().getColor(R.color.black))
                .enableFeedbackByEmail("feedback@app.example")
                .setDefaultNumberOfStars(3)
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setRateButtonBackgroundColor(context.getResources().getColor(R.color.colorPrimary))
                .setRateButtonPressedBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark))
                .setOnRatingListener(new OnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction ratingAction, float numberOfStars) {
                        // Only a cross dismissal or a low rating without feedback clears the
                        // library's stored timer state; other actions leave it.
                        if (ratingAction == OnRatingListener.RatingAction.DISMISSED_WITH_CROSS ||
                                ratingAction == OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK) {

                            // Reset the internal state of the library
                            RateMeDialogTimer.clearSharedPreferences(context.getApplicationContext());
                        }
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                    }
                }).build();

        rateMeDialog.show(fragmentManager, "custom-dialog");
    }

    public static Tracker getAnalyticsTracker(Context context){
        return GoogleAnalytics.getInstance(context).newTracker(R.xml.analytics);
    }

    /**
     * Queries only the media DATA column for the Uri and returns that column from the first row as
     * a file path string.
     */
    public static String getPath(Uri uri, Activity activity) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);

    }

    /**
     * Maps a two-letter or regional language code to the three-letter OCR code. For example, "de"
     * gives "ger" and "zh-TW" gives "cht". Any unlisted code, including "en" itself, gives "eng".
     * A null argument throws NullPointerException from the string switch.
     */
    public static String getOCRLangCode(String langCode){
        switch (langCode) {

            case "da":
                return "dan";

            case "fi":
                return "fin";

            case "fr":
                return "fre";

            case "de":
                return "ger";

            case "el":
                return "gre";

            case "hu":
                return "hun";

            case "it":
                return "ita";

            case "ja":
                return "jpn";

            case "ko":
                return "kor";

            case "no":
                return "nor";

            case "pl":
                return "pol";

            case "pt":
                return "por";

            case "ru":
                return "rus";

            case "sv":
                return "swe";

            case "tr":
                return "tur";

            case "en":
                return "eng";

            case "es":
                return "spa";

            case "cs":
                return "cze";

            case "zh-TW":
                return "cht";

            case "zh-CN":
                return "chs";

            default:
                return "eng";
        }
    }

    public static void setupScheduleNotification(Context context){
        Intent i = new Intent(context, NotificationsReceiver.class);
        // A fixed request code with FLAG_UPDATE_CURRENT yields the same PendingIntent on each
        // call, so setRepeating replaces any earlier alarm instead of adding a second one.
        PendingIntent pending = PendingIntent.getBroadcast(context, Helper.ALARM_NOTIFICATION, i, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // The first delivery is two minutes from now.
        cal.add(Calendar.MINUTE,2);

        // Repeats every 15 days
        am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), 1296000000L, pending);
    }

    public static void sendNotification(Context context,String text, int notif_id){
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true).setContentTitle(context.getString(R.string.app_name)).setContentText(text);

        Intent resultIntent = new Intent(context, MainActivity.class);
        // Tapping the notification opens MainActivity, and setAutoCancel removes the notification
        // afterwards.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again with the same notif_id replaces the earlier notification instead of adding
        // one.
        mNotifyMgr.notify(notif_id, mBuilder.build());
    }

    public static String getDeviceID(Context context, ContentResolver contentResolver) {
        // Reads the Settings.Secure ANDROID_ID through the given resolver.
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
    }
}
