// Stand-in for the Mimo SDK's shared Gson (com.miui.zeus.mimo.sdk.utils.GsonHolder): b() gives the
// wrapper whose b/c read JSON and h writes it.
package com.miui.zeus.mimo.sdk.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class GsonHolder {
    private static final GsonHolder INSTANCE = new GsonHolder();
    private final Gson gson = new Gson();

    public static GsonHolder b() {
        return INSTANCE;
    }

    public <T> T b(Class<T> cls, String json) {
        return gson.fromJson(json, cls);
    }

    public <T> T c(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String h(Object obj) {
        return gson.toJson(obj);
    }
}
