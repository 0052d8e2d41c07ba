/*
 * Gives direct references to the views of the share dialog's bottom bar. inflate builds
 * R.layout.dialog_share_bottom_bar and passes the root to bind, which finds firstOption,
 * secondOption and thirdOption in that order. The first one missing raises a NullPointerException
 * naming its id; otherwise all three fields are set and non-null.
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
 * Binds R.layout.dialog_share_bottom_bar.
 */
public final class DialogShareBottomBarBinding implements ViewBinding {
  /**
   * The bar's root, cast in bind and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstOption;

  @NonNull
  public final TextView secondOption;

  @NonNull
  public final TextView thirdOption;

  /**
   * Stores the views as given; bind is where their presence is checked.
   */
  public DialogShareBottomBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstOption, @NonNull TextView secondOption, @NonNull TextView thirdOption) {
    this.rootView = rootView;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor shaped by container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only informs layout parameters; attachment happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static DialogShareBottomBarBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the message after the block names the failing view.
    int id;
    missingId: {
      id = R.id.first_option;
      // Looks among the descendants of rootView, never rootView itself.
      TextView firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.second_option;
      TextView secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.third_option;
      TextView thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }

      // Reached only when all three options exist; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogShareBottomBarBinding((ConstraintLayout) rootView, firstOption, secondOption, thirdOption);
    }
    // The resource name, ending for example in id/third_option, makes the exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
