// Stand-in for com.youth.banner.BannerConfig (Banner library): the style and gravity numbers that
// Banner.setBannerStyle and Banner.setIndicatorGravity take. Callers also pass 2 and 6 as plain
// numbers, meaning NUM_INDICATOR and CENTER.
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;

    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
