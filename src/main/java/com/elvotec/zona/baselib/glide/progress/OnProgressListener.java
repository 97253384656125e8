/*
 * Glide progress callback passing a String, two long values, a boolean and a GlideException.
 */
package com.elvotec.zona.baselib.glide.progress;

import com.bumptech.glide.load.engine.GlideException;

public interface OnProgressListener {
    void onProgress(String str, long j, long j2, boolean z, GlideException glideException);
}
