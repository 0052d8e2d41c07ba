/*
 * Wraps six views of one screen layout: root, nav bar, two texts, a RecyclerView and an ad
 * container. inflate builds the tree and forwards the root to bind. bind finds the five children
 * in a fixed order and constructs the binding, or throws with the first absent id's name.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;
import com.elnetra.pinyin.view.NavBar;

/**
 * The public fields are final and set once, in the constructor.
 */
public final class ActivitySzbpdMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout adsBox;

  /**
   * Stores the arguments unchecked. bind passes only views it has found, but a direct caller could
   * store nulls.
   */
  public ActivitySzbpdMainBinding(@NonNull ConstraintLayout rootView, @NonNull NavBar navBar, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull RecyclerView recyclerView, @NonNull FrameLayout adsBox) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.recyclerView = recyclerView;
    this.adsBox = adsBox;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySzbpdMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySzbpdMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_szbpd_main, parent, false);
    if (attachToParent) {
      // Manual attach requires a non-null parent; true with a null parent throws
      // NullPointerException before bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static ActivitySzbpdMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check order is navBar, firstText, secondText, recyclerView, adsBox. With several views
      // missing, only the earliest is named, and later lookups are skipped.
      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ads_box;
      FrameLayout adsBox = ViewBindings.findChildViewById(rootView, id);
      if (adsBox == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type makes this cast throw
      // ClassCastException.
      return new ActivitySzbpdMainBinding((ConstraintLayout) rootView, navBar, firstText, secondText, recyclerView, adsBox);
    }
    // Example: if only ads_box is missing, the four earlier lookups succeed and the message names
    // ads_box. getResourceName throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
