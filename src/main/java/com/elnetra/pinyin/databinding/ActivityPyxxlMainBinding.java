package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnetra.pinyin.view.NavBar;

/**
 * Binding with four frames and three text views. The frames all share one type, so their
 * constructor positions decide which field each lands in.
 */
public final class ActivityPyxxlMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout frameFour;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Frame order in this signature is not their field order, because frameFour comes after
   * titleText. Callers must follow the parameter list, not the field names.
   */
  public ActivityPyxxlMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo,
      @NonNull FrameLayout frameThree, @NonNull NavBar navBar, @NonNull TextView titleText,
      @NonNull FrameLayout frameFour, @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.navBar = navBar;
    this.titleText = titleText;
    this.frameFour = frameFour;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
