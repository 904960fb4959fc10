package com.minovex.draw.base;

/**
 * Told on the main thread whether the remote config values loaded.
 */
public interface ConfigListener {
    void onConfigLoaded();

    void onConfigError(String message);
}
