package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root, a constraint Group and a frame container. The Group controls the visibility of
 * views it references, not of the frame.
 */
public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Fields are stored as given, without checks.
   */
  public ActivityStartBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.group = group;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
