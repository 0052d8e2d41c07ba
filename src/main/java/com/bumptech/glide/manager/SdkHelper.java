package com.bumptech.glide.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.common.AppContextHolder;
import jsbridge.JsFunction;

/**
 * Shared helpers of the ad SDK parts: the template function registry, the loop-pager index
 * mapping and the numeric greater-than of the expression language.
 */
public final class SdkHelper {

    /** Template functions by name, as registered by the template engine. */
    public static final Map<String, JsFunction> functions = new ConcurrentHashMap<>();

    /** The template function registered under the name, or null. */
    public static JsFunction getFunction(String name) {
        // ConcurrentHashMap rejects null keys, so a null name returns null instead of throwing.
        return name == null ? null : functions.get(name);
    }

    /**
     * Maps a raw pager position to an item index: in loop mode the position wraps around the
     * count (1073741825 with 3 items gives 2); without loop it is the position itself. No items
     * give 0.
     */
    public static int toItemIndex(int rawPosition, int count, boolean loop) {
        if (count <= 0) {
            return 0;
        }
        // floorMod keeps the result in 0..count-1 even below the offset: 1073741822 with 3 items
        // gives 2.
        return loop ? Math.floorMod(rawPosition - 1073741823, count) : rawPosition;
    }

    /** Whether the left number is greater than the right: whole numbers as longs, others as doubles. */
    public static boolean greaterThan(Object left, Number right) {
        // A left value that is not a Number throws ClassCastException. A null left value throws
        // NullPointerException when compared.
        Number l = (Number) left;
        // Longs above 2^53 lose precision as doubles, so whole pairs compare as longs.
        if (isWhole(l) && isWhole(right)) {
            return l.longValue() > right.longValue();
        }
        return l.doubleValue() > right.doubleValue();
    }

    /** The id of the app resource of the type ("style", "anim", "layout", "id" ...) and name, 0 if none. */
    public static int getResourceId(String type, String name) {
        // Looks up only the application's own package.
        android.content.Context context = AppContextHolder.getApplication();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The id of the view id resource of the name, 0 if none. */
    public static int viewId(String name) {
        return getResourceId("id", name);
    }

    /** The id of the layout of the name, 0 if none. */
    public static int layoutId(String name) {
        return getResourceId("layout", name);
    }

    /** The id of the drawable of the name, 0 if none. */
    public static int drawableId(String name) {
        return getResourceId("drawable", name);
    }

    /** The id of the colour of the name, 0 if none. */
    public static int colorId(String name) {
        return getResourceId("color", name);
    }

    private static boolean isWhole(Number n) {
        // BigInteger, AtomicLong and other whole types fall back to the double comparison.
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }
}
