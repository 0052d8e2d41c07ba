// Stand-in for the Pangle template SDK's ugeno component: a template node that owns one view.
package com.bytedance.adsdk.ugeno.component;

import android.view.View;

public class UgenoComponent {
    private final View view;

    public UgenoComponent(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
