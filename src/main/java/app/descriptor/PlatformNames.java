/*
 * Keeps a single FqName constant, built once at class initialization for shared use.
 */
package app.descriptor;

import kotlin.reflect.jvm.internal.impl.name.FqName;

// kotlin.internal.PlatformDependent 的限定名
public final class PlatformNames {
    public static final FqName platformDependentId = new FqName("kotlin.internal.PlatformDependent");
}
