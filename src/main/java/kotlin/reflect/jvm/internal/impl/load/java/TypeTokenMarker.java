package kotlin.reflect.jvm.internal.impl.load.java;

/**
 * The type that app.ads.holder.TypeTokenHolder's token carries; nothing reads a member of it.
 */
public final class TypeTokenMarker {
}
