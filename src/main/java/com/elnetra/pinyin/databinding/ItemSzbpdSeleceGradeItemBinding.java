/*
 * Binds item_szbpd_selece_grade_item, a ConstraintLayout root with one TextView, titleText.
 * inflate builds the views and calls bind. bind either finds title_text and returns the binding,
 * or throws NullPointerException naming that id.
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

public final class ItemSzbpdSeleceGradeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  public ItemSzbpdSeleceGradeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSzbpdSeleceGradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the row is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSzbpdSeleceGradeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attach false makes inflate return the row itself for bind; attachToParent true adds
    // the row to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_szbpd_selece_grade_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static ItemSzbpdSeleceGradeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemSzbpdSeleceGradeItemBinding((ConstraintLayout) rootView, titleText);
    }
    // Only title_text can reach this point, so the message always names it, as in
    // com.elnetra.pinyin:id/title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
