/*
 * BaseType built from a KotlinType and a null second argument, whose string form carries a
 * {Transient} prefix.
 */
package app.ad.type;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class TransientType extends BaseType{

    public TransientType(KotlinType type) {
        super(type,null);
    }

    @Override
    public final String toString() {
        return "{Transient} : " + getType();
    }
}
