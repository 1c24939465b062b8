/*
 * Encodes text into a barcode BitMatrix by picking a library writer for the requested format and
 * passing the call on to it. encode chooses the writer in a switch. Before delegating,
 * toWriterHints rebuilds the caller's hint map with the library's own hint keys, matched by
 * constant name. A new writer is created on every call, so the class keeps no state between calls.
 */
package barcode;

import java.util.EnumMap;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.oned.UPCEWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * This is a factory class which finds the appropriate Writer subclass for the BarcodeFormat
 * requested and encodes the barcode with the supplied contents.
 *
 */
public final class MultiFormatWriter implements Writer {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints)
            throws WriterException {

        com.google.zxing.Writer writer;
        // A null format throws NullPointerException at this switch, before any writer is created.
        switch (format) {
            case EAN_8:
                writer = new EAN8Writer();
                break;
            case UPC_E:
                writer = new UPCEWriter();
                break;
            case EAN_13:
                writer = new EAN13Writer();
                break;
            case UPC_A:
                writer = new UPCAWriter();
                break;
            case QR_CODE:
                writer = new QRCodeWriter();
                break;
            case CODE_39:
                writer = new Code39Writer();
                break;
            case CODE_93:
                writer = new Code93Writer();
                break;
            case CODE_128:
                writer = new Code128Writer();
                break;
            case ITF:
                writer = new ITFWriter();
                break;
            case PDF_417:
                writer = new PDF417Writer();
                break;
            case CODABAR:
                writer = new CodaBarWriter();
                break;
            case DATA_MATRIX:
                writer = new DataMatrixWriter();
                break;
            case AZTEC:
                writer = new AztecWriter();
                break;
            // Formats with no case above are rejected here instead of being passed to some writer.
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // Contents, format and size go to the chosen writer unchanged; the hints under the keys of
        // the same name that the writers read.
        return writer.encode(contents, format, width, height, toWriterHints(hints));
    }

    /**
     * Null hints stay null, so the chosen writer gets no hint map at all. Otherwise each key must
     * be an enum constant whose name exists in the library's EncodeHintType.
     */
    private static Map<com.google.zxing.EncodeHintType, Object> toWriterHints(Map<?, ?> hints) {
        if (hints == null) {
            return null;
        }
        Map<com.google.zxing.EncodeHintType, Object> writerHints = new EnumMap<>(com.google.zxing.EncodeHintType.class);
        for (Map.Entry<?, ?> hint : hints.entrySet()) {
            // For example, a key EncodeHintType.MARGIN yields the name "MARGIN" and becomes the
            // library's MARGIN key with the same value. A key that is not an enum throws
            // ClassCastException, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            writerHints.put(com.google.zxing.EncodeHintType.valueOf(((Enum<?>) hint.getKey()).name()), hint.getValue());
        }
        return writerHints;
    }

}
