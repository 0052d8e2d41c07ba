/*
 * Binds the activity_kbdd_main layout to six typed fields: the ConstraintLayout root, two
 * FrameLayouts, an ImageView, a nested ConstraintLayout and a NavBar. Either inflate overload
 * builds the tree and defers to bind. bind checks the five children in declaration order and
 * constructs the binding only when all of them are found, which gives the NonNull guarantee on
 * every field.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;
import com.elnetra.pinyin.view.NavBar;

public final class ActivityKbddMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsBox;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NavBar navBar;

  public ActivityKbddMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsBox, @NonNull FrameLayout rightFrame, @NonNull ImageView imageView, @NonNull ConstraintLayout contentLayout, @NonNull NavBar navBar) {
    this.rootView = rootView;
    this.adsBox = adsBox;
    this.rightFrame = rightFrame;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKbddMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKbddMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root; a given parent only shapes
    // that root's layout params.
    View root = inflater.inflate(R.layout.activity_kbdd_main, parent, false);
    // Attaching needs a non-null parent; passing null with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static ActivityKbddMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adsBox;
      FrameLayout adsBox = ViewBindings.findChildViewById(rootView, id);
      if (adsBox == null) {
        break missingId;
      }

      id = R.id.rightFrame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // contentLayout is a nested ConstraintLayout found by id, separate from the root passed in.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityKbddMainBinding((ConstraintLayout) rootView, adsBox, rightFrame, imageView, contentLayout, navBar);
    }
    // If adsBox is present but rightFrame is missing, the message names rightFrame, and imageView
    // and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
