package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnetra.pinyin.view.NavBar;

/**
 * Binds fifteen views that the caller passes in. The order of the constructor parameters must
 * match the field list, or views of the same type, such as the two RecyclerViews, subLeft and
 * subRight, get swapped without any error.
 */
public final class ActivityTxpyMain2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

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
  public final LinearLayout linearLeft;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView subLeft;

  @NonNull
  public final TextView subRight;

  /**
   * Two View and two LinearLayout parameters sit next to each other here, so a wrong argument
   * order still compiles.
   */
  public ActivityTxpyMain2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerText, @NonNull ImageView imageView, @NonNull TextView infoText,
      @NonNull RecyclerView recyclerView, @NonNull Layer leftContainer, @NonNull View lineView,
      @NonNull LinearLayout linearLeft, @NonNull LinearLayout linearRight,
      @NonNull NavBar navBar, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView secondRecyclerView, @NonNull View separatorView,
      @NonNull TextView subLeft, @NonNull TextView subRight) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.imageView = imageView;
    this.infoText = infoText;
    this.recyclerView = recyclerView;
    this.leftContainer = leftContainer;
    this.lineView = lineView;
    this.linearLeft = linearLeft;
    this.linearRight = linearRight;
    this.navBar = navBar;
    this.scrollView = scrollView;
    this.secondRecyclerView = secondRecyclerView;
    this.separatorView = separatorView;
    this.subLeft = subLeft;
    this.subRight = subRight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
