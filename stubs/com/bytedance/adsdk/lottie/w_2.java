// Stand-in for the Pangle Lottie fork's LottieDrawable: holds the text delegate (field o).
package com.bytedance.adsdk.lottie;

public class w_2 {
    public s_2 o;
}
