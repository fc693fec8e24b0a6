/*
 * Stand-in for the Google Mobile Ads listener, written for this project: an ad service is not
 * rebuilt here. Each callback is an empty method to override.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
