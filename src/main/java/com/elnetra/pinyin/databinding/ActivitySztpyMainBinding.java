/*
 * Gathers the views of R.layout.activity_sztpy_main into one object of public final fields.
 * inflate builds the tree with no parent, then looks up each required id among the root's
 * descendants in a fixed order. Only when every lookup succeeds does it call the constructor,
 * which just stores the views. The first id that cannot be found ends the lookups and becomes a
 * NullPointerException naming that id. There is no bind(View) and no inflate that takes a parent,
 * so the root returned by getRoot always comes out detached.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;
import com.elnetra.pinyin.view.NavBar;

/**
 * Every field is final and assigned once in the constructor, so a binding never changes after it
 * is built.
 */
public final class ActivitySztpyMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The layout's root carries the id rootLayout, so this is the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout adsBox;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from the view with id recycler_view taken from a dependency's R class, not from this
   * app's R.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final TextView subtitleText;

  /**
   * Filled from the view found under androidx.media's R.id.text.
   */
  @NonNull
  public final TextView textContent;

  /**
   * Filled from the view found under androidx.media's R.id.title.
   */
  @NonNull
  public final TextView titleLabel;

  public ActivitySztpyMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsBox, @NonNull LinearLayout inputLayout, @NonNull NavBar navBar,
      @NonNull TextView titleText, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView secondRecyclerView, @NonNull TextView subtitleText,
      @NonNull TextView textContent, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.adsBox = adsBox;
    this.inputLayout = inputLayout;
    this.navBar = navBar;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.subtitleText = subtitleText;
    this.textContent = textContent;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySztpyMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflater returns the layout's root detached and without
    // LayoutParams from any parent.
    View rootView = inflater.inflate(R.layout.activity_sztpy_main, null, false);
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ads_box;
      // findChildViewById searches only the root's descendants, never the root itself, and if an
      // id repeats it returns the first match in child order.
      FrameLayout adsBox = ViewBindings.findChildViewById(rootView, id);
      if (adsBox == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // This id and line3's come from androidx.media's R class, while line2 and line4 use the
      // app's own; the search compares only the integer id, so the layout's views must carry
      // exactly these ids.
      id = androidx.media.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = androidx.media.R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.miui.zeus.mimo.sdk.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secondRecyclerView;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.subContainer;
      ConstraintLayout subContainer = ViewBindings.findChildViewById(rootView, id);
      if (subContainer == null) {
        break missingId;
      }

      id = R.id.subLeft;
      TextView subLeft = ViewBindings.findChildViewById(rootView, id);
      if (subLeft == null) {
        break missingId;
      }

      id = R.id.subRight;
      TextView subRight = ViewBindings.findChildViewById(rootView, id);
      if (subRight == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = androidx.media.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here even though every lookup succeeded.
      return new ActivitySztpyMainBinding((ConstraintLayout) rootView, adsBox, inputLayout,
          navBar, titleText, recyclerView, secondRecyclerView, subtitleText, text, title);
    }
    // Reached only through a break, so id holds the first missing view; getResourceName gives its
    // package:type/entry name, so a missing navBar yields a message ending in id/navBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
