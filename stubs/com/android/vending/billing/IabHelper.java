/*
 * Stand-in for the in-app billing helper and the Play billing service behind it (a billing
 * service that can't be had here). Billing is unavailable: setup says so, no purchase is ever
 * made, and only results of the helper's own purchase request code are handled.
 */
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;

public class IabHelper {
    /** The request code of the helper's purchase flow; only its results are handled. */
    public static final int PURCHASE_REQUEST_CODE = 10001;
    public static final int BILLING_UNAVAILABLE = 3;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_UNAVAILABLE, "Billing service unavailable on device."));
    }

    /** True when the result is the purchase activity's; its data is then the caller's to read. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Null data gives false here, unlike IabHelper, which claims its request code and reports
        // an error.
        return requestCode == PURCHASE_REQUEST_CODE && data != null;
    }

    public void disposeWhenFinished() {
    }
}
