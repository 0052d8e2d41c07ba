package com.elnetra.pinyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnetra.pinyin.view.NavBar;

/**
 * A binding holding a root layout, a NavBar and one RecyclerView.
 */
public final class ActivityKbpdBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final NavBar navBar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Arguments are stored as given, so every view must already be found and non-null.
     */
    public ActivityKbpdBinding(@NonNull ConstraintLayout rootView, @NonNull NavBar navBar, @NonNull RecyclerView recyclerView) {
        this.rootView = (ConstraintLayout)rootView;
        this.navBar = (NavBar)navBar;
        this.recyclerView = (RecyclerView)recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
