package app.ad.type;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * Holds a type and the holder it was derived from; without one, the holder is its own original.
 */
public abstract class BaseType implements TypeHolder {
    private final KotlinType type;
    private final TypeHolder original;

    public BaseType(KotlinType type, TypeHolder original) {
        this.type = type;
        // With no original, this holder is its own original, so getOriginal never returns null.
        this.original = original != null ? original : this;
    }

    @Override
    public KotlinType getType() {
        return type;
    }

    public TypeHolder getOriginal() {
        return original;
    }
}
