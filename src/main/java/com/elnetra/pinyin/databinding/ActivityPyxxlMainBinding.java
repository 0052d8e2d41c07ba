/*
 * Wraps nine views of the game screen layout in final fields. inflate creates the tree and
 * optionally attaches it, then bind looks up eight children below the root in a fixed order. If
 * all are present the constructor stores them; otherwise the first absent id is reported in a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;
import com.elnetra.pinyin.view.NavBar;

/**
 * Binds R.layout.activity_pyxxl_main: the board (frameThree), the layer the matched cards fly
 * in (frameTwo), the tray of answer slots (frameFour), the texts and the banner box.
 */
public final class ActivityPyxxlMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsBox;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout frameFour;

  @NonNull
  public final TextView firstText;

  /**
   * title and titleText are two different views found under separate ids, R.id.title and
   * R.id.titleText.
   */
  @NonNull
  public final TextView title;

  public ActivityPyxxlMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsBox, @NonNull FrameLayout frameTwo, @NonNull FrameLayout frameThree, @NonNull NavBar navBar, @NonNull TextView titleText, @NonNull FrameLayout frameFour, @NonNull TextView firstText, @NonNull TextView title) {
    this.rootView = rootView;
    this.adsBox = adsBox;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.navBar = navBar;
    this.titleText = titleText;
    this.frameFour = frameFour;
    this.firstText = firstText;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPyxxlMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned binding's root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPyxxlMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout's root instead of parent, while a
    // non-null parent still provides LayoutParams.
    View root = inflater.inflate(R.layout.activity_pyxxl_main, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView on a null parent throws
      // NullPointerException before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static ActivityPyxxlMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these checks decides which id appears in the message. Example: with
      // frameThree and title both missing, frameThree is reported and the lookups after it never
      // run.
      id = R.id.adsBox;
      FrameLayout adsBox = ViewBindings.findChildViewById(rootView, id);
      if (adsBox == null) {
        break missingId;
      }

      id = R.id.frameTwo;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.frameThree;
      FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.frameFour;
      FrameLayout frameFour = ViewBindings.findChildViewById(rootView, id);
      if (frameFour == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise ClassCastException is thrown even though
      // all eight children were found.
      return new ActivityPyxxlMainBinding((ConstraintLayout) rootView, adsBox, frameTwo, frameThree, navBar, titleText, frameFour, firstText, title);
    }
    // Reached only through a break, with id set to the failing lookup. getResourceName throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
