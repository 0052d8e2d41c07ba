package androidx.appcompat.app;

import android.content.res.Resources;
import android.graphics.Typeface;

import com.elnetra.pinyin.R;

/**
 * The pinyin font of the fill-in exam (R.font.hanyiwentao); Resources.getFont needs API 26.
 */
public final class g_2 {
    private g_2() {
    }

    public static Typeface e(Resources resources) {
        return resources.getFont(R.font.hanyiwentao);
    }
}
