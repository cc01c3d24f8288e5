// Stand-in for Google Analytics: sends nothing.
package com.google.android.gms.analytics;

public class Tracker {

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Only the tracking id, "&tid", is set. */
    public String get(String key) {
        return "&tid".equals(key) ? trackingId : null;
    }
}
