package com.elnetra.pinyin;

/**
 * Holds no fields, so code that references an attribute resource of this package through this
 * class does not compile.
 */
public final class R$attr {}
