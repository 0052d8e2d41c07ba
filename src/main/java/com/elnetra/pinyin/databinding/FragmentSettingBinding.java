package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnetra.pinyin.view.NavBar;

/**
 * Holds the views of the settings layout. Every field is final and set once in the constructor, so
 * a binding never switches to other views.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView arrowImage;

  public FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull NavBar navBar, @NonNull ImageView iconImage,
      @NonNull TextView valueText, @NonNull ImageView arrowImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.navBar = navBar;
    this.iconImage = iconImage;
    this.valueText = valueText;
    this.arrowImage = arrowImage;
  }

  /**
   * Returns the same ConstraintLayout that was passed to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
