/*
 * Stand-in for the InMobi ad network's SDK (an ad service that can't be had here). The one switch
 * below says whether the network has an ad to give; every request is answered from it.
 */
package com.inmobi.commons;

import android.app.Activity;
import android.util.Log;

public class InMobi {
    /** Whether the network has an ad to give; none by default, as offline. */
    public static boolean adsAvailable = false;

    public static void initialize(Activity activity, String appId) {
        Log.i("InMobi", "initialized for " + appId);
    }
}
