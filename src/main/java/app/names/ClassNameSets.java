/*
 * Builds an ordered set of top-level ClassIds for six annotation names from JvmAnnotationNames
 * when the class loads, and a separate ClassId for the repeatable annotation.
 */
package app.names;

import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class ClassNameSets {
    public static final LinkedHashSet names;
    public static final ClassId primaryName;

    static {
        // Builds the top-level ids for the listed names.
        Iterable<FqName> sourceNames = (Iterable) CollectionsKt.listOf(new FqName[]{JvmAnnotationNames.METADATA_FQ_NAME,
                JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION, JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
                JvmAnnotationNames.TARGET_ANNOTATION, JvmAnnotationNames.RETENTION_ANNOTATION,
                JvmAnnotationNames.DOCUMENTED_ANNOTATION});
        // LinkedHashSet keeps the listed order when iterated and drops a duplicate id.
        LinkedHashSet<ClassId> linkedHashSet = new LinkedHashSet();
        for (FqName name : sourceNames) {
            linkedHashSet.add(ClassId.topLevel(name));
        }
        names = linkedHashSet;
        // The repeatable annotation's id is kept apart and is not added to names.
        primaryName = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION);
    }
}
