// Stand-in for the Pangle Lottie fork's TextDelegate: replaces a layer's text by a set text.
package com.bytedance.adsdk.lottie;

import java.util.HashMap;
import java.util.Map;

public class s_2 {
    public final Map<String, String> replacements = new HashMap<>();

    /** The text to show for the input text: its replacement, or the input itself. */
    public String i(String input) {
        String replacement = replacements.get(input);
        return replacement != null ? replacement : input;
    }
}
