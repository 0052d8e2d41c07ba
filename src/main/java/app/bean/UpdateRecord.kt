/*
 * Wraps a map from String keys to Int values.
 */
package app.bean

data class UpdateRecord(
    val record: Map<String, Int>
)
