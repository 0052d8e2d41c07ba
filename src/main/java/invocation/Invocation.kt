package invocation

/**
 * A template function call left for the caller to make: the function's name and its argument
 * values.
 */
class Invocation(val functionName: String, val args: Array<Any?>)
