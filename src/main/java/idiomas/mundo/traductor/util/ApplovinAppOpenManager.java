/*
 * Shows an AppLovin app-open ad whenever the app process comes to the foreground. Each new
 * instance takes over from the previous one as the observer of the process lifecycle, keeps the
 * given context and loads an ad at once. On each ON_START event it shows a ready ad or else
 * requests a load, and after an ad is hidden or fails to display it loads the next one.
 */
package idiomas.mundo.traductor.util;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

import idiomas.mundo.traductor.R;

public class ApplovinAppOpenManager implements LifecycleObserver, MaxAdListener, LifecycleEventObserver {

    private final Context context;

    private final MaxAppOpenAd appOpenAd;

    /**
     * The instance currently registered with the process lifecycle; it is static so that a later
     * constructor can unregister it.
     */
    private static ApplovinAppOpenManager current;

    public ApplovinAppOpenManager( Context context ) {

        // Only the newest manager stays registered, so an earlier Activity is let go.
        if ( current != null ) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver( current );
        }
        current = this;
        ProcessLifecycleOwner.get().getLifecycle().addObserver( this );
        this.context =  context;
        appOpenAd = new MaxAppOpenAd(context.getString(R.string.applovin_app_open_id), context);
        appOpenAd.setListener(this);

        // Load the first ad.
        appOpenAd.loadAd();
    }

    private void showAdIfReady()
    {
        // Does nothing until the SDK reports it is initialized.
        if ( appOpenAd == null || !AppLovinSdk.getInstance( context ).isInitialized() ) {
            return;
        }

        if ( appOpenAd.isReady() ) {
            // The ad unit id string is also passed as the placement name.
            appOpenAd.showAd(context.getString(R.string.applovin_app_open_id));
        } else {
            appOpenAd.loadAd();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // App Open the ad was hidden. Load the next ad
        appOpenAd.loadAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // App Open the ad failed to display. Load the next ad
        appOpenAd.loadAd();
    }

    //
    // Unused MaxAdListener methods
    //

    @Override
    public void onAdLoaded(MaxAd ad) { }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) { }

    @Override
    public void onAdDisplayed(MaxAd ad) { }

    @Override
    public void onAdClicked(MaxAd ad) { }

    //
    // Lifecycle methods
    //

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // ProcessLifecycleOwner sends ON_START when the first activity starts, which includes each
        // return of the app from the background.
        if ( event == Lifecycle.Event.ON_START )
        {
            showAdIfReady();
        }
    }
}
