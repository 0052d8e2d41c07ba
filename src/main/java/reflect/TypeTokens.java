package reflect;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Builds the Gson type token of a parameterized type, e.g. parameterized(List.class, ItemInfo.class) for
 * List of ItemInfo.
 */
public final class TypeTokens {
    private TypeTokens() {
    }

    public static TypeToken<?> parameterized(Type rawType, Type typeArgument) {
        return TypeToken.getParameterized(rawType, typeArgument);
    }
}
