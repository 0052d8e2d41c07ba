/*
 * Declares an empty final class with no fields or methods.
 */
package com.elnetra.pinyin.csj_ads;

public final class R$animator {}
