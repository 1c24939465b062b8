/*
 * A static-only holder whose private constructor prevents instances; loadLibrary passes the bare
 * library name straight to System.loadLibrary.
 */
package nativeloader;

import android.content.Context;

public final class NativeLibLoader {
    private NativeLibLoader() {
    }

    /**
     * Loads lib{library}.so from the app's native library directory. A missing library throws
     * UnsatisfiedLinkError.
     */
    public static void loadLibrary(Context context, String library) {
        System.loadLibrary(library);
    }
}
