/*
 * Binds the activity_kbpd_main layout to six typed fields: the ConstraintLayout root, a
 * FrameLayout, a nested ConstraintLayout, a LinearLayout, a NavBar and a RecyclerView. Callers
 * either inflate, which hands the new root to bind, or call bind on an existing root. bind checks
 * the five children in declaration order, so a binding is built only when all of them exist. The
 * instance keeps references only; it adds no state or behavior beyond getRoot.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;
import com.elnetra.pinyin.view.NavBar;

public final class ActivityKbpdMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsBox;

  @NonNull
  public final ConstraintLayout kbpdConstraintLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the views without any checks, so a binding made directly with null arguments breaks the
   * NonNull promise that bind keeps.
   */
  public ActivityKbpdMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsBox, @NonNull ConstraintLayout kbpdConstraintLayout, @NonNull LinearLayout linearLayout, @NonNull NavBar navBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adsBox = adsBox;
    this.kbpdConstraintLayout = kbpdConstraintLayout;
    this.linearLayout = linearLayout;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKbpdMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKbpdMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind; a parent, when
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_kbpd_main, parent, false);
    // attachToParent true with a null parent throws NullPointerException at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static ActivityKbpdMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adsBox;
      FrameLayout adsBox = ViewBindings.findChildViewById(rootView, id);
      if (adsBox == null) {
        break missingId;
      }

      id = R.id.kbpdConstraintLayout;
      // kbpdConstraintLayout is a nested ConstraintLayout found by id, separate from the root.
      ConstraintLayout kbpdConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (kbpdConstraintLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityKbpdMainBinding((ConstraintLayout) rootView, adsBox, kbpdConstraintLayout, linearLayout, navBar, recyclerView);
    }
    // For example, if adsBox and kbpdConstraintLayout are found but linearLayout is not, id holds
    // R.id.linearLayout, so the message names it and navBar and recyclerView are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
