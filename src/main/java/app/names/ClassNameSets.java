package app.names;

import java.util.LinkedHashSet;

import collections.CollectionUtils;

import kotlin.reflect.jvm.internal.impl.load.java.v_2;
import kotlin.reflect.jvm.internal.impl.name.b_2;
import kotlin.reflect.jvm.internal.impl.name.c_2;

public final class ClassNameSets {
    public static final LinkedHashSet names;
    public static final b_2 primaryName;

    static {
        // Builds the top-level ids for the listed names.
        Iterable<c_2> sourceNames = (Iterable) CollectionUtils.listOf(new c_2[]{v_2.a, v_2.h, v_2.i, v_2.c, v_2.d, v_2.f});
        // Insertion order is kept, so iteration follows the list order, and an id produced twice
        // is stored once.
        LinkedHashSet<b_2> linkedHashSet = new LinkedHashSet();
        for (c_2 name : sourceNames) {
            linkedHashSet.add(b_2.l(name));
        }
        names = linkedHashSet;
        primaryName = b_2.l(v_2.g);
    }
}
