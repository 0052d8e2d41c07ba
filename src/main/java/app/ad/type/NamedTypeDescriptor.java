/*
 * TypedDescriptor that adds a Name to the KotlinType it exposes.
 */
package app.ad.type;

import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface NamedTypeDescriptor extends TypedDescriptor {
    Name getName();

    @Override
    KotlinType getType();
}
