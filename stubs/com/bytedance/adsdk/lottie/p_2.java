// Stand-in for the Pangle Lottie fork's DocumentData: box size (a, b), text (f) and styled
// ranges (i).
package com.bytedance.adsdk.lottie;

import java.util.List;

public class p_2 {
    public float a;
    public float b;
    public String f;
    public List<a_2> i;

    /** A styled range: start a, count b, text colours c/d, background e, size f, weight g (0 bold),
     *  bottom margin h, alignment i. */
    public static class a_2 {
        public int a;
        public int b;
        public String c;
        public String d;
        public String e;
        public float f;
        public int g;
        public int h;
        public String i;
    }
}
