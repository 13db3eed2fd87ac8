/*
 * Fills the gallery layout with one ImageView per consecutively numbered asset picture and sends
 * each tap, through onVideoItemClick, to the grid-size screen with the picture's index and path.
 */
package com.brarerio.latestjigsaw;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Gallery of the puzzle pictures in the assets, asset_img_name + N + ".png" with N from 0. A tap
 * on picture N opens ScaleDisplayActivity for it.
 */
public class DemoActivity extends AppCompatActivity implements VideoItemClick {
    private String folder;
    private String imgName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        LinearLayout gallery = findViewById(R.id.gallery);
        folder = getString(R.string.asset_folder);
        imgName = getString(R.string.asset_img_name);
        try {
            List<String> files = Arrays.asList(getAssets().list(folder));
            // Stops at the first gap: with pictures 0, 1 and 3, only 0 and 1 appear. list gives
            // bare names, so the folder is left off here.
            for (int n = 0; files.contains(imgName + n + ".png"); n++) {
                // A final copy for the lambda, as n keeps changing.
                final int position = n;
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                try (InputStream istr = getAssets().open(assetPath(n))) {
                    image.setImageBitmap(BitmapFactory.decodeStream(istr));
                }
                image.setOnClickListener(v -> onVideoItemClick(position));
                gallery.addView(image);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String assetPath(int position) {
        return folder + File.separator + imgName + position + ".png";
    }

    @Override
    public void onVideoItemClick(int position) {
        Intent intent = new Intent(this, ScaleDisplayActivity.class);
        intent.putExtra("position", position);
        // This path is what PuzzleActivity1 finally opens.
        intent.putExtra("assetName", assetPath(position));
        startActivity(intent);
    }
}
