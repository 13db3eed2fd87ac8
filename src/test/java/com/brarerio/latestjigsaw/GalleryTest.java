/*
 * Robolectric builds the gallery from the real assets, checks one view per picture in the puzzles
 * folder and taps the second.
 */
package com.brarerio.latestjigsaw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The gallery shows the asset pictures, and a tap opens the grid-size screen for it. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void showsEveryPictureAndOpensTheTappedOne() throws Exception {
        DemoActivity gallery = Robolectric.buildActivity(DemoActivity.class).setup().get();
        LinearLayout pictures = gallery.findViewById(R.id.gallery);
        // Equal only when the folder holds nothing but consecutively numbered pictures, since the
        // gallery stops at the first gap.
        assertEquals(gallery.getAssets().list("puzzles").length, pictures.getChildCount());

        // Child 1 is picture 1, as views are added in number order.
        pictures.getChildAt(1).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ScaleDisplayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals("puzzles/img1.png", intent.getStringExtra("assetName"));
    }
}
