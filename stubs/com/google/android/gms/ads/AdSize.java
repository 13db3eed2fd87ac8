/* Stand-in for the Google Mobile Ads SDK, which no registry serves here: it serves no ad. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /**
     * Ignores width, unlike the SDK's adaptive banner size.
     */
    public static AdSize getCurrentOrientationBannerAdSizeWithWidth(Context context, int width) {
        return new AdSize();
    }
}
