/*
 * Builds a cell button in one step. inflate creates the layout from a numeric resource id with no
 * parent, then finds its six children, in a fixed order: a divider, a ShadowViewPyxxl and four
 * TextViews. If all are present it returns a binding over the ConstraintLayout root; otherwise it
 * throws naming the first id not found. Unlike the other bindings here, this class has no separate
 * bind and no overload that takes a parent.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.view.ShadowViewPyxxl;

public final class LayoutPyxxlCellButtonBinding implements ViewBinding {
  /**
   * Named rootLayout rather than rootView; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView downText;

  @NonNull
  public final ShadowViewPyxxl shadowView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView upText;

  @NonNull
  public final TextView valueText;

  public LayoutPyxxlCellButtonBinding(@NonNull ConstraintLayout rootLayout, @NonNull View dividerView,
      @NonNull TextView downText, @NonNull ShadowViewPyxxl shadowView,
      @NonNull TextView labelText, @NonNull TextView upText,
      @NonNull TextView valueText) {
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.downText = downText;
    this.shadowView = shadowView;
    this.labelText = labelText;
    this.upText = upText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutPyxxlCellButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is created detached and without container layout params;
    // callers add it themselves.
    View rootView = inflater.inflate(2131492992, null, false);
    // id holds the resource id of the first child that could not be found
    int id;
    missingId: {
      id = 2131296363;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131296955;
      TextView downText = ViewBindings.findChildViewById(rootView, id);
      if (downText == null) {
        break missingId;
      }

      id = 2131297038;
      // The lookup checks only the id. If the view found here is of another class, the typed
      // assignment throws ClassCastException.
      ShadowViewPyxxl shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = 2131297201;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.up;
      TextView upText = ViewBindings.findChildViewById(rootView, id);
      if (upText == null) {
        break missingId;
      }

      id = 2131297272;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Casts the inflated root; a layout root that is not a ConstraintLayout throws
      // ClassCastException.
      return new LayoutPyxxlCellButtonBinding((ConstraintLayout) rootView, dividerView, downText,
          shadowView, labelText, upText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
