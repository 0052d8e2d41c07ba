package app.ads.holder;

import kotlin.reflect.jvm.internal.impl.load.java.g_2;

public final class TypeTokenHolder {

    /**
     * Anonymous subclass so the generic argument g_2 is kept in the class signature and can be
     * read at runtime.
     */
    public static final com.google.gson.reflect.TypeToken<g_2> typeToken = new com.google.gson.reflect.TypeToken<g_2>() {
    };
}
