package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnetra.pinyin.view.NavBar;

/**
 * Binding for a screen with a frame, nav bar, list and two text views. firstText and secondText
 * share a type, so their order matters.
 */
public final class ActivitySzbpdMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView secondText;

  /**
   * The two TextView parameters are separated by the RecyclerView, and swapping them still
   * compiles.
   */
  public ActivitySzbpdMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull NavBar navBar, @NonNull TextView firstText,
      @NonNull RecyclerView recyclerView, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.navBar = navBar;
    this.firstText = firstText;
    this.recyclerView = recyclerView;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
