package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnetra.pinyin.view.NavBar;

/**
 * A view binding for the error-book screen that holds twelve views, one per constructor argument.
 */
public final class ActivityErrBookBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final Layer groupLayer;
    @NonNull
    public final NavBar navBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView emptyText;

    /**
     * Every argument is marked NonNull and stored as given, so the caller must have found every
     * view before constructing this binding.
     */
    public ActivityErrBookBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView countText, @NonNull View divider, @NonNull TextView timeText, @NonNull TextView tipText, @NonNull FrameLayout contentFrame, @NonNull Layer groupLayer, @NonNull NavBar navBar, @NonNull RecyclerView recyclerView, @NonNull TextView footerText, @NonNull TextView emptyText) {
        this.rootView = (ConstraintLayout)rootView;
        this.titleText = (TextView)titleText;
        this.countText = (TextView)countText;
        this.divider = (View)divider;
        this.timeText = (TextView)timeText;
        this.tipText = (TextView)tipText;
        this.contentFrame = (FrameLayout)contentFrame;
        this.groupLayer = (Layer)groupLayer;
        this.navBar = (NavBar)navBar;
        this.recyclerView = (RecyclerView)recyclerView;
        this.footerText = (TextView)footerText;
        this.emptyText = (TextView)emptyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
