/*
 * Wraps an already inflated tree: there is no inflate method, so callers inflate the layout
 * themselves and pass its root to bind. bind requires err_book_option1, err_book_option2 and
 * err_book_option3 among the root's descendants. It casts the root to ConstraintLayout and stores
 * all four views in final fields.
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
 * Binds R.layout.dialog_err_book_sztpy_diff: the three difficulty options offered before the sztpy error-book exercise.
 */
public final class DialogErrBookSztpyDiffBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errBookOption1;

  @NonNull
  public final TextView errBookOption2;

  @NonNull
  public final TextView errBookOption3;

  /**
   * The three options are stored in the order given; bind passes them as 1, 2, 3, matching their
   * ids.
   */
  public DialogErrBookSztpyDiffBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errBookOption1,
      @NonNull TextView errBookOption2,
      @NonNull TextView errBookOption3) {
    this.rootView = rootView;
    this.errBookOption1 = errBookOption1;
    this.errBookOption2 = errBookOption2;
    this.errBookOption3 = errBookOption3;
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
  public static DialogErrBookSztpyDiffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.err_book_option1;
      TextView errBookOption1 = ViewBindings.findChildViewById(rootView, id);
      if (errBookOption1 == null) {
        break missingId;
      }

      id = R.id.err_book_option2;
      TextView errBookOption2 = ViewBindings.findChildViewById(rootView, id);
      if (errBookOption2 == null) {
        break missingId;
      }

      id = R.id.err_book_option3;
      TextView errBookOption3 = ViewBindings.findChildViewById(rootView, id);
      if (errBookOption3 == null) {
        break missingId;
      }

      // If the root passed in is not a ConstraintLayout, this cast throws ClassCastException even
      // though all three options were found.
      return new DialogErrBookSztpyDiffBinding((ConstraintLayout) rootView, errBookOption1, errBookOption2, errBookOption3);
    }
    // Example: a root whose tree lacks err_book_option2 reports that id, and err_book_option3 is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
