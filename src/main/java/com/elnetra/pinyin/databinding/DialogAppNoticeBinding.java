/*
 * Wraps the root ConstraintLayout and three required text views of R.layout.dialog_app_notice.
 * inflate creates the tree, optionally attaches it to parent, and gives it to bind. bind finds
 * btn_copy, message and title in that order and builds the binding only if all three exist.
 * Otherwise it throws a NullPointerException that names the first missing id.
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
 * Binds R.layout.dialog_app_notice: the notice title, its message and its action button.
 */
public final class DialogAppNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Three TextView parameters in a row; their order must match bind's call or the fields point at
   * the wrong views.
   */
  public DialogAppNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCopy,
      @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_app_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static DialogAppNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The id is androidx.media's R.id.title rather than one from this app's R; only its integer
      // value is compared, so the layout's title view must carry that id.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogAppNoticeBinding((ConstraintLayout) rootView, btnCopy, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
