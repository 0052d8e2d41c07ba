package okhttp3

/**
 * Told of the response to a call.
 */
interface b_2 {
    fun b(call: Call?, response: Response)
}
