// Stand-in for the Google Mobile Ads SDK: it reaches no ad service.
package com.google.android.gms.ads;

/**
 * Hears what an ad does. Each method does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
