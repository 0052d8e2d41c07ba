/*
 * Binds the root of R.layout.fragment_clear to its NavBar and one TextView. inflate creates the
 * tree, attaches it only on request, and passes it to bind. bind requires nav_bar and title_text
 * below the root and otherwise throws a NullPointerException naming the missing id.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;
import com.elnetra.pinyin.view.NavBar;

public final class FragmentClearBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the views unchecked; bind is what guarantees both were found.
   */
  public FragmentClearBinding(@NonNull ConstraintLayout rootView, @NonNull NavBar navBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used for LayoutParams, and addView then needs it non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static FragmentClearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_bar;
      // The generic result is cast here, so a view under nav_bar that is not a NavBar throws
      // ClassCastException instead of counting as missing.
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casts the root; any root class other than ConstraintLayout throws ClassCastException.
      return new FragmentClearBinding((ConstraintLayout) rootView, navBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
