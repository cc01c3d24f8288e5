// Stand-in for the rate-me dialog library.
package com.androidsx.rateme;

import android.content.Context;
import android.content.SharedPreferences;

public class RateMeDialogTimer {

    private static final String PREFS_NAME = "rateme";

    static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void clearSharedPreferences(Context context) {
        getPreferences(context).edit().clear().commit();
    }
}
