package com.elnetra.pinyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Has no fields, and getRoot returns null, so this binding supplies no view to attach.
 */
public final class ActivitySubBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
