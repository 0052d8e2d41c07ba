/*
 * Turns a template colour string into an ARGB int, handling rgba() and short hex itself and
 * passing every other form to Color.parseColor.
 */
package app.ui.util;

import android.graphics.Color;

/**
 * Colour values of templates: "#RGB", "#RRGGBB", "#AARRGGBB" or "rgba(r,g,b,a)" with alpha 0 to 1.
 */
public final class ColorParser {

    public static int parseColor(String value) {
        String color = value.trim();
        if (color.startsWith("rgba(") && color.endsWith(")")) {
            String[] parts = color.substring(5, color.length() - 1).split(",");
            // Alpha 0.5 gives round(127.5) = 128; fewer than four comma-separated parts throw.
            int alpha = Math.round(Float.parseFloat(parts[3].trim()) * 255);
            return Color.argb(alpha, Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()));
        }
        if (color.length() == 4 && color.charAt(0) == '#') {
            // #RGB doubles each digit.
            char r = color.charAt(1), g = color.charAt(2), b = color.charAt(3);
            // For example, "#f0a" becomes "#ff00aa".
            color = "#" + r + r + g + g + b + b;
        }
        // Forms it does not know throw IllegalArgumentException.
        return Color.parseColor(color);
    }
}
