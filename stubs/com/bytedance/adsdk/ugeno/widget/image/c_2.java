// Stand-in for the Pangle template SDK's ugeno image component: the "src" attribute is the image
// url (field i); ud() builds the image view (field q) and gives it the url as its image uri.
package com.bytedance.adsdk.ugeno.widget.image;

import android.content.Context;
import android.net.Uri;
import android.view.View;

public class c_2 {
    public final Context context;
    public String i;
    public View q;

    public c_2(Context context) {
        this.context = context;
    }

    public void i(String name, String value) {
        if ("src".equals(name)) {
            i = value;
        }
    }

    public void ud() {
        a_2 image = new a_2(context);
        if (i != null && !i.isEmpty()) {
            image.setTag(Uri.parse(i));
        }
        q = image;
    }
}
