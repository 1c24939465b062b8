package barcode;

import java.util.Map;

import aztec.AztecWriter;
import common.BitMatrix;
import datamatrix.DataMatrixWriter;
import oned.CodabarWriter;
import oned.Code128Writer;
import oned.Code39Writer;
import oned.Code93Writer;
import oned.EAN13Writer;
import oned.EAN8Writer;
import oned.ITFWriter;
import oned.UPCAWriter;
import oned.UPCEWriter;
import pdf417.PDF417Writer;
import qrcode.QRCodeWriter;

/**
 * This is a factory class which finds the appropriate Writer subclass for the BarcodeFormat
 * requested and encodes the barcode with the supplied contents.
 *
 */
public final class MultiFormatWriter implements Writer {

    /**
     * Builds a new writer on every call, so calls share no writer state.
     */
    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints)
            throws WriterException {

        Writer writer;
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
                writer = new CodabarWriter();
                break;
            case DATA_MATRIX:
                writer = new DataMatrixWriter();
                break;
            case AZTEC:
                writer = new AztecWriter();
                break;
            // Any format without a case above lands here and gets IllegalArgumentException, not
            // WriterException.
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // Contents, format, size and hints go to the chosen writer unchanged.
        return writer.encode(contents, format, width, height, hints);
    }

}
