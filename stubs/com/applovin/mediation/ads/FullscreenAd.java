// Stand-in for the AppLovin MAX SDK: its full-screen ads, a blank dialog saying "Ad".
package com.applovin.mediation.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenAd implements MaxAd {

    private final String adUnitId;
    private final Context context;
    private MaxAdListener listener;
    private boolean ready;

    FullscreenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the result at once from device connectivity alone, unlike the AppLovin SDK, which
     * loads over the network and calls the listener later.
     */
    public void loadAd() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnected()) {
            listener.onAdLoadFailed(adUnitId, new MaxError() { });
            return;
        }
        ready = true;
        listener.onAdLoaded(this);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        if (!ready) {
            listener.onAdDisplayFailed(this, new MaxError() { });
            return;
        }
        ready = false;

        TextView content = new TextView(context);
        content.setBackgroundColor(Color.DKGRAY);
        content.setTextColor(Color.WHITE);
        content.setGravity(Gravity.CENTER);
        content.setText("Ad");

        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(content);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.onAdHidden(FullscreenAd.this);
            }
        });
        dialog.show();
        listener.onAdDisplayed(this);
    }
}
