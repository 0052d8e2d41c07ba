package app.ad.type;

import kotlin.reflect.jvm.internal.impl.descriptors.d_2;
import kotlin.reflect.jvm.internal.impl.types.x_2;

/**
 * Pairs the reported type with the descriptor it came from.
 */
public interface DescriptorTypeHolder extends TypeHolder {

    @Override
     x_2 getType();


    d_2 getDescriptor();
}
