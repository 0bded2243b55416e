package net.miroria.util;

import android.content.Context;
import android.content.Intent;

/**
 * The game's helper for the store's in-app billing. It looks for the store's billing service on
 * the device and tells its listener whether billing can be used.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private static final String[] RESPONSE_DESC = {
        "OK", "User canceled", "Unknown", "Billing unavailable", "Item unavailable",
        "Developer error", "Error", "Item already owned", "Item not owned"
    };

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    Context mContext;

    public IabHelper(Context ctx) {
        mContext = ctx.getApplicationContext();
    }

    /**
     * Answers the listener at once: billing is usable only where the store's billing service is
     * installed.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        Intent service = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        service.setPackage("com.android.vending");
        if (mContext.getPackageManager().queryIntentServices(service, 0).isEmpty()) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        } else {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
        }
    }

    public void dispose() {
        mContext = null;
    }

    /**
     * The text of a store response code, 0 to 8; any other code is named as unknown.
     */
    public static String getResponseDesc(int code) {
        if (code < 0 || code >= RESPONSE_DESC.length) {
            return code + ":Unknown response code";
        }
        return code + ":" + RESPONSE_DESC[code];
    }
}
