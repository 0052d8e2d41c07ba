// Stand-in for the Pangle Lottie fork's L: trace sections (a = begin, b = end) when tracing is on.
package com.bytedance.adsdk.lottie;

import android.os.Trace;

public final class o_2 {
    public static boolean traceEnabled;
    private static int depth;

    public static void a(String section) {
        if (traceEnabled) {
            depth++;
            Trace.beginSection(section);
        }
    }

    public static float b() {
        if (!traceEnabled || depth == 0) {
            return 0f;
        }
        depth--;
        Trace.endSection();
        return 0f;
    }
}
