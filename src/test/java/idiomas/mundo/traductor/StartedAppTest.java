/*
 * Base for Robolectric tests that need a running MainActivity. start() builds and fully sets it
 * up, then exposes the controller and activity to subclasses. background() and the @After teardown
 * walk the lifecycle down and let the main looper run a second of queued work. Static helpers
 * switch the simulated network on or off and count the dialogs shown so far.
 */
package idiomas.mundo.traductor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/** Starts the app as Android does and takes the process back to the background after each test. */
public abstract class StartedAppTest {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected void start() {
        // The platform creates the manifest's providers before the first activity; Robolectric does not.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // setup() runs create, start, post-create, resume and visible in order, so every onCreate
        // side effect has happened once start returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    protected void background() {
        controller.pause().stop();
        // ProcessLifecycleOwner reports the process as stopped only after a 700 ms delay, so
        // advancing the looper by 1000 ms lets that happen before the test goes on.
        idleFor(1000);
    }

    @After
    public void stop() {
        // Tests that never call start() leave controller null and need no teardown.
        if (controller != null) {
            controller.pause().stop().destroy();
            idleFor(1000);
        }
    }

    public static void setOnline(boolean online) {
        Context context = RuntimeEnvironment.getApplication();
        // Offline is modelled as having no active network at all; online is a connected Wi-Fi
        // network.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
                : null);
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The full-screen ads shown in this test. */
    protected int adsShown() {
        // Counts every dialog shown during the test, not only ads. It works as an ad count because
        // the ad stubs show their ads as dialogs.
        return ShadowDialog.getShownDialogs().size();
    }
}
