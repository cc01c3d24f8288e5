// Stand-in for Google Analytics (a service, not served here): holds the tracking id it was built
// with under the key "&tid".
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final Map<String, String> values = new HashMap<>();

    Tracker(String trackingId) {
        values.put("&tid", trackingId);
    }

    public String get(String key) {
        return values.get(key);
    }
}
