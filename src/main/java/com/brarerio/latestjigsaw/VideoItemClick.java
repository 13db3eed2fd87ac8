/*
 * Callback that receives the position of a clicked video item.
 */
package com.brarerio.latestjigsaw;

public interface VideoItemClick {
    public void onVideoItemClick(int position);
}
