/*
 * Sub-interface of TypeHolder that re-declares getType and adds no members.
 */
package app.ad.type;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface TypedDescriptor extends TypeHolder {
    @Override
    KotlinType getType();
}
