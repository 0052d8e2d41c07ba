/*
 * Wraps a caller-inflated tree and has no inflate method of its own. bind finds agree,
 * no_login_app and not_agree below the root in that order, casts the root to ConstraintLayout and
 * stores the views. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;

/**
 * Binds R.layout.dialog_privacy: the consent text with its two links, and the agree and disagree buttons.
 */
public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView noLoginApp;

  @NonNull
  public final TextView notAgree;

  /**
   * agree, noLoginApp and notAgree are all TextViews, so only the argument order in bind keeps
   * each on the right view.
   */
  public DialogPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agree,
      @NonNull TextView noLoginApp,
      @NonNull TextView notAgree) {
    this.rootView = rootView;
    this.agree = agree;
    this.noLoginApp = noLoginApp;
    this.notAgree = notAgree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is never matched, only its descendants, so an agree id on the root would
      // count as missing.
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.no_login_app;
      TextView noLoginApp = ViewBindings.findChildViewById(rootView, id);
      if (noLoginApp == null) {
        break missingId;
      }

      id = R.id.not_agree;
      TextView notAgree = ViewBindings.findChildViewById(rootView, id);
      if (notAgree == null) {
        break missingId;
      }

      return new DialogPrivacyBinding((ConstraintLayout) rootView, agree, noLoginApp, notAgree);
    }
    // Example: with agree present but no_login_app missing, the message names no_login_app.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
