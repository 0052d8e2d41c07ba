// Stand-in for the Pangle template SDK's expression value kinds.
package com.bytedance.adsdk.ud.ud.gg;

import app.expr.type.ResultType;

public enum e_2 implements ResultType {
    NUMBER, OPERATOR_RESULT, CONSTANT, VARIABLE
}
