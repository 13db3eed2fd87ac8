/*
 * Drags puzzle pieces by rewriting their RelativeLayout margins from raw touch coordinates, and
 * snaps a piece to its target (xCoord, yCoord) once both offsets fall within a tolerance. The
 * constructor caches the screen size in pixels. ACTION_DOWN records the finger's offset from the
 * piece and raises it, and ACTION_MOVE repositions it and tests the snap. A snapped piece is
 * locked, moved to the back of its parent, reported to the activity through checkGameOver and
 * given a bounce animation. aaa applies the same snap test outside a drag.
 */
package com.brarerio.latestjigsaw;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

public class TouchListener implements View.OnTouchListener {
    private String TAG = "TouchListener";
    private float xDelta;
    private float yDelta;
    float newX, newY, dX, dY, pieceX, pieceY, _xDelta, _yDelta;
    /**
     * Screen size in pixels from the default display, used to compute the right and bottom margins
     * while dragging.
     */
    int screenHeight, screenWidth;
    /**
     * The owning puzzle screen, used to run the game-over check and to load the bounce animation.
     */
    private PuzzleActivity1 activity;

    public TouchListener(PuzzleActivity1 activity) {
        this.activity = activity;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        final float x = motionEvent.getRawX();
        final float y = motionEvent.getRawY();
        // Tolerance is a tenth of the piece's diagonal; a 100x100 piece has a diagonal of about
        // 141.4, giving a tolerance of 14 px.
        final double hypotenuseLength = StrictMath.sqrt(StrictMath.pow(view.getWidth(), 2) + StrictMath.pow(view.getHeight(), 2));
        int tolerance = (int) (hypotenuseLength / 10);
        PuzzlePiece piece = (PuzzlePiece) view;
        // A locked piece still consumes the touch, but nothing moves.
        if (!piece.canMove) {
            return true;
        }


        int X = (int) motionEvent.getRawX();
        int Y = (int) motionEvent.getRawY();
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Masking strips the pointer index, so pointer down and up events from extra fingers match
        // their cases.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                pieceX = piece.getX() - motionEvent.getRawX();
                pieceY = piece.getY() - motionEvent.getRawY();
                xDelta = x - lParams.leftMargin;
                yDelta = y - lParams.topMargin;
                dX = view.getX() - motionEvent.getRawX();
                dY = view.getY() - motionEvent.getRawY();
                // Offset of the finger from the piece's left and top edges, kept for the whole
                // drag so the piece does not jump under the finger.
                _xDelta = X - view.getLeft();
                _yDelta = Y - view.getTop();
                // bringToFront moves the piece to the end of its parent's child list, so it draws
                // above the other pieces while dragged.
                piece.bringToFront();
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                break;
            }

            case MotionEvent.ACTION_UP: {
                break;
            }

            case MotionEvent.ACTION_MOVE:
                // This only logs when the piece would reach the right screen edge; the position is
                // not clamped.
                if ((motionEvent.getRawX() + piece.pieceWidth) >= (screenWidth)) {
                    Log.i(TAG, "onTouchexceed Width: ");
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // The centering rules are cleared so the margins alone decide the position.
                // removeRule needs API 17; older versions clear a rule by setting it to 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                } else {
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                }
                // For example, pressing at raw X 300 on a piece whose left is 250 gives _xDelta
                // 50; moving to 400 sets leftMargin to 350.
                layoutParams.leftMargin = (int) (X - _xDelta);
                layoutParams.topMargin = (int) (Y - _yDelta);
                // For width 100, leftMargin 50 and screenWidth 1080 this gives 100 - 50 - 1080 =
                // -1030.
                layoutParams.rightMargin = view.getWidth() - layoutParams.leftMargin - this.screenWidth;
                layoutParams.bottomMargin = view.getHeight() - layoutParams.topMargin - this.screenHeight;
                // lParams, read at the top, comes from the same view's getLayoutParams, so the
                // snap test below measures the margins just written.
                view.setLayoutParams(layoutParams);
                // Snap the piece into place once it is close enough to its target position
                int xDiff = StrictMath.abs(piece.xCoord - lParams.leftMargin);
                int yDiff = StrictMath.abs(piece.yCoord - lParams.topMargin);
                if (xDiff <= tolerance && yDiff <= tolerance) {
                    lParams.leftMargin = piece.xCoord;
                    lParams.topMargin = piece.yCoord;
                    piece.setLayoutParams(lParams);
                    // Locking the piece makes later touches on it return early in onTouch.
                    piece.canMove = false;
                    // Placed pieces go to index 0 so pieces still loose draw over them.
                    sendViewToBack(piece);
                    // The game-over check runs after the piece is locked and placed, so this piece
                    // counts as done.
                    activity.checkGameOver();
                    Animation anim = AnimationUtils.loadAnimation(activity, R.anim.bounce);
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    anim.setInterpolator(interpolator);

                    piece.startAnimation(anim);
                }

                break;
        }
        return true;

    }


    /**
     * Removes the child and re-adds it at index 0 of the same parent, the first child drawn. A
     * view with no parent is left untouched.
     */
    public void sendViewToBack(final View child) {
        final ViewGroup parent = (ViewGroup) child.getParent();
        if (null != parent) {
            parent.removeView(child);
            parent.addView(child, 0);
        }
    }

    /**
     * Applies the same tolerance snap to a piece's current margins. The back-send, game-over check
     * and bounce run only when the piece is snapped.
     */
    public void aaa(PuzzlePiece piece) {
        // If the piece has not been laid out yet, its width and height are 0, so the tolerance is
        // 0 and only an exact match snaps.
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) piece.getLayoutParams();
        int xDiff = StrictMath.abs(piece.xCoord - lParams.leftMargin);
        int yDiff = StrictMath.abs(piece.yCoord - lParams.topMargin);
        final double hypotenuseLength = StrictMath.sqrt(StrictMath.pow(piece.getWidth(), 2) + StrictMath.pow(piece.getHeight(), 2));
        int tolerance = (int) (hypotenuseLength / 10);
        if (xDiff <= tolerance && yDiff <= tolerance) {
            lParams.leftMargin = piece.xCoord;
            lParams.topMargin = piece.yCoord;
            piece.setLayoutParams(lParams);
            piece.canMove = false;
            sendViewToBack(piece);
            activity.checkGameOver();
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.bounce);
            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
            anim.setInterpolator(interpolator);
            piece.startAnimation(anim);
        }

    }

}
