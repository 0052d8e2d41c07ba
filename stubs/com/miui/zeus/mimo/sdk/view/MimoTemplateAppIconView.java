// Stand-in for the Mimo SDK's app icon of a template (com.miui.zeus.mimo.sdk.view.MimoTemplateAppIconView):
// an ImageView made for a flipper, showing the icon file with rounded corners.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.utils.BitmapUtil;

public class MimoTemplateAppIconView extends ImageView {
    public MimoTemplateAppIconView(Context context) {
        super(context);
    }

    /** A new icon view for the flipper. */
    public static MimoTemplateAppIconView a(ViewFlipper flipper) {
        return new MimoTemplateAppIconView(flipper.getContext());
    }

    /** Shows the icon file with the corner radius. */
    public void a(String path, int radius) {
        setImageBitmap(BitmapUtil.getRoundedCornerBitmap(path == null ? null : BitmapFactory.decodeFile(path),
                radius, BitmapUtil.HalfType.ALL));
    }
}
