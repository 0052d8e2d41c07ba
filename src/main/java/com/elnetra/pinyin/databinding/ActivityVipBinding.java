package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnetra.pinyin.view.NavBar;

/**
 * Binding for the VIP screen. The field named root is an ImageView and is separate from rootView,
 * which getRoot returns.
 */
public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView desTitle;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ImageView root;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final TextView tvVip;

  /**
   * The des and desTitle TextViews are adjacent parameters, so passing them the other way round
   * still compiles.
   */
  public ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView des,
      @NonNull TextView desTitle, @NonNull FrameLayout frameLayout, @NonNull NavBar navBar,
      @NonNull ImageView root, @NonNull TextView tvApp, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.des = des;
    this.desTitle = desTitle;
    this.frameLayout = frameLayout;
    this.navBar = navBar;
    this.root = root;
    this.tvApp = tvApp;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
