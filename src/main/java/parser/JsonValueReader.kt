package parser

import android.util.JsonReader

/**
 * Reads one value of a Lottie JSON document, scaling lengths by [scale].
 */
interface JsonValueReader<V> {
    /**
     * scale multiplies lengths, as JsonPointParser applies it to both coordinates.
     */
    fun read(reader: JsonReader, scale: Float): V
}
