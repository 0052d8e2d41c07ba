/*
 * Wraps the root ConstraintLayout of R.layout.activity_txpy_main and eleven required child views.
 * inflate creates the tree, optionally attaches it, and hands it to bind. bind searches the
 * descendants for each id in a fixed order and builds the binding only after all eleven are found.
 * Any absent id aborts with a NullPointerException that names it, so callers get either every view
 * or none.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;

/**
 * Binds R.layout.activity_txpy_main: the exam grid in its scroll view and the editor panel
 * (selectionPanel groups the panels, the two characters and the keyboard).
 */
public final class ActivityTxpyMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A Layer references other views rather than containing them; transforms set on it are applied
   * to each referenced view.
   */
  @NonNull
  public final Layer selectionPanel;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView keyboard;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final NestedScrollView contentScroll;

  /**
   * Arguments are stored as given, in bind's order; three TextViews, two RecyclerViews and two
   * LinearLayouts share types, so a swapped pair compiles yet binds the wrong views.
   */
  public ActivityTxpyMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull TextView headerText, @NonNull RecyclerView recyclerView, @NonNull Layer selectionPanel, @NonNull View dividerView, @NonNull RecyclerView keyboard, @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel, @NonNull TextView primaryText, @NonNull TextView secondaryText, @NonNull NestedScrollView contentScroll) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.headerText = headerText;
    this.recyclerView = recyclerView;
    this.selectionPanel = selectionPanel;
    this.dividerView = dividerView;
    this.keyboard = keyboard;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.contentScroll = contentScroll;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxpyMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxpyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for LayoutParams; when attachToParent is true it must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_txpy_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static ActivityTxpyMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconImage;
      // The generic result is cast on assignment, so a view of the wrong class under this id
      // throws ClassCastException instead of counting as missing.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectionPanel;
      Layer selectionPanel = ViewBindings.findChildViewById(rootView, id);
      if (selectionPanel == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.keyboard;
      RecyclerView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.leftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // contentScroll is looked up last, so when several views are missing the message names
      // whichever comes first here, for example keyboard rather than contentScroll.
      id = R.id.contentScroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; bind only casts it and never looks it up by id.
      return new ActivityTxpyMainBinding((ConstraintLayout) rootView, iconImage, headerText, recyclerView, selectionPanel, dividerView, keyboard, leftPanel, rightPanel, primaryText, secondaryText, contentScroll);
    }
    // getResourceName turns the failing id into its package:type/entry name; the block is left
    // only by a break, so id is always the one just looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
