/*
 * Wraps the root of R.layout.fragment_about and its five required children: a NavBar, an
 * ImageView, two TextViews and a ScrollView. inflate creates and optionally attaches the tree,
 * then bind looks up each id below the root in order. The binding is built only after all five are
 * found. A missing id stops the search and is reported by resource name in a NullPointerException.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;
import com.elnetra.pinyin.view.NavBar;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * The view under debug_layout must be a ScrollView; bind's assignment casts it, so a view of
   * another class there throws ClassCastException.
   */
  @NonNull
  public final ScrollView debugLayout;

  @NonNull
  public final TextView bodyText;

  /**
   * Stores the six arguments in bind's order; titleText and bodyText are both TextViews, so
   * swapping them still compiles.
   */
  public FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull NavBar navBar, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull ScrollView debugLayout, @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.debugLayout = debugLayout;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is only for LayoutParams; with attachToParent true it must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.debug_layout;
      ScrollView debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, never searched by id; another root class throws
      // ClassCastException.
      return new FragmentAboutBinding((ConstraintLayout) rootView, navBar, iconImage, titleText, debugLayout, bodyText);
    }
    // Example: without debug_layout, id stays R.id.debug_layout and body_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
