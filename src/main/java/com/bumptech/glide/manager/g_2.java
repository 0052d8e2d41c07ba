package com.bumptech.glide.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jsbridge.JsFunction;

/**
 * Shared helpers of the ad SDK parts: the template function registry, the loop-pager index
 * mapping and the numeric greater-than of the expression language.
 */
public final class g_2 {

    /** Template functions by name, as registered by the template engine. */
    public static final Map<String, JsFunction> functions = new ConcurrentHashMap<>();

    /** The template function registered under the name, or null. */
    public static JsFunction z(String name) {
        return name == null ? null : functions.get(name);
    }

    /**
     * Maps a raw pager position to an item index: in loop mode the position wraps around the
     * count (1073741825 with 3 items gives 2); without loop it is the position itself. No items
     * give 0.
     */
    public static int y(int rawPosition, int count, boolean loop) {
        if (count <= 0) {
            return 0;
        }
        return loop ? Math.floorMod(rawPosition - 1073741823, count) : rawPosition;
    }

    /** Whether the left number is greater than the right: whole numbers as longs, others as doubles. */
    public static boolean B(Object left, Number right) {
        Number l = (Number) left;
        if (isWhole(l) && isWhole(right)) {
            return l.longValue() > right.longValue();
        }
        return l.doubleValue() > right.doubleValue();
    }

    private static boolean isWhole(Number n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }
}
