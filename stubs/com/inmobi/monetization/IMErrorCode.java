/* Stand-in for the InMobi ad network's SDK (an ad service that can't be had here); see InMobi. */
package com.inmobi.monetization;

public enum IMErrorCode { NO_FILL }
