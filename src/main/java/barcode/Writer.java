package barcode;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * The common interface for all objects which encode/generate a barcode image.
 */
public interface Writer {

    /**
     * Encode a barcode.
     *
     * @param contents The contents to encode in the barcode
     * @param format The barcode format to generate
     * @param width The preferred width
     * @param height The preferred height
     * @param hints Hints passed to the encoder
     * @return {@link BitMatrix} representing encoded barcode image
     * @throws WriterException if encoding fails
     */
    BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) throws WriterException;

}
