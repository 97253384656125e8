/*
 * Single-method Glide progress callback taking an int, a boolean flag and a GlideException.
 */
package com.elvotec.zona.baselib.glide.progress;

import com.bumptech.glide.load.engine.GlideException;

public interface OnGlideImageViewListener {
    void onProgress(int i, boolean z, GlideException glideException);
}
