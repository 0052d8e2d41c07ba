/*
 * Holds the shared default style, created once by the style factory.
 */
package ad.config;

import style.StyleSet;

public final class DefaultConfig {
    public static final StyleSet.Style defaultStyle = StyleSet.Factory.createDefault();
}
