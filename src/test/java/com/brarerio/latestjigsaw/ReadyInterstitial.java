/*
 * Replaces App's ad so screens see one ready at once; the saved listener lets a test fire
 * onAdClosed by hand, and loads counts reload requests.
 */
package com.brarerio.latestjigsaw;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/** An interstitial that a test makes ready: it keeps the listener and counts the loads. */
class ReadyInterstitial extends InterstitialAd {
    AdListener listener;
    int loads;

    ReadyInterstitial() {
        // Needs App's onCreate to have run first.
        super(App.getInstance());
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    @Override
    public void loadAd(AdRequest request) {
        loads++;
    }
}
