/*
 * PuzzleActivity1 fills the public fields right after construction; until then the ints are 0.
 */
package com.brarerio.latestjigsaw;

import android.content.Context;
import android.widget.ImageView;

/**
 * One piece of the puzzle: its part of the picture, its size and the margins at which it sits in
 * place. canMove turns false once it is placed.
 */
public class PuzzlePiece extends ImageView {
    public int xCoord;
    public int yCoord;
    public int pieceWidth;
    public int pieceHeight;
    /**
     * Starts true; checkGameOver waits for all to be false.
     */
    public boolean canMove = true;

    public PuzzlePiece(Context context) {
        super(context);
    }
}
