/*
 * Declares two call styles over a LazyJavaResolverContext and a descriptor. The add methods fill a
 * list the caller passes in and return nothing, while the load methods return an ArrayList.
 */
package annotations;

import java.util.ArrayList;

import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface AnnotationLoader {
    /**
     * A shared Companion singleton, so callers reach EMPTY without an instance of the interface.
     */
    public static final Companion COMPANION = Companion.INSTANCE;

    void addClassAnnotations(LazyJavaResolverContext c,
            ClassDescriptor classDescriptor, ArrayList result);

    void addListAnnotations(LazyJavaResolverContext c,
            ClassDescriptor where, Name annotationFqName, ListBuilder result);

    void addNamedAnnotations(LazyJavaResolverContext c,
            ClassDescriptor where, Name insideName, ArrayList result);

    void addPropertyAnnotations(LazyJavaResolverContext c,
            JavaClassDescriptor where, Name name, ArrayList result);

    ArrayList loadClassAnnotations(LazyJavaResolverContext c,
            ClassDescriptor classDescriptor);

    ArrayList loadMethodAnnotations(LazyJavaResolverContext c,
            ClassDescriptor classDescriptor);

    ArrayList loadPackageAnnotations(LazyJavaResolverContext c,
            JavaClassDescriptor classDescriptor);

    public final class Companion {
        public static final Companion INSTANCE;
        public static final Annotations EMPTY;

        static {
            INSTANCE = new Companion();
            // EMPTY wraps Kotlin's EmptyList singleton and is built once, when Companion is
            // initialized, as a shared empty Annotations value.
            EMPTY = new Annotations(EmptyList.INSTANCE);
        }
    }
}
