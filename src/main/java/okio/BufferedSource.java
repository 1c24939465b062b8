package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * Also a ReadableByteChannel, so close comes from both parents. The methods that declare
 * EOFException report running out of input through that checked exception. The others declare none
 * and cannot throw it.
 */
public interface BufferedSource extends Source, ReadableByteChannel {
    boolean exhausted();

    Buffer buffer();

    Buffer getBuffer();

    InputStream inputStream();

    long indexOfByteString(ByteString bytes);

    long indexOfElement(ByteString targetBytes);

    boolean rangeEquals(long offset, ByteString byteString);

    void readFully(byte[] sink) throws EOFException;

    void readFully(Buffer sink, long byteCount) throws EOFException;

    long readAll(Sink sink);

    String readUtf8();

    String readUtf8Line();

    byte[] readByteArray(long byteCount) throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;

    int select(Options options);

    byte readByte() throws EOFException;

    short readShort() throws EOFException;

    short readShortLe() throws EOFException;

    int readInt() throws EOFException;

    int readIntLe() throws EOFException;

    long readLong() throws EOFException;

    long readDecimalLong() throws EOFException;

    long readHexadecimalUnsignedLong() throws EOFException;

    void skip(long byteCount);

    BufferedSource peek();

    byte[] readByteArray();

    String readString(long byteCount);

    String readString(Charset charset);

    String readUtf8(long byteCount) throws EOFException;

    /**
     * request answers with a boolean, while require, below, declares EOFException instead.
     */
    boolean request(long byteCount);

    void require(long byteCount) throws EOFException;
}
