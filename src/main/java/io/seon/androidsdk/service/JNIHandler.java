package io.seon.androidsdk.service;

import android.content.Context;
import nativeloader.NativeLibLoader;

/** @noinspection JavaJniMissingFunction*/
class JNIHandler {

    private static boolean loaded;

    // JNI Methods
    native byte[] encrypt(Object o, byte[] datarray, int index, byte[] keyarray, int length);
    native String getProdUrl(Object obj);
    native String getDevUrl(Object obj);

    /**
     * Load the native library if not loaded already
     * 
     * @param context Context
     */
    static void loadLibrary(Context context) {
        // Loads "seon" at most once. The native methods above need it loaded first. If the load
        // throws, loaded stays false and a later call tries again.
        if (!loaded) {
            NativeLibLoader.loadLibrary(context, "seon");
            loaded = true;
        }
    }

}
