package com.elnetra.pinyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnetra.pinyin.view.NavBar;

/**
 * Binding with a nav bar and one RecyclerView. It has no inflate method here, so an instance
 * exists only through the constructor.
 */
public final class ActivityPyszGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the given views as they are, without null checks, despite the annotations.
   */
  public ActivityPyszGridBinding(@NonNull ConstraintLayout rootView, @NonNull NavBar navBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
