package qrencode

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

/**
 * A module matrix as zxing's BitMatrix packs it: rowSize ints per row, 32 modules per int, bit
 * x % 32 of word x / 32 set for a dark module.
 */
class QrMatrix(val width: Int, val height: Int, val rowSize: Int, val bits: IntArray)

/** Thin layer over zxing's encoder that hands out the packed module bits. */
object QrEncoder {
    @Throws(WriterException::class)
    fun encode(contents: String, format: BarcodeFormat): QrMatrix {
        // Size 0 lets zxing pick the smallest matrix for the content, quiet zone included.
        val matrix = MultiFormatWriter().encode(contents, format, 0, 0)
        // rowSize words per row: a row 21 modules wide fits in 1 int, while one 33 wide needs 2.
        val bits = IntArray(matrix.rowSize * matrix.height)
        for (y in 0 until matrix.height) {
            // With null, getRow fills a new BitArray for each row; exactly rowSize words of it are
            // copied.
            matrix.getRow(y, null).bitArray.copyInto(bits, y * matrix.rowSize, 0, matrix.rowSize)
        }
        return QrMatrix(matrix.width, matrix.height, matrix.rowSize, bits)
    }
}
