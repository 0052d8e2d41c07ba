package app.ads.holder;

import kotlin.reflect.jvm.internal.impl.load.java.g_2;

public final class TypeTokenHolder {

    /**
     * Anonymous subclass so the generic argument g_2 is kept in the class signature and can be
     * read at runtime.
     */
    public static final kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3<g_2> typeToken = new kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3<g_2>() {
    };
}
