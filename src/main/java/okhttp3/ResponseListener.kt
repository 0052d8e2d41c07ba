package okhttp3

/**
 * Told of the response to a call.
 */
interface ResponseListener {
    /**
     * call may be null; response never is.
     */
    fun onResponse(call: Call?, response: Response)
}
