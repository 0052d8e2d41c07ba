/*
 * Wraps the root, an ad container, an inner ConstraintLayout, a nav bar and a RecyclerView of one
 * layout. inflate builds the tree, attaches it only when asked, and hands the root to bind. bind
 * checks the four children in order and constructs the binding, or throws naming the first id it
 * could not find.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;
import com.elnetra.pinyin.view.NavBar;

/**
 * Fields are final and written only in the constructor, so a binding always refers to the same
 * views.
 */
public final class ActivitySmbBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsBox;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * constraintLayout is distinct from rootView, and only rootView is returned by getRoot.
   */
  public ActivitySmbBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsBox, @NonNull ConstraintLayout constraintLayout,
      @NonNull NavBar navBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adsBox = adsBox;
    this.constraintLayout = constraintLayout;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmbBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's own root. A non-null parent
    // still shapes that root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_smb, parent, false);
    if (attachToParent) {
      // Attaching by hand requires a non-null parent; true with a null parent throws
      // NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static ActivitySmbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These lookups use underscore-style ids, and each must exist below the root. The first one
      // missing ends the block, and later ids are not checked.
      id = R.id.ads_box;
      FrameLayout adsBox = ViewBindings.findChildViewById(rootView, id);
      if (adsBox == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, in addition to the inner one
      // found by id. A different root type throws ClassCastException.
      return new ActivitySmbBinding((ConstraintLayout) rootView, adsBox, constraintLayout, navBar, recyclerView);
    }
    // Converts the failing id into its resource name. Example: if nav_bar is missing, ads_box and
    // constraint_layout were already found, recycler_view is never checked, and the message names
    // nav_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
