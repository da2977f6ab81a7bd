package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (no ad network here): a base whose callbacks do nothing.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
