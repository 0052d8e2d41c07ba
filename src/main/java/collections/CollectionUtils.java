/*
 * Copies the items into a new mutable ArrayList, so adding and removing work, unlike with
 * Arrays.asList alone.
 */
package collections;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists from a few items.
 */
public final class CollectionUtils {

    @SafeVarargs
    public static <T> ArrayList<T> listOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
