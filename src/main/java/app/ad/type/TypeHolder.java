package app.ad.type;

import kotlin.reflect.jvm.internal.impl.types.x_2;

/**
 * Root of the type-holder hierarchy: anything that reports a type.
 */
public interface TypeHolder {
    x_2 getType();
}
