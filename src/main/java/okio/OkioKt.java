package okio;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Static entry points that only forward to Platform or JvmPlatform and add no logic.
 */
public abstract class OkioKt {
    public static final Sink blackhole() {
        return Platform.blackhole();
    }

    public static final BufferedSink bufferSink(Sink sink) {
        return Platform.bufferSink(sink);
    }

    public static final BufferedSource bufferSource(Source source) {
        return Platform.bufferSource(source);
    }

    public static final boolean isAndroidGetsocknameError(AssertionError assertionError) {
        return JvmPlatform.isAndroidGetsocknameError(assertionError);
    }

    public static final Sink sinkFile(File file, boolean append) {
        return JvmPlatform.sinkFile(file, append);
    }

    public static final Sink sinkStream(OutputStream outputStream) {
        return JvmPlatform.sinkStream(outputStream);
    }

    public static final Sink sinkSocket(Socket socket) throws IOException {
        return JvmPlatform.sinkSocket(socket);
    }

    /**
     * Unlike its neighbours this is not final, and mask and marker are passed through unchanged.
     */
    public static Sink appendingSink(File file, boolean append, int mask, Object marker) {
        return JvmPlatform.appendingSink(file, append, mask, marker);
    }

    public static final Source sourceFile(File file) {
        return JvmPlatform.sourceFile(file);
    }

    public static final Source sourceStream(InputStream inputStream) {
        return JvmPlatform.sourceStream(inputStream);
    }

    public static final Source sourceSocket(Socket socket) throws IOException {
        return JvmPlatform.sourceSocket(socket);
    }
}
