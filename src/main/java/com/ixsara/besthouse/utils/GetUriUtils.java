package com.ixsara.besthouse.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

/**
 * Builds android.resource URIs, so a bundled drawable can go wherever an image address is taken.
 */
public class GetUriUtils {

    /** For example android.resource://com.example.zona.besthouse/drawable/poster1. */
    public static Uri getUriFromDrawableRes(Context context, int id) {
        Resources resources = context.getResources();
        // The URI uses the resource's names, not its numeric id. An id with no resource throws
        // Resources.NotFoundException here.
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(resources.getResourcePackageName(id))
                .appendPath(resources.getResourceTypeName(id))
                .appendPath(resources.getResourceEntryName(id))
                .build();
    }
}
