// Stand-in for the Pangle template SDK's expression symbol type: a symbol token's text (i()).
// i(Object) tells a symbol that may not stand in a flat token list (any symbol that is not an
// operator of fu).
package com.bytedance.adsdk.ud.ud.gg;

import app.expr.type.ResultType;

public interface gg extends ResultType {
    String i();

    static boolean i(Object type) {
        return type instanceof gg && !(type instanceof fu);
    }
}
