package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnetra.pinyin.view.NavBar;

/**
 * Same as the grid binding plus a titleText, which comes last in the constructor.
 */
public final class ActivityPyscyListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final NavBar navBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments are stored as given, so every view must already be found and non-null.
     */
    public ActivityPyscyListBinding(@NonNull ConstraintLayout rootView, @NonNull NavBar navBar, @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
        this.rootView = (ConstraintLayout)rootView;
        this.navBar = (NavBar)navBar;
        this.recyclerView = (RecyclerView)recyclerView;
        this.titleText = (TextView)titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
