/*
 * Resolves the launcher activity from the merged manifest rather than naming it, starts it, and
 * checks with the paused main looper that it opens the gallery after two seconds, or, with a ready
 * interstitial, only once that ad is closed.
 */
package com.brarerio.latestjigsaw;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app's start, from the manifest's launcher activity to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match; throws if no activity carries the launcher category.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // asSubclass fails fast if the declared name is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, main).setup().get();
    }

    @Test
    public void launcherOpensTheGalleryAfterTwoSeconds() throws Exception {
        Activity splash = launch();
        System.out.println("Started: " + splash.getClass().getSimpleName());
        // 1900 ms in, nothing has started yet; the next 100 ms reaches 2000 and the gallery
        // starts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DemoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        DemoActivity gallery = Robolectric.buildActivity(DemoActivity.class, next).setup().get();
        int pictures = ((LinearLayout) gallery.findViewById(R.id.gallery)).getChildCount();
        // Only printed; the count is not asserted.
        System.out.println("Reached: " + gallery.getClass().getSimpleName() + " showing " + pictures + " pictures");
    }

    @Test
    public void readyInterstitialHoldsTheGalleryUntilClosed() throws Exception {
        // Installed before launch so the launcher activity sees it from the start.
        ReadyInterstitial ad = new ReadyInterstitial();
        App.getInstance().mInterstitialAd = ad;
        Activity splash = launch();
        // Three seconds is past the two-second delay, yet nothing starts while the ad is open.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        ad.listener.onAdClosed();
        assertEquals(DemoActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // App's own first load went to the replaced ad, so this one load came from the launcher
        // path.
        assertEquals(1, ad.loads);
    }
}
