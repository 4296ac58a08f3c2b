// Stand-in for the ads library's AdListener: no ad server is here (see README).
package com.google.android.gms.ads;

/**
 * Told how an ad request ended. The stand-in only ever reports a failed load.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
