package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnetra.pinyin.view.NavBar;

/**
 * Binding whose root and inner layout are both ConstraintLayout. Passing them in the wrong order
 * still compiles.
 */
public final class ActivitySmbBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * innerLayout is distinct from rootView, and only rootView is returned by getRoot.
   */
  public ActivitySmbBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout innerLayout,
      @NonNull NavBar navBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.innerLayout = innerLayout;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
