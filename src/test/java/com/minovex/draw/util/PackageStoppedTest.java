/*
 * Robolectric test that installs packages with chosen ApplicationInfo flags in the shadow package
 * manager and checks b.a's answer. The package with FLAG_STOPPED is expected to give true, while
 * the one with only FLAG_INSTALLED and a name that was never installed are expected to give false.
 */
package com.minovex.draw.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.android.gms.common.util.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library call that tells whether an installed package is stopped. */
@RunWith(RobolectricTestRunner.class)
public class PackageStoppedTest {

    @Test
    public void stoppedOnlyWhenInstalledWithTheStoppedFlag() {
        Context app = RuntimeEnvironment.getApplication();
        install(app, "com.example.stopped", ApplicationInfo.FLAG_STOPPED | ApplicationInfo.FLAG_INSTALLED);
        install(app, "com.example.running", ApplicationInfo.FLAG_INSTALLED);

        assertTrue(b.a(app, "com.example.stopped"));
        assertFalse(b.a(app, "com.example.running"));
        // A package that was never installed is expected to give false, not an exception.
        assertFalse(b.a(app, "com.example.missing"));
    }

    /**
     * The package name is set on both PackageInfo and its ApplicationInfo, and the flags go on the
     * latter.
     */
    private static void install(Context app, String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
