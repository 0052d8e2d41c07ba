package com.elnetra.pinyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnetra.pinyin.view.NavBar;

/**
 * Same shape as the other grade and grid bindings: a root, a nav bar and one RecyclerView, each
 * set once.
 */
public final class ActivityPyxxlGradeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * No checks are made, so a null argument surfaces only when the field is used.
   */
  public ActivityPyxxlGradeBinding(@NonNull ConstraintLayout rootView, @NonNull NavBar navBar,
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
