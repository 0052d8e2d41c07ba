package reflect;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures the type argument of a subclass, as Gson's TypeToken does, so a generic type
 * survives erasure; the static forms build the type from classes.
 */
public class TypeHelper<T> {
    private final Type type;

    protected TypeHelper() {
        // Works only from a direct subclass with a concrete argument, e.g. new
        // TypeHelper<List<String>>() {}. Without a type argument, the cast throws.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }

    public static TypeToken<?> parameterized(Type rawType, Type... typeArguments) {
        return TypeToken.getParameterized(rawType, typeArguments);
    }

    public static TypeToken<?> of(Type rawType, Type... typeArguments) {
        // Same as parameterized.
        return TypeToken.getParameterized(rawType, typeArguments);
    }

    public static <T> TypeToken<T> typeOf(Class<T> type) {
        return TypeToken.get(type);
    }
}
