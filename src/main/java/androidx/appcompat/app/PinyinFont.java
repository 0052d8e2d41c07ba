package androidx.appcompat.app;

import android.content.res.Resources;
import android.graphics.Typeface;

import com.elnetra.pinyin.R;

/**
 * The pinyin font of the fill-in exam (R.font.hanyiwentao); Resources.getFont needs API 26.
 */
public final class PinyinFont {
    private PinyinFont() {
    }

    public static Typeface load(Resources resources) {
        // Throws Resources.NotFoundException when the font resource cannot be loaded.
        return resources.getFont(R.font.hanyiwentao);
    }
}
