package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnetra.pinyin.view.NavBar;

/**
 * About screen binding. The scrollView field is an android.widget.ScrollView, not the
 * NestedScrollView used by other screens here.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView text;

  /**
   * name and text are both TextViews, so swapping those arguments compiles without error.
   */
  public FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull TextView name, @NonNull NavBar navBar, @NonNull ScrollView scrollView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.img = img;
    this.name = name;
    this.navBar = navBar;
    this.scrollView = scrollView;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
