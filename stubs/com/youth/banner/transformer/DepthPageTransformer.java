// Stand-in for com.youth.banner.transformer.DepthPageTransformer (Banner library): the page that
// leaves to the right stays in place, fades and shrinks, as if the next page slid over it.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= 0 || position >= 1) {
            // the current page moving left, and pages off screen, keep their normal look
            page.setAlpha(position <= -1 || position >= 1 ? 0f : 1f);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
            return;
        }
        page.setAlpha(1 - position);
        // cancel the pager's own slide so the page stays where it is
        page.setTranslationX(page.getWidth() * -position);
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
