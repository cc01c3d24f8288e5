// Stand-in for the rate-me dialog library.
package com.androidsx.rateme;

import android.os.Parcelable;

public interface OnRatingListener extends Parcelable {

    enum RatingAction {
        DISMISSED_WITH_CROSS,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK
    }

    void onRating(RatingAction action, float rating);
}
