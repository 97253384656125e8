package com.example.mylibrary.ViewUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.SimpleArrayMap;

import java.util.Map;

/**
 * Named SharedPreferences files of string values ("user", "token", "welcome", ...).
 */
public class ShareUtil {

    private static SharedPreferences file(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Writes the pairs into the file, keeping its other keys. */
    public static void SaveData(Context context, String name, SimpleArrayMap<String, String> data) {
        SharedPreferences.Editor editor = file(context, name).edit();
        for (int i = 0; i < data.size(); i++) {
            // A null value removes the key, as putString with null does in SharedPreferences.
            editor.putString(data.keyAt(i), data.valueAt(i));
        }
        // commit writes to disk before returning, on the caller's thread.
        editor.commit();
    }

    /** The value saved under key in the file, or null. */
    public static String GetData(Context context, String name, String key) {
        return file(context, name).getString(key, null);
    }

    /** Every pair in the file; empty when nothing is saved. */
    public static Map<String, ?> GetDataAll(Context context, String name) {
        return file(context, name).getAll();
    }

    public static void DeleteDataAll(Context context, String name) {
        // Clears every key of this one file only.
        file(context, name).edit().clear().commit();
    }
}
