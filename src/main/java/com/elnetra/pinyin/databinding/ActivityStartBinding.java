/*
 * Wraps the root, a constraint Group and a FrameLayout container of the start screen layout.
 * inflate creates the tree and passes the root to bind. bind looks up the Group first, then the
 * container, and constructs the binding or throws naming the first missing id.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group lets one call change the visibility of all the views it references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final FrameLayout asdSplash;

  public ActivityStartBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull FrameLayout asdSplash) {
    this.rootView = rootView;
    this.group = group;
    this.asdSplash = asdSplash;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the return value as the layout's root. A parent, if given, still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group;
      // The Group is found like any other child by its id. If it is absent, the container is never
      // looked up.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.asd_splash;
      FrameLayout asdSplash = ViewBindings.findChildViewById(rootView, id);
      if (asdSplash == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and any other type makes the cast throw
      // ClassCastException.
      return new ActivityStartBinding((ConstraintLayout) rootView, group, asdSplash);
    }
    // id holds the failed lookup's value. getResourceName converts it for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
