package com.taldevik.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Reads the server's JSON replies with Gson. A key is looked up in the top-level object only.
 * A missing key, a JSON null, or input that is not a JSON object gives "" (0 for numbers), so
 * callers can compare the result directly. An object or array value comes back as its JSON text.
 */
public class JsonExplain {

    private static final Gson gson = new Gson();

    /**
     * Returns the top-level object of json, or null when json is null or not a JSON object.
     */
    private static JsonObject parseObject(String json) {
        if (json == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Returns the value of key as text: strings and numbers as written, objects and arrays as
     * JSON text, and "" when the key is missing or null.
     */
    public static String getString(String json, String key) {
        JsonObject object = parseObject(json);
        if (object == null) {
            return "";
        }
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        if (value.isJsonPrimitive()) {
            return value.getAsString();
        }
        return value.toString();
    }

    /**
     * Returns the value of key as an Integer; a number written as text ("0", "-1") counts too.
     * Missing, null or non-numeric values give 0.
     */
    public static Integer getInt(String json, String key) {
        String value = getString(json, key);
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Returns the value of key as a Double; missing, null or non-numeric values give 0.0.
     */
    public static Double getDouble(String json, String key) {
        String value = getString(json, key);
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * Maps the whole reply onto a Gson bean whose fields are the reply's keys. Returns null for
     * null, empty or malformed input.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
