/*
 * Plays a 2 × 2 round on img0 in Robolectric: startPuzzle sets the grid, starts PuzzleActivity1
 * and runs the looper so the posted split happens, and the helpers read pieces back from the
 * layout and drag them with raw touch events.
 */
package com.brarerio.latestjigsaw;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A 2 × 2 puzzle is cut, dragged, snapped and finished. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
    private PuzzleActivity1 puzzle;
    private RelativeLayout layout;

    @Before
    public void startPuzzle() {
        // Static, so set before every start; other tests leave other values.
        Constants.rows = 2;
        Constants.cols = 2;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity1.class)
                .putExtra("assetName", "puzzles/img0.png");
        puzzle = Robolectric.buildActivity(PuzzleActivity1.class, intent).setup().get();
        // Runs the Runnable posted in onCreate that cuts and places the pieces.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        layout = puzzle.findViewById(R.id.layout);
    }

    /**
     * Order follows the layout's children, which changes once a snapped piece is moved to index 0.
     */
    private List<PuzzlePiece> pieces() {
        List<PuzzlePiece> pieces = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            pieces.add((PuzzlePiece) layout.getChildAt(i));
        }
        return pieces;
    }

    private void drag(PuzzlePiece piece, int left, int top) {
        // Touches 5 px inside the corner and moves the finger by the wanted shift: piece at 200,
        // target 360, finger goes 205 to 365.
        float x = piece.getLeft() + 5, y = piece.getTop() + 5;
        piece.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // No ACTION_UP is sent, so the tests expect snapping to happen on the move.
        piece.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + left - piece.getLeft(), y + top - piece.getTop(), 0));
    }

    private RelativeLayout.LayoutParams params(PuzzlePiece piece) {
        return (RelativeLayout.LayoutParams) piece.getLayoutParams();
    }

    @Test
    public void cutsThePictureIntoItsParts() throws Exception {
        List<PuzzlePiece> pieces = pieces();
        assertEquals(4, pieces.size());
        // The same scaled size splitImage used, so pixels compare exactly.
        int width = 2 * pieces.get(0).pieceWidth, height = 2 * pieces.get(0).pieceHeight;
        Bitmap picture = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(puzzle.getAssets().open("puzzles/img0.png")), width, height, true);
        // Piece 0 is the top-left, so offsets from it index the rebuilt picture.
        int left = pieces.get(0).xCoord, top = pieces.get(0).yCoord;
        for (PuzzlePiece piece : pieces) {
            int w = piece.pieceWidth, h = piece.pieceHeight;
            int[] part = new int[w * h], expected = new int[w * h];
            ((BitmapDrawable) piece.getDrawable()).getBitmap().getPixels(part, 0, w, 0, 0, w, h);
            picture.getPixels(expected, 0, w, piece.xCoord - left, piece.yCoord - top, w, h);
            assertArrayEquals(expected, part);
            assertTrue(piece.canMove);
        }
    }

    @Test
    public void dragSnapsAPieceOnlyNearItsTarget() {
        PuzzlePiece piece = pieces().get(3);
        // 40 px off on both axes is too far: the piece moves but stays free.
        drag(piece, piece.xCoord + 40, piece.yCoord + 40);
        assertTrue(piece.canMove);
        assertEquals(piece.xCoord + 40, params(piece).leftMargin);

        // 10 px off each axis is close enough: it snaps to its target, goes to child 0 and
        // bounces.
        drag(piece, piece.xCoord + 10, piece.yCoord - 10);
        assertFalse(piece.canMove);
        assertEquals(piece.xCoord, params(piece).leftMargin);
        assertEquals(piece.yCoord, params(piece).topMargin);
        assertEquals(piece, layout.getChildAt(0));
        assertTrue(piece.getAnimation().getInterpolator() instanceof MyBounceInterpolator);
        // The bounce must end within 0.01 of 1 at t = 1.
        assertEquals(1f, piece.getAnimation().getInterpolator().getInterpolation(1f), 0.01f);

        // A placed piece ignores drags, and three free pieces keep the round open.
        drag(piece, 0, 0);
        assertEquals(piece.xCoord, params(piece).leftMargin);
        assertFalse(puzzle.isFinishing());
    }

    @Test
    public void placingEveryPieceFinishesThePuzzle() {
        List<PuzzlePiece> pieces = pieces();
        for (PuzzlePiece piece : pieces) {
            assertFalse(puzzle.isFinishing());
            // Each exact drop places a piece; only the fourth ends the round.
            drag(piece, piece.xCoord, piece.yCoord);
        }
        assertTrue(puzzle.isFinishing());
        assertEquals(puzzle.getString(R.string.solved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aaaSnapsAPieceWithinTolerance() {
        PuzzlePiece piece = pieces().get(1);
        // Set on the params directly, with no touch, so aaa alone must snap it.
        params(piece).leftMargin = piece.xCoord + 5;
        params(piece).topMargin = piece.yCoord - 5;
        new TouchListener(puzzle).aaa(piece);
        assertFalse(piece.canMove);
        assertEquals(piece.xCoord, params(piece).leftMargin);
        assertEquals(piece.yCoord, params(piece).topMargin);
    }
}
