package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the tab layout's container frame and twelve instances of the shared home card binding.
 */
public final class FragmentTab1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LayoutHomeCommonBinding commonItem1;

  @NonNull
  public final LayoutHomeCommonBinding commonItem10;

  @NonNull
  public final LayoutHomeCommonBinding commonItem11;

  @NonNull
  public final LayoutHomeCommonBinding commonItem12;

  @NonNull
  public final LayoutHomeCommonBinding commonItem2;

  @NonNull
  public final LayoutHomeCommonBinding commonItem3;

  @NonNull
  public final LayoutHomeCommonBinding commonItem4;

  @NonNull
  public final LayoutHomeCommonBinding commonItem5;

  @NonNull
  public final LayoutHomeCommonBinding commonItem6;

  @NonNull
  public final LayoutHomeCommonBinding commonItem7;

  @NonNull
  public final LayoutHomeCommonBinding commonItem8;

  @NonNull
  public final LayoutHomeCommonBinding commonItem9;

  /**
   * The parameters are ordered 1, 10, 11, 12, 2, 3 and so on, not 1 to 12. A caller passing the
   * cards in counting order would silently swap cards 2 to 4 with 10 to 12, because every
   * parameter has the same type.
   */
  public FragmentTab1Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull LayoutHomeCommonBinding commonItem1,
      @NonNull LayoutHomeCommonBinding commonItem10,
      @NonNull LayoutHomeCommonBinding commonItem11,
      @NonNull LayoutHomeCommonBinding commonItem12,
      @NonNull LayoutHomeCommonBinding commonItem2,
      @NonNull LayoutHomeCommonBinding commonItem3,
      @NonNull LayoutHomeCommonBinding commonItem4,
      @NonNull LayoutHomeCommonBinding commonItem5,
      @NonNull LayoutHomeCommonBinding commonItem6,
      @NonNull LayoutHomeCommonBinding commonItem7,
      @NonNull LayoutHomeCommonBinding commonItem8,
      @NonNull LayoutHomeCommonBinding commonItem9) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.commonItem1 = commonItem1;
    this.commonItem10 = commonItem10;
    this.commonItem11 = commonItem11;
    this.commonItem12 = commonItem12;
    this.commonItem2 = commonItem2;
    this.commonItem3 = commonItem3;
    this.commonItem4 = commonItem4;
    this.commonItem5 = commonItem5;
    this.commonItem6 = commonItem6;
    this.commonItem7 = commonItem7;
    this.commonItem8 = commonItem8;
    this.commonItem9 = commonItem9;
  }

  /**
   * Returns the root given to the constructor, not frameContainer.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
