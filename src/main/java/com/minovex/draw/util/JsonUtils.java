package com.minovex.draw.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Map;

public class JsonUtils {
    private static final Gson sGson = new Gson();

    public static Gson getGson() {
        return sGson;
    }

    /**
     * The whole asset as UTF-8 text, or null when it is missing or cannot be read.
     */
    public static String readAssetFile(Context context, String name) {
        try (InputStream is = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = is.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJsonWithType(String json, Type type) {
        return sGson.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return sGson.fromJson(json, cls);
    }

    public static String toJson(Object obj) {
        return sGson.toJson(obj);
    }

    public static Map<String, Object> jsonToMap(String json) {
        return sGson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    /**
     * text may be a JSON object keyed by country code: gives the value for the device's country,
     * else the "default" one. Any other text is returned as it is.
     */
    public static String getLocalizedString(Context context, String text) {
        JSONObject obj;
        try {
            obj = new JSONObject(text);
        } catch (JSONException e) {
            return text;
        }
        String country = context.getResources().getConfiguration().locale.getCountry();
        if (obj.has(country)) {
            return obj.optString(country);
        }
        return obj.optString("default");
    }
}
