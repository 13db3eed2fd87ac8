/* Stand-in for the Google Mobile Ads SDK, which no registry serves here: it serves no ad. */
package com.google.android.gms.ads;

import android.content.Context;

/** No interstitial is ever loaded, so isLoaded() stays false and show() has nothing to show. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Drops the listener, so no callback fires, unlike the SDK.
     */
    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
