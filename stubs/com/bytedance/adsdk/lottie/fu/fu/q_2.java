// Stand-in for the Pangle Lottie fork's Layer model: a layer's name and its text document.
package com.bytedance.adsdk.lottie.fu.fu;

import com.bytedance.adsdk.lottie.p_2;

public class q_2 {
    public String name;
    public p_2 text;
}
