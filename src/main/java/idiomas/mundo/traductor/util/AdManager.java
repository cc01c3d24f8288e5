/*
 * Starts the AppLovin SDK with MAX mediation and, once the SDK reports it is initialized, loads a
 * banner, an interstitial and an app-open ad manager. The context must be an Activity whose layout
 * holds the ad_view banner, since both the banner and interstitial setup cast it to Activity. The
 * interstitial loads again after it is hidden or fails to display, and failed loads are retried
 * with growing delays. showInterstitial and showDailyInterstitial decide when an already loaded ad
 * is shown. The show counter is static, so every instance shares it.
 */
package idiomas.mundo.traductor.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.format.DateUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import idiomas.mundo.traductor.R;

import java.util.concurrent.TimeUnit;

/** @noinspection FieldCanBeLocal*/
public class AdManager{

    /**
     * Consecutive load failures since the last successful load; it sets the retry delay and is
     * reset to 0 on load.
     */
    private int retryAttempt;
    private Context context;

    /**
     * Counts constrained show requests since the last shown ad.
     */
    public static int mCount = 0;
    public static int interstitialFrequency = 2;
    private MaxInterstitialAd interstitialAd;

    public AdManager(Context context) {
        this.context = context;

        AppLovinSdk.getInstance(context).setMediationProvider("max");
       AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                initBannerAds();
                initInterstitialAds();
                initAppOpenAds();
            }
        });
}

    private void initAppOpenAds() {
        new ApplovinAppOpenManager(context);
    }

    private void initBannerAds() {
       // findViewById only finds the banner if the Activity's layout is already set when the SDK
       // callback runs.
       MaxAdView adView = ((Activity) context).findViewById(R.id.ad_view);
       adView.setExtraParameter("adaptive_banner", "true");
       adView.loadAd();
    }


    private void initInterstitialAds() {

        interstitialAd = new MaxInterstitialAd(context.getString(R.string.applovin_interstitial_id), ((Activity) context));
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                retryAttempt = 0;
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

                retryAttempt++;
                // The delay doubles with each failure up to 2^6 seconds: failures 1, 2 and 3 wait
                // 2, 4 and 8 seconds, and the sixth and later failures wait 64 seconds.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                interstitialAd.loadAd();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) { }

            @Override
            public void onAdClicked(MaxAd ad) { }

            @Override
            public void onAdHidden(MaxAd ad) {
                interstitialAd.loadAd();
            }
        });

        // Load the first ad
        interstitialAd.loadAd();
    }



    /**
     * With mConstraints set, only every interstitialFrequency-th call shows an ad: with the
     * default of 2, the second call shows it and resets the count to 0. If no ad is ready then,
     * the count steps back by one, so the very next call tries again. Without constraints, any
     * ready ad is shown at once and the count is untouched.
     */
    public  void showInterstitial(boolean mConstraints) {
        if (mConstraints) {
            mCount++;
            if (interstitialFrequency == mCount) {
                if (interstitialAd.isReady()) {
                    interstitialAd.showAd();
                    mCount = 0;
                } else {
                    mCount--;
                }
            }
        } else {
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
            }
        }
    }

    /**
     * Returns whether a day had passed since the stored time, not whether an ad was shown; the
     * time is kept in the Activity's own preferences, so each Activity class has its own
     * timestamp.
     */
    public boolean showDailyInterstitial(Activity activity) {
        SharedPreferences sharedpreferences = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        long lastShownTime = sharedpreferences.getLong("onceADay", 0);
        long curTimeMillis = System.currentTimeMillis();

        // A stored default of 0 lets the first call pass, and the time is saved even when no ad is
        // ready to show.
        if ((curTimeMillis - lastShownTime) >= DateUtils.DAY_IN_MILLIS) {
            editor.putLong("onceADay", curTimeMillis);
            editor.apply();

            showInterstitial(false);

            return true;
        }
        else{
            return false;
        }
    }

}
