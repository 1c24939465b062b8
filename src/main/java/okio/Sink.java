package okio;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Unlike java.io, close and flush here declare no checked IOException.
 */
public interface Sink extends Closeable, Flushable {
    @Override // java.io.Closeable
    void close();

    @Override // java.io.Flushable
    void flush();

    Timeout timeout();

    void write(Buffer source, long byteCount);
}
