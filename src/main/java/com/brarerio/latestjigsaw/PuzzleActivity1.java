/*
 * Runs one round: onCreate posts work that waits for the layout's size, then splitImage decodes
 * the asset, scales it to fit and cuts it into equal row-major pieces with recorded target
 * margins. Each piece then gets a random margin and the shared TouchListener, which is given this
 * activity. checkGameOver closes the round once no piece's canMove is true.
 */
package com.brarerio.latestjigsaw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * The puzzle: the "assetName" picture cut into Constants.rows × Constants.cols pieces, scattered
 * in the layout and dragged by one TouchListener. It closes once every piece is placed.
 */
public class PuzzleActivity1 extends AppCompatActivity {
    /**
     * Row-major: index = row × cols + col, so in a 2 × 2 grid index 3 is bottom-right.
     */
    private ArrayList<PuzzlePiece> pieces = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);
        final RelativeLayout layout = findViewById(R.id.layout);
        final String assetName = getIntent().getStringExtra("assetName");
        // Posted so that the layout has its size when the picture is fitted into it.
        layout.post(new Runnable() {
            @Override
            public void run() {
                splitImage(assetName, layout.getWidth(), layout.getHeight());
                TouchListener touchListener = new TouchListener(PuzzleActivity1.this);
                Random random = new Random();
                for (PuzzlePiece piece : pieces) {
                    piece.setOnTouchListener(touchListener);
                    RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(piece.pieceWidth, piece.pieceHeight);
                    // nextInt excludes its bound, so +1 lets a piece reach the far edge: layout
                    // 1080 and piece 180 give 0 to 900.
                    lParams.leftMargin = random.nextInt(layout.getWidth() - piece.pieceWidth + 1);
                    lParams.topMargin = random.nextInt(layout.getHeight() - piece.pieceHeight + 1);
                    // Added in list order, so child i starts as piece i.
                    layout.addView(piece, lParams);
                }
            }
        });
    }

    /**
     * Scales the picture to fit width × height, centred, and cuts it into pieces whose targets are
     * the margins of their part of the centred picture.
     */
    private void splitImage(String assetName, int width, int height) {
        Bitmap bitmap;
        try (InputStream istr = getAssets().open(assetName)) {
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException e) {
            e.printStackTrace();
            // With no picture, pieces stays empty and run() adds nothing.
            return;
        }
        // Example: layout 1080 × 1600, picture 800 × 600, 6 × 6 grid: scale = min(1.35, 2.67) =
        // 1.35, pieces 180 × 135, scaled picture 1080 × 810.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Integer division trims the remainder so all pieces match: 1080 / 7 gives 154 and a
        // 1078-wide picture; rows and cols must be above zero.
        int pieceWidth = (int) (bitmap.getWidth() * scale) / Constants.cols;
        int pieceHeight = (int) (bitmap.getHeight() * scale) / Constants.rows;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, pieceWidth * Constants.cols, pieceHeight * Constants.rows, true);
        int left = (width - scaled.getWidth()) / 2;
        // In the example top = (1600 − 810) / 2 = 395, so row 1, col 2 targets (360, 530).
        int top = (height - scaled.getHeight()) / 2;
        for (int row = 0; row < Constants.rows; row++) {
            for (int col = 0; col < Constants.cols; col++) {
                PuzzlePiece piece = new PuzzlePiece(this);
                piece.setImageBitmap(Bitmap.createBitmap(scaled, col * pieceWidth, row * pieceHeight, pieceWidth, pieceHeight));
                piece.pieceWidth = pieceWidth;
                piece.pieceHeight = pieceHeight;
                piece.xCoord = left + col * pieceWidth;
                piece.yCoord = top + row * pieceHeight;
                pieces.add(piece);
            }
        }
    }

    /**
     * Once no piece can move, the puzzle is solved: it says so and closes.
     */
    public void checkGameOver() {
        for (PuzzlePiece piece : pieces) {
            if (piece.canMove) {
                return;
            }
        }
        Toast.makeText(this, R.string.solved, Toast.LENGTH_SHORT).show();
        finish();
    }
}
