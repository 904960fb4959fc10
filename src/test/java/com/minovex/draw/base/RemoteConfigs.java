package com.minovex.draw.base;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Test helper: loads the remote config as App does, from the app's context or from a context whose
 * assets hold another remote_config.json (what a remote service would have sent), and waits until
 * its listeners are told.
 */
public final class RemoteConfigs {

    /** Records what a listener is told, and whether that happened on the main thread. */
    public static final class Recorder implements ConfigListener {
        public final List<String> calls = new ArrayList<>();

        @Override
        public void onConfigLoaded() {
            calls.add(onMain("loaded"));
        }

        @Override
        public void onConfigError(String message) {
            calls.add(onMain("error: " + message));
        }

        private static String onMain(String call) {
            return Looper.myLooper() == Looper.getMainLooper() ? call : call + " (off the main thread)";
        }

        /** Lets the background read finish and its result reach the main thread. */
        public Recorder await() throws InterruptedException {
            for (int i = 0; i < 1000 && calls.isEmpty(); i++) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    public static Recorder listen() {
        Recorder recorder = new Recorder();
        RemoteConfig.getInstance().addListener(recorder);
        return recorder;
    }

    /** Waits for a load still running (App's), then loads through context and waits for it. */
    public static Recorder load(Context context) throws InterruptedException {
        listen().await();
        RemoteConfig.getInstance().load(context);
        return listen().await();
    }

    public static Context withAssets(final AssetManager assets) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }

            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
    }

    /** A context whose assets hold only remote_config.json with the given text. */
    @SuppressWarnings("deprecation")
    public static Context withRemoteConfig(String text) throws IOException {
        File apk = File.createTempFile("remote_config", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/remote_config.json"));
            zip.write(text.getBytes("UTF-8"));
            zip.closeEntry();
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        return withAssets(assets);
    }
}
