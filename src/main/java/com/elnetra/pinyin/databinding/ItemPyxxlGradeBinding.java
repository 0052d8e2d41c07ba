/*
 * Binds the item_pyxxl_grade layout, whose ConstraintLayout root holds a ProgressBar and three
 * TextViews. inflate turns the layout into views and calls bind. bind finds progressBar,
 * gradeText, title and titleText by id in that order and throws naming the first one absent. Here
 * title and titleText are two separate views with their own ids, so code that sets text must pick
 * the right field.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;

public final class ItemPyxxlGradeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView gradeText;

  /**
   * A separate view from titleText, found by the id title rather than titleText.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleText;

  public ItemPyxxlGradeBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull TextView gradeText, @NonNull TextView title, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.gradeText = gradeText;
    this.title = title;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPyxxlGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the item is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPyxxlGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false keeps the returned view the item's own root; attachToParent true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.item_pyxxl_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static ItemPyxxlGradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.gradeText;
      TextView gradeText = ViewBindings.findChildViewById(rootView, id);
      if (gradeText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; otherwise it throws ClassCastException.
      return new ItemPyxxlGradeBinding((ConstraintLayout) rootView, progressBar, gradeText, title, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
