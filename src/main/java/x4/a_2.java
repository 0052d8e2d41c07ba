package x4;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Builds the Gson type token of a parameterized type, e.g. a(List.class, ItemInfo.class) for
 * List of ItemInfo.
 */
public final class a_2 {
    private a_2() {
    }

    public static TypeToken<?> a(Type rawType, Type typeArgument) {
        return TypeToken.getParameterized(rawType, typeArgument);
    }
}
