/*
 * Shows the chosen puzzle picture and lets the user pick a grid size before starting the puzzle.
 * onCreate reads the "position" extra and builds an asset path from two string resources plus that
 * number. It decodes that asset into the preview and defaults the grid to 6x6. The six option
 * icons all go through onClick, which writes the static Constants.rows and Constants.cols, swaps
 * the grid overlay and recolours the icons and labels. The start button sends the asset path to
 * PuzzleActivity1, after an interstitial when one is available, and an adaptive banner is built
 * once the ad container is laid out, with the lifecycle hooks forwarded to it.
 */
package com.brarerio.latestjigsaw;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class ScaleDisplayActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView back;
    private String TAG = "ScaleDisplayActivity";
    /**
     * Asset-relative path of the puzzle image, set in onCreate and passed on to PuzzleActivity1
     * under the key "assetName".
     */
    private String ImagePath;
    private RelativeLayout start;
    private ImageView imageview;
    /**
     * Read from the incoming intent, but the value sent on to the puzzle screen is ImagePath, not
     * this field.
     */
    private String assetName;
    private ImageView imageviewGrid;
    /**
     * Decoded preview image; null when the asset could not be opened or decoded.
     */
    private Bitmap bitmap;
    /**
     * The six size options, in order 2x2, 6x6, 8x8, 10x10, 13x13 and 14x14 pieces.
     */
    private ImageView image1, image2, image3, image4, image5, image6;
    /**
     * Labels for the six options; each label is coloured the opposite way to its icon.
     */
    private TextView text1, text2, text3, text4, text5, text6;

    /**
     * Null until the runnable posted in bannerAdLoad has run, which is why every lifecycle hook
     * checks it.
     */
    private AdView adView;
    private FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scale_display);

        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        image4 = findViewById(R.id.image4);
        image5 = findViewById(R.id.image5);
        image6 = findViewById(R.id.image6);

        imageviewGrid = findViewById(R.id.imageviewGrid);

        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        text3 = findViewById(R.id.text3);
        text4 = findViewById(R.id.text4);
        text5 = findViewById(R.id.text5);
        text6 = findViewById(R.id.text6);

        // All six options share this activity's onClick, which dispatches on the view id.
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
        image5.setOnClickListener(this);
        image6.setOnClickListener(this);
        back = findViewById(R.id.back);
        imageview = findViewById(R.id.imageview);
        start = findViewById(R.id.start);
        Intent intent = getIntent();
        assetName = intent.getStringExtra("assetName");
        // Defaults to 0 when the extra is missing, so the path then ends in "0.png".
        int pos = intent.getIntExtra("position", 0);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // For position 3 this gives <asset_folder>/<asset_img_name>3.png, with the two parts taken
        // from string resources.
        ImagePath = this.getResources().getString(R.string.asset_folder) + File.separator + this.getResources().getString(R.string.asset_img_name) + pos + ".png";
        Log.i(TAG, "onCreate: " + ImagePath);
        // The same path is rebuilt here and decoded synchronously on the main thread.
        bitmap = getBitmapFromAsset(getResources().getString(R.string.asset_folder) + File.separator + this.getResources().getString(R.string.asset_img_name) + pos + ".png");

        // A null bitmap leaves the preview empty instead of failing.
        imageview.setImageBitmap(bitmap);


        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When an interstitial is reported ready, navigation is deferred to onAdClosed.
                // Otherwise the else branch starts the puzzle straight away, so the puzzle opens
                // only after the ad is dismissed.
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
                            // Starts loading the next interstitial before leaving, so one can be
                            // ready for the next screen that asks.
                            App.getInstance().LoadAds();
                            Intent i = new Intent(getApplicationContext(), PuzzleActivity1.class);
                            // The key says assetName but the value is the full asset path built in
                            // onCreate.
                            i.putExtra("assetName", ImagePath);
                            startActivity(i);
                            // Finishing removes this screen from the back stack, so going back
                            // from the puzzle skips it.
                            finish();
                        }
                    });
                } else {
                    Intent i = new Intent(getApplicationContext(), PuzzleActivity1.class);
                    i.putExtra("assetName", ImagePath);
                    startActivity(i);
                    finish();
                }
            }
        });

        // Default selection is 6x6. It must agree with grid_36 and with the highlight set below,
        // which marks image2/text2 as selected.
        Constants.cols = 6;
        Constants.rows = 6;
        bannerAdLoad();
        imageviewGrid.setImageDrawable(getResources().getDrawable(R.drawable.grid_36));
        // Highlight scheme: the selected option's icon gets grayIconTint and its label icon_color.
        // Every other icon gets icon_color and every other label grayIconTint.
        image1.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
        image2.setColorFilter(getResources().getColor(R.color.grayIconTint), PorterDuff.Mode.SRC_ATOP);
        image3.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
        image4.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
        image5.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
        image6.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
        text1.setTextColor(getResources().getColor(R.color.grayIconTint));
        text2.setTextColor(getResources().getColor(R.color.icon_color));
        text3.setTextColor(getResources().getColor(R.color.grayIconTint));
        text4.setTextColor(getResources().getColor(R.color.grayIconTint));
        text5.setTextColor(getResources().getColor(R.color.grayIconTint));
        text6.setTextColor(getResources().getColor(R.color.grayIconTint));
    }

    /**
     * Initialises the ads SDK, registers the test device list, then defers banner creation until
     * the container has been laid out so its width can be measured.
     */
    private void bannerAdLoad() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Requests from devices in this list are served as test ads; the configuration applies to
        // later ad requests.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        frameLayout = findViewById(R.id.ad_view_container);
        // post runs the block after the layout pass already queued on the container, so getWidth
        // below usually reports the real width.
        frameLayout.post(new Runnable() {
            @Override
            public void run() {
                // Created with the application context; it is held in adView so onPause, onResume
                // and onDestroy can forward to it.
                adView = new AdView(getApplicationContext());
                adView.setAdUnitId(getString(R.string.bannerid));

                // Clearing first keeps repeated calls from stacking several banners in the
                // container.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;

                float adWidthPixels = frameLayout.getWidth();

                // Container not laid out yet: fall back to the screen width
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                // Converts pixels to dp for the adaptive size; for example, 1080 px at density
                // 2.75 gives 392 dp.
                int adWidth = (int) (adWidthPixels / density);

                // The SDK picks the banner height for this dp width in the current orientation.
                AdSize adSize = AdSize.getCurrentOrientationBannerAdSizeWithWidth(getApplicationContext(), adWidth);
                adView.setAdSize(adSize);


                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adView.loadAd(adRequest);
            }
        });
    }



    /**
     * Opens the asset, decodes it and closes the stream. If the open fails, the exception is
     * printed and the stream stays null, and BitmapFactory.decodeStream returns null for a null
     * stream, so callers get null instead of an exception.
     */
    private Bitmap getBitmapFromAsset(String strName) {
        AssetManager assetManager = getAssets();
        InputStream istr = null;
        try {
            istr = assetManager.open(strName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        // Close only a stream that was actually opened.
        if (istr != null) {
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    @Override
    public void onClick(View view) {
        // Each case sets rows and cols to the same N and shows the grid drawable named for N
        // squared pieces (for example image4 gives 10x10 and grid_100), then applies the highlight
        // scheme with the clicked option marked.
        switch (view.getId()) {
            case R.id.image1:
                // 2x2 gives 4 pieces, matching grid_4.
                Constants.rows = 2;
                Constants.cols = 2;
                imageviewGrid.setImageDrawable(getResources().getDrawable(R.drawable.grid_4));
                image1.setColorFilter(getResources().getColor(R.color.grayIconTint), PorterDuff.Mode.SRC_ATOP);
                image2.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image3.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image4.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image5.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image6.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                text1.setTextColor(getResources().getColor(R.color.icon_color));
                text2.setTextColor(getResources().getColor(R.color.grayIconTint));
                text3.setTextColor(getResources().getColor(R.color.grayIconTint));
                text4.setTextColor(getResources().getColor(R.color.grayIconTint));
                text5.setTextColor(getResources().getColor(R.color.grayIconTint));
                text6.setTextColor(getResources().getColor(R.color.grayIconTint));


                break;
            case R.id.image2:
                // Same values as the onCreate default, so tapping image2 restores the initial
                // state.
                Constants.rows = 6;
                Constants.cols = 6;
                imageviewGrid.setImageDrawable(getResources().getDrawable(R.drawable.grid_36));
                image1.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image2.setColorFilter(getResources().getColor(R.color.grayIconTint), PorterDuff.Mode.SRC_ATOP);
                image3.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image4.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image5.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image6.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                text1.setTextColor(getResources().getColor(R.color.grayIconTint));
                text2.setTextColor(getResources().getColor(R.color.icon_color));
                text3.setTextColor(getResources().getColor(R.color.grayIconTint));
                text4.setTextColor(getResources().getColor(R.color.grayIconTint));
                text5.setTextColor(getResources().getColor(R.color.grayIconTint));
                text6.setTextColor(getResources().getColor(R.color.grayIconTint));

                break;
            case R.id.image3:
                imageviewGrid.setImageDrawable(getResources().getDrawable(R.drawable.grid_64));
                // 8x8 gives 64 pieces, matching grid_64.
                Constants.rows = 8;
                Constants.cols = 8;
                image1.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image2.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image3.setColorFilter(getResources().getColor(R.color.grayIconTint), PorterDuff.Mode.SRC_ATOP);
                image4.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image5.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image6.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                text1.setTextColor(getResources().getColor(R.color.grayIconTint));
                text2.setTextColor(getResources().getColor(R.color.grayIconTint));
                text3.setTextColor(getResources().getColor(R.color.icon_color));
                text4.setTextColor(getResources().getColor(R.color.grayIconTint));
                text5.setTextColor(getResources().getColor(R.color.grayIconTint));
                text6.setTextColor(getResources().getColor(R.color.grayIconTint));


                break;
            case R.id.image4:
                imageviewGrid.setImageDrawable(getResources().getDrawable(R.drawable.grid_100));
                // 10x10 gives 100 pieces, matching grid_100.
                Constants.rows = 10;
                Constants.cols = 10;
                image1.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image2.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image3.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image4.setColorFilter(getResources().getColor(R.color.grayIconTint), PorterDuff.Mode.SRC_ATOP);
                image5.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image6.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                text1.setTextColor(getResources().getColor(R.color.grayIconTint));
                text2.setTextColor(getResources().getColor(R.color.grayIconTint));
                text3.setTextColor(getResources().getColor(R.color.grayIconTint));
                text4.setTextColor(getResources().getColor(R.color.icon_color));
                text5.setTextColor(getResources().getColor(R.color.grayIconTint));
                text6.setTextColor(getResources().getColor(R.color.grayIconTint));

                break;
            case R.id.image5:
                imageviewGrid.setImageDrawable(getResources().getDrawable(R.drawable.grid_169));
                // 13x13 gives 169 pieces, matching grid_169.
                Constants.rows = 13;
                Constants.cols = 13;
                image1.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image2.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image3.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image4.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image5.setColorFilter(getResources().getColor(R.color.grayIconTint), PorterDuff.Mode.SRC_ATOP);
                image6.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                text1.setTextColor(getResources().getColor(R.color.grayIconTint));
                text2.setTextColor(getResources().getColor(R.color.grayIconTint));
                text3.setTextColor(getResources().getColor(R.color.grayIconTint));
                text4.setTextColor(getResources().getColor(R.color.grayIconTint));
                text5.setTextColor(getResources().getColor(R.color.icon_color));
                text6.setTextColor(getResources().getColor(R.color.grayIconTint));

                break;
            case R.id.image6:
                imageviewGrid.setImageDrawable(getResources().getDrawable(R.drawable.grid_196));
                // 14x14 gives 196 pieces, the largest option, matching grid_196.
                Constants.rows = 14;
                Constants.cols = 14;

                image1.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image2.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image3.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image4.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image5.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_ATOP);
                image6.setColorFilter(getResources().getColor(R.color.grayIconTint), PorterDuff.Mode.SRC_ATOP);
                text1.setTextColor(getResources().getColor(R.color.grayIconTint));
                text2.setTextColor(getResources().getColor(R.color.grayIconTint));
                text3.setTextColor(getResources().getColor(R.color.grayIconTint));
                text4.setTextColor(getResources().getColor(R.color.grayIconTint));
                text5.setTextColor(getResources().getColor(R.color.grayIconTint));
                text6.setTextColor(getResources().getColor(R.color.icon_color));

                break;
        }

    }

    /**
     * Also reached from the back arrow in the toolbar, whose listener calls this method.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onPause() {
        // Pauses the banner's refresh while the activity is not in the foreground.
        super.onPause();
        // adView is null until the posted banner runnable has run, so each lifecycle hook checks
        // for it.
        if (adView != null) {
            adView.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy, while the activity is still intact.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
