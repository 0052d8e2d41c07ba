package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnetra.pinyin.view.NavBar;

/**
 * A binding holding a root layout, a frame, an inner ConstraintLayout, a LinearLayout, a NavBar
 * and a RecyclerView.
 */
public final class ActivityKbpdMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final NavBar navBar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * rootView and contentLayout share a type, so passing them in the wrong order still compiles
     * but binds the wrong views.
     */
    public ActivityKbpdMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout linearLayout, @NonNull NavBar navBar, @NonNull RecyclerView recyclerView) {
        this.rootView = (ConstraintLayout)rootView;
        this.frameLayout = (FrameLayout)frameLayout;
        this.contentLayout = (ConstraintLayout)contentLayout;
        this.linearLayout = (LinearLayout)linearLayout;
        this.navBar = (NavBar)navBar;
        this.recyclerView = (RecyclerView)recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
