// Stand-in for the Pangle template SDK's expression operators: text and priority (ud(); 5 binds
// tightest, 0 for the ternary marks).
package com.bytedance.adsdk.ud.ud.gg;

public enum fu implements gg {
    MULTI("*", 5), DIVISION("/", 5), MOD("%", 5),
    PLUS("+", 4), MINUS("-", 4),
    GT(">", 3), GT_EQ(">=", 3), LT("<", 3), LT_EQ("<=", 3), EQ("==", 3), NOT_EQ("!=", 3),
    DOUBLE_AMP("&&", 2),
    DOUBLE_BAR("||", 1),
    QUESTION("?", 0), COLON(":", 0);

    private final String text;
    private final int priority;

    fu(String text, int priority) {
        this.text = text;
        this.priority = priority;
    }

    public static boolean i(Object type) {
        return type instanceof fu;
    }

    @Override
    public String i() {
        return text;
    }

    public int ud() {
        return priority;
    }
}
