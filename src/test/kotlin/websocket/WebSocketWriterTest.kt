/*
 * Writes frames into in-memory buffers and checks their bytes. It covers unmasked server frames
 * with short and extended lengths, a close frame, a masked client ping that is unmasked here by
 * hand, and a compressed message. Random(0) keeps the client mask the same on every run.
 */
package websocket

import java.io.IOException
import java.util.Random
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class WebSocketWriterTest {

    @Test
    fun writesFramesWithTheirLengthsAndClientMasks() {
        val server = Buffer()
        WebSocketWriter(false, server, Random(0), false, false, 0).run {
            writeMessageFrame(1, "Hello".encodeUtf8())
            writeMessageFrame(2, "x".repeat(300).encodeUtf8())
            writeClose(1000, "bye".encodeUtf8())
            // Once a close frame has been written, any further frame fails with IOException.
            assertThrows(IOException::class.java) { writePing("late".encodeUtf8()) }
        }
        assertEquals("810548656c6c6f", server.readByteString(7).hex())
        // 300 bytes is past the one-byte length limit, so the header grows to four bytes with a
        // two-byte length; the payload is then skipped.
        assertEquals("827e012c", server.readByteString(4).hex())
        server.skip(300)
        // The close payload is the two-byte code followed by the reason.
        assertEquals("880503e8627965", server.readByteString().hex())

        val client = Buffer()
        WebSocketWriter(true, client, Random(0), false, false, 0).writePing("ping".encodeUtf8())
        assertEquals("8984", client.readByteString(2).hex())
        val key = client.readByteArray(4)
        // Each payload byte is XORed with the mask key byte at its index modulo 4.
        val payload = client.readByteArray().mapIndexed { i, b -> (b.toInt() xor key[i % 4].toInt()).toByte() }
        assertEquals("ping", String(payload.toByteArray()))

        // Messages of at least minimumDeflateSize bytes are compressed and flagged RSV1.
        val deflated = Buffer()
        WebSocketWriter(false, deflated, Random(0), true, false, 10).writeMessageFrame(1, "a".repeat(100).encodeUtf8())
        assertEquals(0xc1, deflated.readByte().toInt() and 0xff)
        // A server frame carries no mask, so the length byte equals the number of bytes left in
        // the buffer.
        assertEquals(deflated.size - 1, deflated.readByte().toLong())
    }
}
