package app.ad.type;

import kotlin.reflect.jvm.internal.impl.types.x_2;

/**
 * Redeclares getType so descriptors expose the same type contract as TypeHolder.
 */
public interface TypedDescriptor extends TypeHolder {
    @Override
    x_2 getType();
}
