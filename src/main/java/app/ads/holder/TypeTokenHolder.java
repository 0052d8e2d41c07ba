package app.ads.holder;

import kotlin.reflect.jvm.internal.impl.load.java.TypeTokenMarker;

public final class TypeTokenHolder {

    /**
     * Anonymous subclass so the generic argument TypeTokenMarker is kept in the class signature and can be
     * read at runtime.
     */
    public static final com.google.gson.reflect.TypeToken<TypeTokenMarker> typeToken = new com.google.gson.reflect.TypeToken<TypeTokenMarker>() {
    };
}
