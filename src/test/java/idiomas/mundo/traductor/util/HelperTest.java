/*
 * Tests Helper's static utilities against a plain Activity that Robolectric builds anew for each
 * test instance. The tests cover the connection dialogs and how the rate-me dialog's outcomes
 * affect stored preferences. They also cover the analytics tracker id and reading a file path from
 * a content provider. The rest check the storage permission request, the OCR language codes,
 * notification posting and the device id.
 */
package idiomas.mundo.traductor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;

import idiomas.mundo.traductor.MainActivity;
import idiomas.mundo.traductor.R;
import idiomas.mundo.traductor.StartedAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    /**
     * A bare Activity, not MainActivity, so no ads or alarms are set up. JUnit creates a new test
     * instance, and so a new activity, for each test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void offlineAlertAndConnectionDialogDifferByNetwork() {
        assertTrue(Helper.isOnline(activity, true));
        // noConnection shows its dialog even while online, and its title differs from the dialog
        // isOnline shows when offline.
        Helper.noConnection(activity);
        assertDialogTitle(R.string.dialog_connection_name);

        // setOnline is called statically because this class does not extend StartedAppTest.
        StartedAppTest.setOnline(false);
        // Passing true makes isOnline show the internet dialog when it finds no connection, as the
        // next title check confirms.
        assertFalse(Helper.isOnline(activity, true));
        assertDialogTitle(R.string.dialog_internet_name);
    }

    private void assertDialogTitle(int title) {
        // Reads the newest AlertDialog, so each check must come right after the call that showed
        // the expected dialog.
        assertEquals(activity.getString(title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void rateMeCrossAndRefusedFeedbackClearTheStoredAnswer() {
        View content = showRateMe();
        ((RatingBar) find(content, RatingBar.class, null)).setRating(5);
        // With five stars, the cross makes the stub store a DISMISSED_WITH_CROSS answer and then
        // call Helper's listener. The empty preferences show that the listener cleared them.
        find(content, Button.class, "\u2715").performClick();
        assertTrue(activity.getSharedPreferences("rateme", 0).getAll().isEmpty());

        content = showRateMe();
        ((RatingBar) find(content, RatingBar.class, null)).setRating(1);
        // One star is below the stub's four-star threshold, so Rate opens the feedback
        // AlertDialog. Its negative button reports LOW_RATING_REFUSED_TO_GIVE_FEEDBACK, and idling
        // runs the queued main-thread work before the check.
        find(content, Button.class, "Rate").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSharedPreferences("rateme", 0).getAll().isEmpty());
    }

    private View showRateMe() {
        Helper.showCustomRateMeDialog(activity, activity.getFragmentManager());
        // The fragment transaction that adds the dialog runs only when the main looper is idled.
        // Only after that can the dialog be found under the tag "custom-dialog".
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("custom-dialog");
        return dialog.getDialog().getWindow().getDecorView();
    }

    /**
     * Depth-first search that returns the first view of the given type, or null when nothing
     * matches. When text is given, the view is cast to Button, so text is only meaningful with
     * Button as the type.
     */
    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((Button) view).getText().toString()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void trackerIsConfiguredFromAnalyticsXml() {
        // &tid is the Google Analytics tracking-id field, which the tracker takes from its
        // analytics XML configuration.
        assertEquals("UA-00000000-0", Helper.getAnalyticsTracker(activity).get("&tid"));
    }

    @Test
    public void pathIsTheDataColumnOfTheFirstRow() {
        // Registers Images under the authority images.test so that the content URI resolves to it.
        Robolectric.buildContentProvider(Images.class).create("images.test");
        // The provider ignores the id in the URI and returns two rows; only the first row's data
        // column comes back.
        assertEquals("/sdcard/first.jpg", Helper.getPath(Uri.parse("content://images.test/1"), activity));
    }

    /**
     * Answers every query with the same two-row cursor of _id and image data path, whatever the
     * URI, projection or selection; all other operations do nothing.
     */
    public static class Images extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{1, "/sdcard/first.jpg"});
            cursor.addRow(new Object[]{2, "/sdcard/second.jpg"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void storagePermissionsAreAskedOnlyWithoutWrite() {
        // With nothing granted, read and write storage permissions are requested together, in that
        // order.
        Helper.verifyStoragePermissions(activity);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // With write granted, a fresh activity triggers no request at all, even though read was
        // never granted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        Helper.verifyStoragePermissions(granted);
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void ocrLanguageCodes() {
        // Language codes map to three-letter OCR codes. A region variant gets its own code (zh-TW
        // → cht), and an unknown code such as tlh falls back to eng.
        assertEquals("ger", Helper.getOCRLangCode("de"));
        assertEquals("cht", Helper.getOCRLangCode("zh-TW"));
        assertEquals("rus", Helper.getOCRLangCode("ru"));
        assertEquals("cze", Helper.getOCRLangCode("cs"));
        assertEquals("eng", Helper.getOCRLangCode("tlh"));
    }

    @Test
    public void notificationOpensMainActivityAndIsReplacedUnderTheSameId() {
        // Two posts under the same id: the second replaces the first, leaving one notification
        // with the latest text.
        Helper.sendNotification(activity, "first", Helper.UPGRADED_NOTIFICATION);
        Helper.sendNotification(activity, "second", Helper.UPGRADED_NOTIFICATION);

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getNotification(Helper.UPGRADED_NOTIFICATION);
        assertEquals(activity.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("second", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification opens MainActivity through its content PendingIntent.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void deviceIdIsTheAndroidId() {
        // The value written to Settings.Secure here must come back unchanged, so the device id is
        // read straight from ANDROID_ID.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals("a1b2c3d4", Helper.getDeviceID(activity, activity.getContentResolver()));
    }
}
