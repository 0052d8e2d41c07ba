package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnetra.pinyin.view.NavBar;

/**
 * A binding holding a root layout, two frames, an image, an inner layout and a NavBar;
 * contentLayout is a second ConstraintLayout, not the root.
 */
public final class ActivityKbddMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final NavBar navBar;

    /**
     * The two ConstraintLayout arguments share a type, so swapping rootView and contentLayout
     * compiles but binds the wrong views.
     */
    public ActivityKbddMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame, @NonNull ImageView imageView, @NonNull ConstraintLayout contentLayout, @NonNull NavBar navBar) {
        this.rootView = (ConstraintLayout)rootView;
        this.leftFrame = (FrameLayout)leftFrame;
        this.rightFrame = (FrameLayout)rightFrame;
        this.imageView = (ImageView)imageView;
        this.contentLayout = (ConstraintLayout)contentLayout;
        this.navBar = (NavBar)navBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
