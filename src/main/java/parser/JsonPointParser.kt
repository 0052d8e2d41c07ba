package parser

import android.graphics.PointF
import android.util.JsonReader
import android.util.JsonToken

/**
 * Reads points of a Lottie JSON document: [x, y] arrays, bare x, y numbers or {"x": .., "y": ..} objects (whose
 * values may themselves be one-element arrays), scaled by the given factor.
 */
object JsonPointParser {

    @JvmStatic
    fun parsePoint(reader: JsonReader, scale: Float): PointF =
        when (reader.peek()) {
            JsonToken.BEGIN_ARRAY -> {
                reader.beginArray()
                val x = reader.nextDouble().toFloat()
                val y = reader.nextDouble().toFloat()
                // Extra values, such as a third coordinate, are skipped so that endArray finds the
                // array's end.
                while (reader.peek() != JsonToken.END_ARRAY) {
                    reader.skipValue()
                }
                reader.endArray()
                // For example, [10, 20] with scale 2 gives (20, 40).
                PointF(x * scale, y * scale)
            }
            JsonToken.BEGIN_OBJECT -> {
                // A missing key leaves that coordinate at 0.
                var x = 0f
                var y = 0f
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "x" -> x = valueFromObject(reader)
                        "y" -> y = valueFromObject(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                PointF(x * scale, y * scale)
            }
            JsonToken.NUMBER -> {
                // Bare numbers inside an array the caller opened: x, y, then any extra values.
                val x = reader.nextDouble().toFloat()
                val y = reader.nextDouble().toFloat()
                // Consumes the rest of the caller's array but leaves its end for the caller to
                // close.
                while (reader.hasNext()) {
                    reader.skipValue()
                }
                PointF(x * scale, y * scale)
            }
            else -> throw IllegalArgumentException("Unknown point starts with " + reader.peek())
        }

    /** An array of points: [[x, y], [x, y], ...]. */
    @JvmStatic
    fun readPoints(reader: JsonReader, scale: Float): List<PointF> {
        val points = ArrayList<PointF>()
        reader.beginArray()
        // Stops at the first element that is not an array; endArray then throws if any such
        // element remains.
        while (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray()
            // Inside the opened pair, parsePoint sees NUMBER, reads x and y, and skips the rest.
            points.add(parsePoint(reader, scale))
            reader.endArray()
        }
        reader.endArray()
        return points
    }

    private fun valueFromObject(reader: JsonReader): Float {
        if (reader.peek() != JsonToken.BEGIN_ARRAY) {
            return reader.nextDouble().toFloat()
        }
        reader.beginArray()
        // Only the first element of an array value is used, so [3, 4] gives 3.
        val value = reader.nextDouble().toFloat()
        while (reader.hasNext()) {
            reader.skipValue()
        }
        reader.endArray()
        return value
    }
}
