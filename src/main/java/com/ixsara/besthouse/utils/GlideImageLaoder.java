package com.ixsara.besthouse.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads images with Glide: the banner's image loader, also used directly for single pictures.
 */
public class GlideImageLaoder extends ImageLoader {

    /** path may be a URL, a File, a Uri or a resource id, as Glide takes it. */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide.with ties the load to the lifecycle of context. A destroyed activity makes it
        // throw.
        Glide.with(context).load(path).into(imageView);
    }

    /** Loads url without Glide's caches, for pictures such as an avatar that change in place. */
    public static void loadViewNO(Context context, String url, ImageView imageView) {
        // With both caches off, every call downloads again. dontAnimate shows the new picture
        // without a fade.
        Glide.with(context).load(url)
                .apply(new RequestOptions().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate())
                .into(imageView);
    }
}
