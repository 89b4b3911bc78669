/* Stand-in for the Cauly ad network's SDK (an ad service that can't be had here); see CaulyAdInfo. */
package com.fsn.cauly;

import android.util.Log;

public class CaulyNativeAdHelper {
    private static final CaulyNativeAdHelper instance = new CaulyNativeAdHelper();

    public static CaulyNativeAdHelper getInstance() {
        return instance;
    }

    public void destroy() {
        Log.i("Cauly", "native ads destroyed");
    }
}
