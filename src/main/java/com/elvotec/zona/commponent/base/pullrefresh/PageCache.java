/*
 * Keeps one page's data as JSON in a private SharedPreferences file under the page's cache key,
 * and turns it back into objects with Gson using the given Type. read returns null when the key or
 * type is null, when nothing is stored, or when the stored text cannot be parsed.
 */
package com.elvotec.zona.commponent.base.pullrefresh;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * The last data a page loaded, kept as JSON under the page's cache key.
 */
final class PageCache {
    private static final String PREFS = "commponent_page_cache";

    static <T> T read(Context context, String key, Type type) {
        if (key == null || type == null) {
            return null;
        }
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    static void write(Context context, String key, Type type, Object data) {
        // A null key, type or data writes nothing, so any earlier entry stays in place.
        if (key != null && type != null && data != null) {
            prefs(context).edit().putString(key, new Gson().toJson(data, type)).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
