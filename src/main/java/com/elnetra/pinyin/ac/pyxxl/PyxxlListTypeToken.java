/*
 * Pins the generic type List of PyBean subtypes through a TypeHelper subclass.
 */
package com.elnetra.pinyin.ac.pyxxl;

import app.bean.PyBean;

import java.util.List;

import reflect.TypeHelper;

public final class PyxxlListTypeToken extends TypeHelper<List<? extends PyBean>> {
}
