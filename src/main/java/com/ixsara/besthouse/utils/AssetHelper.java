/*
 * Each getter reads the whole asset as UTF-8 text through read, then JsonUtils parses it into the
 * bean. A missing or unreadable asset raises IllegalStateException instead of yielding null.
 */
package com.ixsara.besthouse.utils;

import android.content.Context;

import com.example.mylibrary.Json.JsonUtils;
import com.ixsara.besthouse.bean.newHouse.AreaInfo;
import com.ixsara.besthouse.bean.newHouse.SbwInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the city's bundled place lists from assets: the districts (city.json) and the metro
 * lines (dt.json).
 */
public class AssetHelper {

    public static AreaInfo getArearInfo(Context context) {
        return JsonUtils.toObject(read(context, "city.json"), AreaInfo.class);
    }

    public static SbwInfo getSbwInfo(Context context) {
        return JsonUtils.toObject(read(context, "dt.json"), SbwInfo.class);
    }

    private static String read(Context context, String name) {
        try {
            InputStream in = context.getAssets().open(name);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // The loop stops at the end of the stream, where read returns -1.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The bytes are decoded only after all of them are gathered, so a multi-byte
                // character split across two buffer reads stays whole.
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("asset " + name + " is missing", e);
        }
    }
}
