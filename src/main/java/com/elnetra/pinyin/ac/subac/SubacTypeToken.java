/*
 * Exposes PinyinAllData as the type argument of a TypeHelper subclass.
 */
package com.elnetra.pinyin.ac.subac;

import app.bean.PinyinAllData;

import reflect.TypeHelper;

public final class SubacTypeToken extends TypeHelper<PinyinAllData> {
}
