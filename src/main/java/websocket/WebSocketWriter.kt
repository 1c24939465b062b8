package websocket

import java.io.Closeable
import java.io.IOException
import java.util.Random
import okhttp3.internal.ws.MessageDeflater
import okhttp3.internal.ws.WebSocketProtocol
import okio.Buffer
import okio.BufferedSink
import okio.ByteString

/**
 * An RFC 6455-compliant WebSocket writer.
 *
 * @property isClient When true this writes the client-side of a web socket. Client frames are
 *     masked and the client doesn't permit the server to mask its frames.
 * @property sink Data is written here.
 * @property random Used to generate a random masks for each frame. Only necessary when
 *     this is the client-side of a web socket.
 * @property perMessageDeflate True to enable compression of the message if it is larger than
 *     [minimumDeflateSize].
 * @property noContextTakeover True to compress each frame without context of the previous frame. This
 *     does not affect incoming deflated frames.
 * @property minimumDeflateSize Compress messages with at least this many bytes.
 */
class WebSocketWriter(private val isClient: Boolean, private val sink: BufferedSink, private val random: Random, private val perMessageDeflate: Boolean, private val noContextTakeover: Boolean, private val minimumDeflateSize: Long) : Closeable {
    /**
     * Both are non-null only on the client side (set in init) and are reused for every frame.
     */
    private val maskCursor: Buffer.UnsafeCursor?
    private val maskKey: ByteArray?
    private val messageBuffer = Buffer()

    /** The [MessageDeflater], only created on demand. */
    private var deflater: MessageDeflater? = null
    /**
     * Writes go into the sink's own buffer and only reach the wire on flush() or emit().
     */
    private val sinkBuffer: Buffer = sink.buffer
    private var closed = false
    /**
     * Send a ping with the supplied `payload`.
     *
     * @param payload must have a maximum length of 125 bytes.
     */
    fun writePing(payload: ByteString) {
        writeControlFrame(9, payload)
    }

    /**
     * Send a pong with the supplied `payload`.
     *
     * @param payload must have a maximum length of 125 bytes.
     */
    fun writePong(payload: ByteString) {
        writeControlFrame(10, payload)
    }

    /**
     * Send a close frame with optional code and reason.
     *
     * @param code Status code as defined by RFC 6455 Section 7.4, or 0.
     * @param reason Reason for shutting down or `null`.
     */
    fun writeClose(code: Int, reason: ByteString?) {
        var payload = ByteString.EMPTY
        // An empty payload is sent only when there is neither a code nor a reason. Otherwise the
        // code leads as two big-endian bytes and the reason follows.
        if (code != 0 || reason != null) {
            if (code != 0) {
                WebSocketProtocol.validateCloseCode(code)
            }
            val buffer = Buffer()
            buffer.writeShort(code)

            if (reason != null) {
                buffer.write(reason)
            }
            payload = buffer.readByteString()
        }

        // Closed is set even if the write throws, so every later frame is refused.
        try {
            writeControlFrame(8, payload)
        } finally {
            closed = true
        }
    }

    private fun writeControlFrame(formatOpcode: Int, payload: ByteString) {
        if (closed) throw IOException("closed")
        val length = payload.size.toLong()
        // The 125-byte limit lets the length fit in the 7-bit field of the second byte, with no
        // extended length.
        if (length > 125L) {
            throw IllegalArgumentException("Payload size must be less than or equal to 125")
        }

        // The FIN bit is always set, so a control frame is never split.
        var b0 = formatOpcode or 128
        sinkBuffer.writeByte(b0)

        var b1 = 0
        if (isClient) {
            b1 = b1 or 128
            sinkBuffer.writeByte(b1 or length.toInt())

            // Mask the payload in-place.
            val key = maskKey!!
            // A fresh 4-byte key is drawn for every frame and written before the payload.
            random.nextBytes(key)
            sinkBuffer.write(key)
            if (length > 0L) {
                // Records where the payload starts, so only payload bytes are masked and not the
                // header or key already buffered.
                val payloadStart = sinkBuffer.size
                sinkBuffer.write(payload)

                sinkBuffer!!.readAndWriteUnsafe(maskCursor!!)
                (maskCursor!!).seek(payloadStart)
                WebSocketProtocol.toggleMask(maskCursor!!, key)
                (maskCursor!!).close()
            }
        } else {
            sinkBuffer.writeByte(b1 or length.toInt())
            sinkBuffer.write(payload)
        }

        // Control frames are flushed at once, not just emitted.
        sink.flush()
    }

    /**
     * Stream a message payload as a series of frames. This allows control frames to be interleaved
     * between parts of the message.
     */
    fun writeMessageFrame(formatOpcode: Int, data: ByteString) {
        if (closed) throw IOException("closed")

        // messageBuffer is fully drained by the write at the end, so each call starts empty.
        messageBuffer.write(data)

        var b0 = formatOpcode or B0_FLAG_FIN
        // Compression depends on the size of the input data, not the encoded size. The compressed
        // flag is RSV1 (64).
        if (perMessageDeflate && data.size.toLong() >= minimumDeflateSize) {
            val deflater = deflater ?: MessageDeflater(noContextTakeover).also { newDeflater ->
                this.deflater = newDeflater
            }

            deflater.deflate(messageBuffer)
            b0 = b0 or B0_FLAG_COMPRESSED
        }

        // Read after deflating, so the header carries the compressed length.
        val byteCount = messageBuffer.size
        sinkBuffer.writeByte(b0)

        var b1 = 0
        if (isClient) {
            b1 = b1 or B1_FLAG_MASK
        }

        when {
            // Example lengths: 100 is sent directly, 300 as 126 then 0x012C, and 70000 as 127 then
            // an 8-byte length.
            byteCount <= 125L -> sinkBuffer.writeByte(b1 or byteCount.toInt())

            byteCount <= 65535L -> {
                sinkBuffer.writeByte(b1 or PAYLOAD_SHORT)
                sinkBuffer.writeShort(byteCount.toInt())

            }

            else -> {
                sinkBuffer.writeByte(b1 or PAYLOAD_LONG)
                sinkBuffer.writeLong(byteCount)
            }
        }

        if (isClient) {
            val key = maskKey!!
            random.nextBytes(key)
            sinkBuffer.write(key)

            if (byteCount > 0L) {
                // The payload is masked in place in messageBuffer, so unmasked bytes never enter
                // the sink buffer.
                messageBuffer.readAndWriteUnsafe(maskCursor!!)
                maskCursor.seek(0L)
                WebSocketProtocol.toggleMask(maskCursor, key)
                maskCursor.close()
            }
        }

        sinkBuffer.write(messageBuffer, byteCount)

        sink!!.emit()
    }

    /**
     * Only releases the deflater; the sink stays open.
     */
    override fun close() {
        deflater?.close()
    }

    companion object {
        private const val B0_FLAG_FIN = 128
        private const val B0_FLAG_COMPRESSED = 64
        private const val B1_FLAG_MASK = 128

        /** Flag that indicates a 16-bit payload length to follow. */
        private const val PAYLOAD_SHORT = 126

        /** Flag that indicates a 64-bit payload length to follow. */
        private const val PAYLOAD_LONG = 127
    }

    init {
        maskKey = if (isClient) ByteArray(4) else null
        maskCursor = if (isClient) Buffer.UnsafeCursor() else null
    }
}
