package barcode

import com.google.zxing.BarcodeFormat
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
        assertTrue(withMargin.get(0, 0))
    }
}
