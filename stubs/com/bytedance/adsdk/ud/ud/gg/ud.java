// Stand-in for the Pangle template SDK's expression call kind.
package com.bytedance.adsdk.ud.ud.gg;

import app.expr.type.ResultType;

public enum ud implements ResultType {
    METHOD
}
