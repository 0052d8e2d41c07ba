package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A binding for the login screen holding a root layout, two images and two texts.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView actionText;

    /**
     * The image and text arguments alternate in type, so swapping logoImage with iconImage, or
     * titleText with actionText, still compiles.
     */
    public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage, @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView actionText) {
        this.rootView = (ConstraintLayout)rootView;
        this.logoImage = (ImageView)logoImage;
        this.titleText = (TextView)titleText;
        this.iconImage = (ImageView)iconImage;
        this.actionText = (TextView)actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
