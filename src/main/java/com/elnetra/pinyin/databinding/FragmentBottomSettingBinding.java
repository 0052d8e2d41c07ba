/*
 * Holds typed references to the four child views and the ConstraintLayout root of
 * R.layout.fragment_bottom_setting. Either inflate builds the tree from the layout and hands its
 * root to bind. bind looks up each child by id and passes them all to the constructor, and getRoot
 * then returns that root. The fields are final and set once, so each binding belongs to exactly
 * one inflated tree.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;

/**
 * Settings sheet of the character table: pinyin size buttons and label, and the radical switch.
 */
public final class FragmentBottomSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView minusText;

  @NonNull
  public final TextView pySizeText;

  @NonNull
  public final TextView plusText;

  @NonNull
  public final ImageView pianpanSwitch;

  public FragmentBottomSettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView minusText, @NonNull TextView pySizeText, @NonNull TextView plusText, @NonNull ImageView pianpanSwitch) {
    this.rootView = rootView;
    this.minusText = minusText;
    this.pySizeText = pySizeText;
    this.plusText = plusText;
    this.pianpanSwitch = pianpanSwitch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent. It still returns the layout's own root, which bind needs, and attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.fragment_bottom_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static FragmentBottomSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.minus_text;
      TextView minusText = ViewBindings.findChildViewById(rootView, id);
      if (minusText == null) {
        break missingId;
      }

      id = R.id.py_size_text;
      TextView pySizeText = ViewBindings.findChildViewById(rootView, id);
      if (pySizeText == null) {
        break missingId;
      }

      id = R.id.plus_text;
      TextView plusText = ViewBindings.findChildViewById(rootView, id);
      if (plusText == null) {
        break missingId;
      }

      id = R.id.pianpan_switch;
      ImageView pianpanSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pianpanSwitch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new FragmentBottomSettingBinding((ConstraintLayout) rootView, minusText, pySizeText, plusText, pianpanSwitch);
    }
    // For example, if minus_text is found but py_size_text is not, id still holds
    // R.id.py_size_text. getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
