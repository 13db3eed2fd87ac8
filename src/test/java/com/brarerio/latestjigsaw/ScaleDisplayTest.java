/*
 * Opens ScaleDisplayActivity as the gallery would, with position and asset path, and checks the
 * grid options, the highlight colours, the banner, back and start, and that a ready interstitial
 * delays the puzzle until it is closed.
 */
package com.brarerio.latestjigsaw;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The grid-size screen sets the grid, moves the highlight and starts the puzzle. */
@RunWith(RobolectricTestRunner.class)
public class ScaleDisplayTest {

    /**
     * Builds the extras like DemoActivity.onVideoItemClick, so the path is puzzles/imgN.png.
     */
    private ScaleDisplayActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScaleDisplayActivity.class)
                .putExtra("position", position).putExtra("assetName", "puzzles/img" + position + ".png");
        return Robolectric.buildActivity(ScaleDisplayActivity.class, intent).setup().get();
    }

    private int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    @Test
    public void optionSetsTheGridAndMovesTheHighlight() {
        ScaleDisplayActivity screen = open(0);
        // The screen is expected to default to 6 × 6 with option 2 highlighted.
        assertEquals(6, Constants.rows);
        assertEquals(6, Constants.cols);
        assertEquals(color(R.color.icon_color), ((TextView) screen.findViewById(R.id.text2)).getCurrentTextColor());
        // Only the banner's type is checked, not any ad in it.
        assertTrue(((FrameLayout) screen.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);

        // Per the test, option 5 gives a 13 × 13 grid, moves the highlight from text2 to text5 and
        // shows grid_169.
        screen.findViewById(R.id.image5).performClick();
        assertEquals(13, Constants.rows);
        assertEquals(13, Constants.cols);
        assertEquals(color(R.color.icon_color), ((TextView) screen.findViewById(R.id.text5)).getCurrentTextColor());
        assertEquals(color(R.color.grayIconTint), ((TextView) screen.findViewById(R.id.text2)).getCurrentTextColor());
        ImageView grid = screen.findViewById(R.id.imageviewGrid);
        assertEquals(R.drawable.grid_169, shadowOf(grid.getDrawable()).getCreatedFromResId());

        // Back only finishes the screen.
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void startOpensThePuzzleWithThePicture() {
        ScaleDisplayActivity screen = open(2);
        // Start passes the same asset path on and closes this screen.
        screen.findViewById(R.id.start).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(PuzzleActivity1.class.getName(), intent.getComponent().getClassName());
        assertEquals("puzzles/img2.png", intent.getStringExtra("assetName"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void readyInterstitialHoldsThePuzzleUntilClosed() {
        ScaleDisplayActivity screen = open(1);
        // Installed after the screen opened, so only the start click sees a ready ad.
        ReadyInterstitial ad = new ReadyInterstitial();
        App.getInstance().mInterstitialAd = ad;
        screen.findViewById(R.id.start).performClick();
        // Flushes posted work so a started puzzle would be recorded before the null check.
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Closing the ad is what starts the puzzle and finishes the screen.
        ad.listener.onAdClosed();
        assertEquals("puzzles/img1.png", shadowOf(screen).getNextStartedActivity().getStringExtra("assetName"));
        assertTrue(screen.isFinishing());
    }
}
