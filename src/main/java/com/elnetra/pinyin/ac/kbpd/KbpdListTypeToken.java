package com.elnetra.pinyin.ac.kbpd;

import app.bean.KbpdBean;

import java.util.List;

import reflect.TypeHelper;

/**
 * Captures the full generic type List of KbpdBean subtypes so it survives erasure for whatever
 * consumes a TypeHelper.
 */
public final class KbpdListTypeToken extends TypeHelper<List<? extends KbpdBean>> {
}
