package com.minovex.draw.base;

import android.content.Context;

import com.minovex.draw.util.JsonUtils;
import com.minovex.draw.util.MainThread;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote config read from the bundled asset remote_config.json (no remote service is reachable).
 * The asset is read off the main thread; listeners are told on the main thread, and a listener
 * added after the load finished is told at once.
 */
public class RemoteConfig {
    private static final String ASSET_NAME = "remote_config.json";
    private static RemoteConfig sInstance;

    private final List<ConfigListener> listeners = new ArrayList<>();
    private JSONObject values;
    private boolean finished;
    private String error;

    public static synchronized RemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new RemoteConfig();
        }
        return sInstance;
    }

    /**
     * Starts reading the asset on a background thread. Called from App.onCreate.
     */
    public void load(Context context) {
        finished = false;
        values = null;
        error = null;
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject loaded = null;
                String message = null;
                String json = JsonUtils.readAssetFile(appContext, ASSET_NAME);
                if (json == null) {
                    message = "asset " + ASSET_NAME + " is missing or unreadable";
                } else {
                    try {
                        loaded = new JSONObject(json);
                    } catch (JSONException e) {
                        message = "asset " + ASSET_NAME + " is not a JSON object: " + e.getMessage();
                    }
                }
                final JSONObject result = loaded;
                final String errorMessage = message;
                MainThread.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onLoadFinished(result, errorMessage);
                    }
                }, 0);
            }
        }, "RemoteConfig").start();
    }

    private void onLoadFinished(JSONObject result, String errorMessage) {
        values = result;
        error = errorMessage;
        finished = true;
        for (ConfigListener listener : new ArrayList<>(listeners)) {
            notifyListener(listener);
        }
        listeners.clear();
    }

    /**
     * Call on the main thread.
     */
    public void addListener(ConfigListener listener) {
        if (finished) {
            notifyListener(listener);
        } else {
            listeners.add(listener);
        }
    }

    private void notifyListener(ConfigListener listener) {
        if (error == null) {
            listener.onConfigLoaded();
        } else {
            listener.onConfigError(error);
        }
    }

    /**
     * A string value as it is, any other value as its JSON text; null for an unknown key or
     * before the values loaded.
     */
    public String getConfigValue(String key) {
        if (values == null) {
            return null;
        }
        Object value = values.opt(key);
        return value == null ? null : value.toString();
    }
}
