package com.bytedance.adsdk.ugeno.widget.image;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import app.ui.util.ColorParser;

public abstract class TintedImageWidget extends c_2 {
    private int textColor = Color.BLACK;

    public TintedImageWidget(Context context) {
        super(context);
    }

    public abstract String resolvePath(String src);

    private String resolveLocalUrl(String src) {
        String imageDir = resolvePath(src);
        if (TextUtils.isEmpty(imageDir)) {
            return "";
        }
        return "local://" + imageDir;
    }

    @Override
    public void i(String name, String value) {
        super.i(name, value);
        if (name.equals("textColor")) {
            textColor = ColorParser.parseColor(value);
        }
    }

    @Override
    public void ud() {
        // Field i is rewritten before super.ud() runs; the tint and FIT_CENTER are applied to
        // super.q only after that call.
        this.i = resolveLocalUrl(this.i);
        super.ud();
        ((a_2) super.q).setColorFilter(textColor);
        ((a_2) super.q).setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
