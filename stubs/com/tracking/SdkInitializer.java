// Stand-in for an attribution SDK: init only logs; nothing is sent anywhere.
package com.tracking;

import android.content.Context;
import android.util.Log;

public class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String key) {
        Log.d("SdkInitializer", "init");
    }
}
