/*
 * Gives direct references to the tab screen's views. inflate builds R.layout.activity_tabs and
 * hands the root to bind, which looks up the container and then tab1Button to tab4Button in order.
 * A missing view stops the search and raises a NullPointerException naming its id; otherwise the
 * binding is built with all five view fields non-null.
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

/**
 * Binds R.layout.activity_tabs: the fragment container and the four bottom tab buttons.
 */
public final class ActivityTabsBinding implements ViewBinding {
  /**
   * The layout's root, cast from the view passed to bind and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The frame the layout reserves for fragment content, kept apart from the tab buttons.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView tab1Button;

  @NonNull
  public final TextView tab2Button;

  @NonNull
  public final TextView tab3Button;

  @NonNull
  public final TextView tab4Button;

  public ActivityTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer,
      @NonNull TextView tab1Button,
      @NonNull TextView tab2Button,
      @NonNull TextView tab3Button,
      @NonNull TextView tab4Button) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tab1Button = tab1Button;
    this.tab2Button = tab2Button;
    this.tab3Button = tab3Button;
    this.tab4Button = tab4Button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root takes no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes the layout parameters; attaching happens
    // below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static ActivityTabsBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that the message after the block can name the view that
    // failed.
    int id;
    missingId: {
      id = R.id.fragment_container;
      // Searches the descendants of rootView, skipping rootView itself; null means no view with
      // this id exists under it.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tab1_button;
      TextView tab1Button = ViewBindings.findChildViewById(rootView, id);
      if (tab1Button == null) {
        break missingId;
      }

      id = R.id.tab2_button;
      TextView tab2Button = ViewBindings.findChildViewById(rootView, id);
      if (tab2Button == null) {
        break missingId;
      }

      id = R.id.tab3_button;
      TextView tab3Button = ViewBindings.findChildViewById(rootView, id);
      if (tab3Button == null) {
        break missingId;
      }

      id = R.id.tab4_button;
      TextView tab4Button = ViewBindings.findChildViewById(rootView, id);
      if (tab4Button == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityTabsBinding((ConstraintLayout) rootView, fragmentContainer, tab1Button, tab2Button, tab3Button, tab4Button);
    }
    // getResourceName yields a name of the form package:id/entry, such as one ending in
    // id/tab2_button, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
