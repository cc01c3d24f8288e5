/*
 * Drives AdManager against the AppLovin stubs, whose full-screen ads are dialogs, so adsShown()
 * counts ads. The tests check that constrained interstitials show on every second call. They check
 * that an offline failure steps the count back and a retry succeeds only after two seconds. They
 * also check that the daily interstitial shows once and that the app-open ad appears on return to
 * the foreground.
 */
package idiomas.mundo.traductor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import idiomas.mundo.traductor.StartedAppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest extends StartedAppTest {

    @Before
    public void resetCount() {
        // mCount is static, so creating a new AdManager does not reset it; each test starts it at
        // zero here.
        AdManager.mCount = 0;
    }

    @Test
    public void constrainedInterstitialShowsEverySecondCallAndReloadsWhenClosed() {
        start();
        AdManager adManager = new AdManager(activity);
        // The baseline includes the app-open ad shown during start(), so later checks are made
        // relative to it.
        int shown = adsShown();

        adManager.showInterstitial(true);
        assertEquals(shown, adsShown());
        adManager.showInterstitial(true);
        assertEquals(shown + 1, adsShown());
        // The second constrained call shows the ad and puts the count back to 0, so the cycle
        // starts over.
        assertEquals(0, AdManager.mCount);

        ShadowDialog.getLatestDialog().dismiss();
        // Runs the callbacks already queued by the dismissal, which the test relies on to have a
        // reloaded ad ready for the next call.
        idleFor(0);
        // false skips the every-second-call rule, so a single call shows the reloaded ad.
        adManager.showInterstitial(false);
        assertEquals(shown + 2, adsShown());
        assertEquals(0, AdManager.mCount);
    }

    @Test
    public void interstitialThatFailedOfflineStepsTheCountBackAndRetriesAfterTwoSeconds() {
        setOnline(false);
        start();
        AdManager adManager = new AdManager(activity);

        adManager.showInterstitial(true);
        adManager.showInterstitial(true);
        // The second call would have shown an ad, but none loaded offline, so the count goes 0 → 1
        // → 2 and is stepped back to 1.
        assertEquals(1, AdManager.mCount);
        assertEquals(0, adsShown());

        setOnline(true);
        // At 1900 ms the retry has not run yet, so no ad is ready. The extra 100 ms reaches the
        // two-second delay, the reload succeeds online and the next call shows it.
        idleFor(1900);
        adManager.showInterstitial(false);
        assertEquals(0, adsShown());
        idleFor(100);
        adManager.showInterstitial(false);
        assertEquals(1, adsShown());
    }

    @Test
    public void dailyInterstitialShowsOncePerDay() {
        start();
        AdManager adManager = new AdManager(activity);
        int shown = adsShown();

        assertTrue(adManager.showDailyInterstitial(activity));
        assertEquals(shown + 1, adsShown());
        assertFalse(adManager.showDailyInterstitial(activity));
        assertEquals(shown + 1, adsShown());
    }

    @Test
    public void appOpenAdShowsWhenTheProcessComesToTheForegroundAndReloadsWhenHidden() {
        start();
        // The app-open ad is already shown during start(), before this test creates its own
        // AdManager.
        assertEquals(1, adsShown());
        new AdManager(activity);

        ShadowDialog.getLatestDialog().dismiss();
        background();
        controller.restart().resume();
        assertEquals(2, adsShown());
    }

    @Test
    public void appOpenAdLoadsOnForegroundWhenNoneIsReady() {
        setOnline(false);
        start();
        assertEquals(0, adsShown());

        setOnline(true);
        background();
        controller.restart().resume();
        // Offline at launch, nothing was loaded, so the first return to the foreground only loads
        // an ad and the second return shows it.
        assertEquals(0, adsShown());
        background();
        controller.restart().resume();
        assertEquals(1, adsShown());
    }
}
