/*
 * Gives direct references to the dialog's three text views. inflate builds R.layout.dialog_success
 * and passes the root to bind, which finds tvTitle, tvSubtitle and tvLeft in that order. The first
 * missing view raises a NullPointerException naming its id; otherwise the binding is built with
 * every field non-null.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;

/**
 * Binds R.layout.dialog_success, the matching game's level-cleared dialog.
 */
public final class DialogSuccessBinding implements ViewBinding {
  /**
   * The dialog's root, cast in bind and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvLeft;

  /**
   * Keeps the views as passed; existence is checked only in bind.
   */
  public DialogSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no container layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only informs layout parameters; the root is added below
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static DialogSuccessBinding bind(@NonNull View rootView) {
    // Set before each lookup; the code after the block uses it for the error message.
    int id;
    missingId: {
      id = R.id.tvTitle;
      // Searches the descendants of rootView; the root itself is never returned.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root of another type than ConstraintLayout
      // throws ClassCastException here.
      return new DialogSuccessBinding((ConstraintLayout) rootView, tvTitle, tvSubtitle, tvLeft);
    }
    // getResourceName gives a name such as one ending in id/tvLeft for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
