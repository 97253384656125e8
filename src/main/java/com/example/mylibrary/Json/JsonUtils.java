package com.example.mylibrary.Json;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the server's JSON replies into beans (Gson) or into a JSONObject.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /** The bean that json describes; a malformed text throws Gson's JsonSyntaxException. */
    public static <T> T toObject(String json, Class<T> type) {
        // A null json gives null rather than a bean.
        return GSON.fromJson(json, type);
    }

    /** The JSON object in text, or null when text is not one. */
    public static JSONObject toJsonObject(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            // Callers test for null instead of catching.
            return null;
        }
    }
}
