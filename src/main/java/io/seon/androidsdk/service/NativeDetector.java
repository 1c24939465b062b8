package io.seon.androidsdk.service;

import android.content.Context;
import nativeloader.NativeLibLoader;

/** @noinspection ALL*/
public abstract class NativeDetector {

    private static boolean loaded;

    static native String getLDPreloadString();

    /**
     * Load the native library if not loaded already
     *
     * @param context Context
     */
    static void loadLibrary(Context context) {
        // The same load-once guard, for "natdet". getLDPreloadString can only be called after this
        // has loaded the library.
        if (!loaded) {
            NativeLibLoader.loadLibrary(context, "natdet");
            loaded = true;
        }
    }
}
