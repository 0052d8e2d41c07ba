/*
 * TypeHolder that also exposes a bound KotlinType alongside its own type.
 */
package app.ad.type;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface BoundTypeHolder extends TypeHolder{

    KotlinType getBound();

    @Override
     KotlinType getType();
}
