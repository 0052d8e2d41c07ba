/*
 * Lets several annotation sources act as one, so a caller holding a single AnnotationLoader gets
 * the results of all of them. The add methods pass the caller's own result list straight through,
 * so each loader appends after the ones before it and can see their entries. The load methods
 * instead gather each loader's returned list into a new one. Nothing is removed or merged, so two
 * loaders that find the same annotation give it twice.
 */
package annotations;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.builders.ListBuilder;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * An AnnotationLoader made of several: each add call goes to every inner loader in list order, and
 * each load call joins the inner loaders' lists in that order.
 */
public final class Annotations implements AnnotationLoader {
    public final List<AnnotationLoader> inner;

    /**
     * Keeps the given list itself, not a copy; an empty list makes every add a no-op and every
     * load return an empty list.
     */
    public Annotations(List<AnnotationLoader> inner) {
        this.inner = inner;
    }

    @Override
    public void addClassAnnotations(LazyJavaResolverContext c, ClassDescriptor classDescriptor, ArrayList result) {
        // Order matters: a later loader sees in result what earlier ones appended.
        for (AnnotationLoader loader : inner) {
            loader.addClassAnnotations(c, classDescriptor, result);
        }
    }

    @Override
    public void addListAnnotations(LazyJavaResolverContext c, ClassDescriptor where, Name annotationFqName, ListBuilder result) {
        for (AnnotationLoader loader : inner) {
            loader.addListAnnotations(c, where, annotationFqName, result);
        }
    }

    @Override
    public void addNamedAnnotations(LazyJavaResolverContext c, ClassDescriptor where, Name insideName, ArrayList result) {
        for (AnnotationLoader loader : inner) {
            loader.addNamedAnnotations(c, where, insideName, result);
        }
    }

    @Override
    public void addPropertyAnnotations(LazyJavaResolverContext c, JavaClassDescriptor where, Name name, ArrayList result) {
        for (AnnotationLoader loader : inner) {
            loader.addPropertyAnnotations(c, where, name, result);
        }
    }

    @Override
    public ArrayList loadClassAnnotations(LazyJavaResolverContext c, ClassDescriptor classDescriptor) {
        // A fresh list per call: with inner loaders returning [a] and then [b, c], the result is
        // [a, b, c].
        ArrayList result = new ArrayList();
        for (AnnotationLoader loader : inner) {
            result.addAll(loader.loadClassAnnotations(c, classDescriptor));
        }
        return result;
    }

    @Override
    public ArrayList loadMethodAnnotations(LazyJavaResolverContext c, ClassDescriptor classDescriptor) {
        ArrayList result = new ArrayList();
        for (AnnotationLoader loader : inner) {
            result.addAll(loader.loadMethodAnnotations(c, classDescriptor));
        }
        return result;
    }

    @Override
    public ArrayList loadPackageAnnotations(LazyJavaResolverContext c, JavaClassDescriptor classDescriptor) {
        ArrayList result = new ArrayList();
        for (AnnotationLoader loader : inner) {
            result.addAll(loader.loadPackageAnnotations(c, classDescriptor));
        }
        return result;
    }
}
