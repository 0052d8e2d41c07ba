package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views for the grade screen. getRoot returns the constructor's rootView, and callers
 * pass every view in.
 */
public final class ActivityTxpyGradeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textGrade;

  public ActivityTxpyGradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textGrade) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textGrade = textGrade;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
