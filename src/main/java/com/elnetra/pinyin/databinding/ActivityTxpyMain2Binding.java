/*
 * Collects fourteen required child views of its layout, plus the root, into public final fields.
 * The inflate overloads create the tree and pass it to bind. bind can also wrap a tree inflated
 * some other way, as long as every id is present somewhere below the root. Binding is
 * all-or-nothing: the first id not found aborts with a NullPointerException, so bind never returns
 * a binding with a null field.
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
import com.elnetra.pinyin.view.NavBar;

/**
 * Binds R.layout.activity_txpy_main2: the unit grid in its scroll view, the submit button
 * (titleText) and the editor panel grouped by contentLayer.
 */
public final class ActivityTxpyMain2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A ConstraintLayout Layer is a helper that references other views rather than containing them;
   * rotation, scale and translation set on it are applied to the views it references.
   */
  @NonNull
  public final Layer contentLayer;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView keyboard;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Argument order must match the call in bind; four TextViews, two RecyclerViews, two
   * LinearLayouts and two plain Views share types, so swapping two of them still compiles but
   * wires the wrong views.
   */
  public ActivityTxpyMain2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView subtitleText, @NonNull RecyclerView recyclerView, @NonNull Layer contentLayer, @NonNull View dividerView, @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel, @NonNull NavBar navBar, @NonNull NestedScrollView scrollView, @NonNull RecyclerView keyboard, @NonNull View separatorView, @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
    this.contentLayer = contentLayer;
    this.dividerView = dividerView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.navBar = navBar;
    this.scrollView = scrollView;
    this.keyboard = keyboard;
    this.separatorView = separatorView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxpyMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and carries no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxpyMain2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for LayoutParams; attaching is done afterwards by addView, and
    // attachToParent true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_txpy_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static ActivityTxpyMain2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.contentLayer;
      // A Layer is a View in the hierarchy, so findChildViewById finds it by id like any other
      // child.
      Layer contentLayer = ViewBindings.findChildViewById(rootView, id);
      if (contentLayer == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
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

      id = R.id.keyboard;
      // The unchecked generic result is cast at this assignment, so a view of another class under
      // this id throws ClassCastException rather than being reported as missing.
      RecyclerView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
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

      // Requires the root itself to be a ConstraintLayout, otherwise ClassCastException; the root
      // is never searched by id, only cast.
      return new ActivityTxpyMain2Binding((ConstraintLayout) rootView, titleText, iconImage, subtitleText, recyclerView, contentLayer, dividerView, leftPanel, rightPanel, navBar, scrollView, keyboard, separatorView, primaryText, secondaryText);
    }
    // Example: if everything up to scrollView is found but keyboard is not, id is R.id.keyboard
    // and the message names keyboard; the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
