/*
 * Converts dp values to screen pixels.
 */
package com.elvotec.zona.commponent.utils;

import android.content.Context;

public class DensityUtils {
    /**
     * Density-independent pixels to pixels, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 15 dp at density 2.75 is
        // 41.25, giving 41.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
