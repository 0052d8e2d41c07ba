package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the main screen views that the caller passes in. Same-typed parameters must be passed in
 * field order, because the compiler cannot catch a swap among TextViews, RecyclerViews or
 * LinearLayouts.
 */
public final class ActivityTxpyMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Layer leftContainer;

  @NonNull
  public final View lineView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final LinearLayout linearLeft;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final TextView subLeft;

  @NonNull
  public final TextView subRight;

  /**
   * Every argument is stored as given. No lookup or check happens here.
   */
  public ActivityTxpyMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView,
      @NonNull TextView infoText, @NonNull RecyclerView recyclerView,
      @NonNull Layer leftContainer, @NonNull View lineView,
      @NonNull RecyclerView secondRecyclerView, @NonNull LinearLayout linearLeft,
      @NonNull LinearLayout linearRight, @NonNull TextView subLeft, @NonNull TextView subRight) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.infoText = infoText;
    this.recyclerView = recyclerView;
    this.leftContainer = leftContainer;
    this.lineView = lineView;
    this.secondRecyclerView = secondRecyclerView;
    this.linearLeft = linearLeft;
    this.linearRight = linearRight;
    this.subLeft = subLeft;
    this.subRight = subRight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
