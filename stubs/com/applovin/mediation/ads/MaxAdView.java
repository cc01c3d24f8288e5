// Stand-in for the AppLovin MAX SDK: a banner, a bar saying "Ad".
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MaxAdView extends TextView {

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
        setBackgroundColor(Color.rgb(46, 125, 50));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }
}
