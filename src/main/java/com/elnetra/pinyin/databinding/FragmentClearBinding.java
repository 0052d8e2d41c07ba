package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnetra.pinyin.view.NavBar;

/**
 * Binds the clear-data screen. The button is typed as a TextView, so it uses TextView's click
 * handling.
 */
public final class FragmentClearBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView clearDataButton;

  @NonNull
  public final NavBar navBar;

  public FragmentClearBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clearDataButton, @NonNull NavBar navBar) {
    this.rootView = rootView;
    this.clearDataButton = clearDataButton;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
