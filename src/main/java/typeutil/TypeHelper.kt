package typeutil

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** Builds a parameterized type from classes, for Gson. */
object TypeHelper {
    fun parameterized(rawType: Type, vararg typeArguments: Type): TypeToken<*> =
        TypeToken.getParameterized(rawType, *typeArguments)
}
