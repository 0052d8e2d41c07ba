/*
 * Base contract for any object that exposes a single KotlinType.
 */
package app.ad.type;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface TypeHolder {
    KotlinType getType();
}
