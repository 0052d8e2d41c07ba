// Stand-in for the Mimo SDK's dialog view of the activate popup
// (com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA): a title with cancel and open buttons.
package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivatePopupStyleViewA extends LinearLayout {
    public final TextView titleView;
    public final Button cancelButton;
    public final Button openButton;

    public ActivatePopupStyleViewA(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        openButton = new Button(context);
        openButton.setText("打开");
        addView(titleView);
        addView(cancelButton);
        addView(openButton);
    }

    public static ActivatePopupStyleViewA a(Activity activity) {
        return new ActivatePopupStyleViewA(activity);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setClickCancelBtn(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setClickOpenBtn(View.OnClickListener listener) {
        openButton.setOnClickListener(listener);
    }
}
