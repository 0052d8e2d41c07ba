// Stand-in for the Mimo SDK's toast-bar view of the activate popup
// (com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB): the app icon, a title, open and close buttons.
package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class ActivatePopupStyleViewB extends LinearLayout {
    public final ImageView iconView;
    public final TextView titleView;
    public final Button closeButton;
    public final Button openButton;

    public ActivatePopupStyleViewB(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        openButton = new Button(context);
        openButton.setText("打开");
        closeButton = new Button(context);
        closeButton.setText("关闭");
        addView(iconView);
        addView(titleView);
        addView(openButton);
        addView(closeButton);
    }

    public static ActivatePopupStyleViewB a(Activity activity) {
        return new ActivatePopupStyleViewB(activity);
    }

    public void setImage(String iconUrl) {
        Glide.with(iconView).load(iconUrl).into(iconView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setClickCancelBtn(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void setClickOpenBtn(View.OnClickListener listener) {
        openButton.setOnClickListener(listener);
    }
}
