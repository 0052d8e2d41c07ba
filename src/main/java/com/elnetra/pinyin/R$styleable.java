package com.elnetra.pinyin;

public final class R$styleable {
    /**
     * Each array lists attribute ids in a fixed order, so attribute lookups index into these
     * positions and reordering them shifts every index.
     */
    public static final int[] NavBar = new int[]{2130903374, 2130903909, 2130903910, 2130903914, 2130903916, 2130903919, 2130903997, 2130903998, 2130903999, 2130904001};
    public static final int[] shadowAttrs = new int[]{2130903617};
}
