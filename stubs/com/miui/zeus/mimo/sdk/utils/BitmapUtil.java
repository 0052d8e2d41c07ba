// Stand-in for the Mimo SDK's bitmap helper (com.miui.zeus.mimo.sdk.utils.BitmapUtil): rounds the corners of
// a bitmap (all of them, or the top or bottom half only).
package com.miui.zeus.mimo.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public final class BitmapUtil {
    public enum HalfType { ALL, TOP, BOTTOM }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius, HalfType type) {
        if (bitmap == null) return null;
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        if (type == HalfType.TOP) canvas.drawRect(0, bitmap.getHeight() / 2f, bitmap.getWidth(), bitmap.getHeight(), paint);
        if (type == HalfType.BOTTOM) canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight() / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return out;
    }
}
