package app.ad.type;

import kotlin.reflect.jvm.internal.impl.name.f_2;
import kotlin.reflect.jvm.internal.impl.types.x_2;

/**
 * Adds a name to the type supplied by TypedDescriptor.
 */
public interface NamedTypeDescriptor extends TypedDescriptor {
    f_2 getName();

    @Override
    x_2 getType();
}
