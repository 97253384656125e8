// Stand-in for com.youth.banner.loader.ImageLoader (Banner library): the type an app extends to
// put one image (a URL, file, Uri or resource, as the app passes it) into a banner page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
