/*
 * TypeHolder that also exposes a ClassDescriptor alongside its KotlinType, re-declaring getType
 * unchanged.
 */
package app.ad.type;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface DescriptorTypeHolder extends TypeHolder {

    @Override
     KotlinType getType();


    ClassDescriptor getDescriptor();
}
