/*
 * Creates the one shared interstitial when the process starts: onCreate stores the instance, sets
 * the ad unit and requests the first ad, and requestNewInterstitial later shows a ready ad or asks
 * for another.
 */
package com.brarerio.latestjigsaw;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Application class named in the manifest. It holds the one interstitial that the screens share.
 */
public class App extends Application {
    private static App instance;
    /**
     * Public so tests can replace it with a ReadyInterstitial.
     */
    public InterstitialAd mInterstitialAd;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any activity runs, so getInstance() is non-null for every screen.
        instance = this;
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitialid));
        LoadAds();
    }

    /**
     * Requests the next interstitial.
     */
    public void LoadAds() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial and returns true when one is ready; otherwise requests one and
     * returns false.
     */
    public boolean requestNewInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            return true;
        }
        LoadAds();
        return false;
    }
}
