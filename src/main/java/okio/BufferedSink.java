package okio;

import java.nio.channels.WritableByteChannel;

/**
 * Also a WritableByteChannel, so close comes from both parents. Each write method returns a
 * BufferedSink, so calls can be chained.
 */
public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer buffer();

    BufferedSink emit();

    BufferedSink emitCompleteSegments();

    @Override // okio.Sink, java.io.Flushable
    void flush();

    long writeAll(Source source);

    BufferedSink writeBytes(byte[] source);

    BufferedSink writeBytes(byte[] source, int offset, int byteCount);

    BufferedSink writeByte(int b);

    BufferedSink writeDecimalLong(long v);

    BufferedSink writeHexadecimalUnsignedLong(long v);

    BufferedSink writeInt(int i);

    BufferedSink writeShort(int s);

    BufferedSink writeUtf8(String string);

    BufferedSink writeByteString(ByteString byteString);

    BufferedSink writeUtf8Range(String string, int beginIndex, int endIndex);
}
