// Stand-in for com.youth.banner.Transformer (Banner library): the page animations that
// Banner.setBannerAnimation takes, as transformer classes.
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.DepthPageTransformer;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;
}
