package com.example.mylibrary.control.PicBanner;

import android.support.v4.view.ViewPager;

/**
 * How a CarouselView turns its pages: MODEL 0 only by hand, 1 also by itself every few seconds
 * (wrapping round); and the transformer that animates the turn.
 */
public class CarouselBuilder {

    /**
     * Any value but 0 makes CarouselView turn pages by itself; it is read only when the builder is
     * set.
     */
    int model;
    ViewPager.PageTransformer pageTransformer;

    public CarouselBuilder setMODEL(int model) {
        this.model = model;
        return this;
    }

    public CarouselBuilder setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
        return this;
    }
}
