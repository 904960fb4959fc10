/*
 * Checks RemoteConfig's loading through RemoteConfigs. It covers the load App starts on its own,
 * values read back by key, and replays to listeners added after a load finished. It also covers
 * the errors reported when the asset is missing or is not a JSON object. Each Recorder call
 * carries a suffix if it did not arrive on the main thread, so comparing exact call lists also
 * proves where listeners run.
 */
package com.minovex.draw.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** RemoteConfig loads the bundled values off the main thread and tells its listeners. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void loadsTheBundledValuesAndTellsLateListenersAtOnce() throws Exception {
        // App.onCreate started the load; a listener added meanwhile is told once it finished.
        RemoteConfigs.Recorder early = RemoteConfigs.listen();
        // Exactly one call, without the off-main suffix.
        assertEquals(Collections.singletonList("loaded"), early.await().calls);
        String adConfig = RemoteConfig.getInstance().getConfigValue("adConfig");
        assertTrue(new JSONObject(adConfig).getJSONArray("placementAdsConfig").length() > 0);
        // Unknown keys read as null.
        assertNull(RemoteConfig.getInstance().getConfigValue("noSuchKey"));

        RemoteConfigs.Recorder late = RemoteConfigs.listen();
        // No await is needed: a listener added after the load finished is told during addListener,
        // and the earlier one is not told again.
        assertEquals(Collections.singletonList("loaded"), late.calls);
        assertEquals(1, early.calls.size());
    }

    @Test
    public void tellsWhyTheValuesDidNotLoad() throws Exception {
        // The system assets hold no remote_config.json, so this load fails.
        RemoteConfigs.Recorder missing = RemoteConfigs.load(RemoteConfigs.withAssets(Resources.getSystem().getAssets()));
        assertToldError(missing);
        // A failed load leaves no values, even though the bundled config was loaded before.
        assertNull(RemoteConfig.getInstance().getConfigValue("adConfig"));
        // A listener added after the failure is told the same error.
        assertEquals(missing.calls, RemoteConfigs.listen().calls);

        // Valid JSON that is an array rather than an object also fails.
        RemoteConfigs.Recorder malformed = RemoteConfigs.load(RemoteConfigs.withRemoteConfig("[\"adConfig\"]"));
        assertToldError(malformed);
        assertNull(RemoteConfig.getInstance().getConfigValue("adConfig"));
    }

    /** Told once, on the main thread, with a reason that names the asset. */
    private static void assertToldError(RemoteConfigs.Recorder recorder) {
        assertEquals(1, recorder.calls.size());
        String call = recorder.calls.get(0);
        assertTrue(call, call.startsWith("error: ") && call.contains("remote_config.json")
                && !call.endsWith("(off the main thread)"));
    }
}
