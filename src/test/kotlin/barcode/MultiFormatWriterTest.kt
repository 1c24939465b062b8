/*
 * Exercises MultiFormatWriter in three ways: QR output under the margin and error-correction
 * hints, a dark module on the middle row for every supported format, and the exact error for every
 * other format. Each encode returns a bit matrix that is read through width, height and get.
 */
package barcode

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MultiFormatWriterTest {

    @Test
    fun encodesQrCodeWithTheProjectsHintKeys() {
        val writer = MultiFormatWriter()
        val plain = writer.encode("chat", BarcodeFormat.QR_CODE, 0, 0, null)
        val withMargin = writer.encode("chat", BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to 0))

        // The default quiet zone is four modules on each side; MARGIN=0 drops it.
        assertEquals(plain.width - 8, withMargin.width)
        // With no quiet zone, the corner module belongs to the dark outer ring of the top-left
        // finder pattern.
        assertTrue(withMargin.get(0, 0))

        // 20 bytes fit version 2 (25 modules) at level L, but need version 3 (29) at level H.
        val text = "x".repeat(20)
        val low = writer.encode(text, BarcodeFormat.QR_CODE, 0, 0,
            mapOf(EncodeHintType.MARGIN to 0, EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.L))
        val high = writer.encode(text, BarcodeFormat.QR_CODE, 0, 0,
            mapOf(EncodeHintType.MARGIN to 0, EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H))
        // A QR symbol of version v is 17 + 4v modules wide: 17 + 8 = 25 for version 2 and 17 + 12
        // = 29 for version 3.
        assertEquals(25, low.width)
        assertEquals(29, high.width)
    }

    @Test
    fun drawsEachOfTheThirteenFormatsAndRejectsTheRest() {
        val contents = mapOf(
            BarcodeFormat.EAN_8 to "1234567", BarcodeFormat.UPC_E to "0123456", BarcodeFormat.EAN_13 to "123456789012",
            BarcodeFormat.UPC_A to "12345678901", BarcodeFormat.QR_CODE to "chat", BarcodeFormat.CODE_39 to "CHAT",
            BarcodeFormat.CODE_93 to "CHAT", BarcodeFormat.CODE_128 to "chat", BarcodeFormat.ITF to "1234",
            BarcodeFormat.PDF_417 to "chat", BarcodeFormat.CODABAR to "A123B", BarcodeFormat.DATA_MATRIX to "chat",
            BarcodeFormat.AZTEC to "chat",
        )
        for ((format, text) in contents) {
            // The 200 by 100 request must yield a matrix at least 100 wide, with some dark module
            // on its middle row.
            val matrix = MultiFormatWriter().encode(text, format, 200, 100, null)
            assertTrue(format.name, matrix.width >= 100 && (0 until matrix.width).any { matrix.get(it, matrix.height / 2) })
        }
        // Every format left out of the map must fail with IllegalArgumentException carrying
        // exactly that message.
        for (format in BarcodeFormat.entries - contents.keys) {
            val error = runCatching { MultiFormatWriter().encode("chat", format, 200, 100, null) }.exceptionOrNull()
            assertTrue(error is IllegalArgumentException)
            assertEquals("No encoder available for format $format", error!!.message)
        }
    }
}
