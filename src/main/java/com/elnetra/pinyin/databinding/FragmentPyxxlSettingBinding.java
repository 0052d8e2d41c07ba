/*
 * Gives typed access to R.layout.fragment_pyxxl_setting. inflate builds the layout, and bind
 * resolves the minusText, fontSizeText and plusText children by id before the constructor stores
 * them with the LinearLayout root. The ids are written in camel case (R.id.minusText), so an id in
 * the layout must keep exactly that spelling to be found.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;

/**
 * Binds R.layout.fragment_pyxxl_setting: the font size (fontSizeText, in tenths) between its minus and
 * plus buttons.
 */
public final class FragmentPyxxlSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView minusText;

  @NonNull
  public final TextView fontSizeText;

  @NonNull
  public final TextView plusText;

  public FragmentPyxxlSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView minusText, @NonNull TextView fontSizeText, @NonNull TextView plusText) {
    this.rootView = rootView;
    this.minusText = minusText;
    this.fontSizeText = fontSizeText;
    this.plusText = plusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPyxxlSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPyxxlSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent without being attached, so it gets parent's layout
    // params. bind still receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_pyxxl_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static FragmentPyxxlSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.minusText;
      TextView minusText = ViewBindings.findChildViewById(rootView, id);
      if (minusText == null) {
        break missingId;
      }

      id = R.id.fontSizeText;
      TextView fontSizeText = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeText == null) {
        break missingId;
      }

      id = R.id.plusText;
      TextView plusText = ViewBindings.findChildViewById(rootView, id);
      if (plusText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new FragmentPyxxlSettingBinding((LinearLayout) rootView, minusText, fontSizeText, plusText);
    }
    // id still holds the last id tried. For example, if minusText is found but fontSizeText is
    // not, the message names fontSizeText as a package:type/name string from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
