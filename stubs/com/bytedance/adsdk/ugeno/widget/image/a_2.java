// Stand-in for the Pangle template SDK's ugeno image view.
package com.bytedance.adsdk.ugeno.widget.image;

import android.content.Context;
import android.widget.ImageView;

public class a_2 extends ImageView {
    public a_2(Context context) {
        super(context);
    }
}
