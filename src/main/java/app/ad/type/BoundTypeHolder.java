package app.ad.type;

import kotlin.reflect.jvm.internal.impl.types.x_2;

/**
 * Carries a bound type alongside the type it reports.
 */
public interface BoundTypeHolder extends TypeHolder{

    x_2 getBound();

    @Override
     x_2 getType();
}
