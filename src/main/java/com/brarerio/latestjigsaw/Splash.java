/*
 * Shows the about layout for splashtime milliseconds and then opens DemoActivity. When an
 * interstitial is reported ready, DemoActivity opens only after that ad is closed, and a new ad
 * load starts before leaving.
 */
package com.brarerio.latestjigsaw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

public class Splash extends Activity {
    /**
     * Delay in milliseconds before the handler runs, 2000 = two seconds.
     */
    int splashtime=2000;
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.about);


        /* New Handler to start DemoActivity
         * and close this SplashScreen-Activity */
        new Handler().postDelayed(new Runnable() {
                public void run(){

                    // If the interstitial is ready, the move to DemoActivity waits for onAdClosed;
                    // otherwise the else branch moves on at once.
                    if (App.getInstance().requestNewInterstitial()) {
                        App.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {

                            }

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                // Starts loading the next interstitial so later screens can show
                                // one.
                                App.getInstance().LoadAds();

                                Intent mainIntent = new Intent(getApplicationContext(), DemoActivity.class);
                                Splash.this.startActivity(mainIntent);
                                // Finishing removes the splash from the back stack so back does
                                // not return to it.
                                Splash.this.finish();
                            }
                        });
                    } else {
                        Intent intent = new Intent(getApplicationContext(), DemoActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }, splashtime);


    }
}
