package okio;

import java.io.Closeable;

/**
 * Unlike java.io, close here declares no checked IOException.
 */
public interface Source extends Closeable {
    @Override // java.io.Closeable
    void close();

    long read(Buffer sink, long byteCount);

    Timeout timeout();
}
