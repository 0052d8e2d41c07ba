package com.bytedance.adsdk.ugeno.widget.image;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TintedImageWidgetTest {

    @Test
    public void buildTintsTheImageAndPointsItAtTheLocalFile() {
        // resolvePath is overridden to prefix /data/tpl/, so the expected URI is fixed without any
        // template files.
        TintedImageWidget widget = new TintedImageWidget(RuntimeEnvironment.getApplication()) {
            @Override
            public String resolvePath(String str) {
                return "/data/tpl/" + str;
            }
        };
        widget.i("src", "logo.png");
        widget.i("textColor", "#ff0000");
        widget.ud();

        assertEquals("local:///data/tpl/logo.png", widget.i);
        ImageView image = (ImageView) widget.q;
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), image.getColorFilter());
        assertEquals(ImageView.ScaleType.FIT_CENTER, image.getScaleType());
    }
}
