package annotations;

import java.util.ArrayList;

import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;
import kotlin.reflect.jvm.internal.impl.name.f_2;

/**
 * Loader of annotations into lists supplied by the caller; the add methods fill a given list, the
 * load methods return a new one.
 */
public interface AnnotationLoader {
    public static final Companion COMPANION = Companion.INSTANCE;

    void addClassAnnotations(kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 loadClassAnnotations, ArrayList arraylist);

    void addListAnnotations(kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 where, f_2 annotationFqName, ListBuilder result);

    void addNamedAnnotations(kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 where, f_2 insideName, ArrayList arrayList);

    void addPropertyAnnotations(kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2 c,
            kotlin.reflect.jvm.internal.impl.load.java.descriptors.c_2 where, f_2 name, ArrayList arrayList);

    ArrayList loadClassAnnotations(kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 classDescriptor);

    ArrayList loadMethodAnnotations(kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 loadMethodAnnotations);

    ArrayList loadPackageAnnotations(kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2 c,
            kotlin.reflect.jvm.internal.impl.load.java.descriptors.c_2 classes);

    public final class Companion {
        public static final Companion INSTANCE;
        /**
         * Shared empty instance built once from the Kotlin EmptyList, so callers need not allocate
         * an empty Annotations each time.
         */
        public static final Annotations EMPTY;

        static {
            INSTANCE = new Companion();
            EMPTY = new Annotations(EmptyList.INSTANCE);
        }
    }
}
