/*
 * Stand-in for the Cauly ad network's SDK (an ad service that can't be had here). The one switch
 * below says whether the network has an ad to give; every request is answered from it.
 */
package com.fsn.cauly;

public class CaulyAdInfo {
    /** Whether the network has an ad to give; none by default, as offline. */
    public static boolean adsAvailable = false;
    /** The error code of a request that found no ad. */
    public static final int NO_AD = 100;
}
