package kotlin.reflect.jvm.internal.impl.types;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

/**
 * Substitutes a star projection for each of the given type parameters' constructors and leaves
 * every other type as it is.
 */
public final class StarProjectionSubstitution extends TypeConstructorSubstitution {
    private final List<TypeConstructor> typeParameters;

    public StarProjectionSubstitution(List<TypeConstructor> typeParameters) {
        this.typeParameters = typeParameters;
    }

    @Override
    public TypeProjection get(TypeConstructor key) {
        if (typeParameters.contains(key)) {
            // Keys found in the list must be type parameter constructors, as the cast requires.
            return TypeUtils.makeStarProjection((TypeParameterDescriptor) key.getDeclarationDescriptor());
        }
        // null means this constructor is left unsubstituted.
        return null;
    }
}
