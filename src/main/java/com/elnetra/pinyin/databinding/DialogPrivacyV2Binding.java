package com.elnetra.pinyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding with no view fields and no factory methods; getRoot returns null.
 */
public final class DialogPrivacyV2Binding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
