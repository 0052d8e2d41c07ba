package com.elnetra.pinyin;

/**
 * Holds no fields, so code that references a drawable resource of this package through this class
 * does not compile.
 */
public final class R$drawable {}
