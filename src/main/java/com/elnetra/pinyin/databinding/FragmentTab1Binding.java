/*
 * Binds a ConstraintLayout root holding a FrameLayout named adsBox and twelve cards that all share
 * one child layout. bind finds each card by id and at once wraps it in its own
 * LayoutHomeCommonBinding, so every card exposes the same title, subtitle, icon and footer views.
 * Unlike the other screen bindings here, this class offers only bind: the caller inflates the tree
 * itself and passes in its root.
 */
package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;

public final class FragmentTab1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so a layout without it fails before any card is checked.
   */
  @NonNull
  public final FrameLayout adsBox;

  /**
   * Each card field is a nested binding rather than a View; its root is the card's
   * ConstraintLayout, as LayoutHomeCommonBinding.bind requires.
   */
  @NonNull
  public final LayoutHomeCommonBinding layout1;

  @NonNull
  public final LayoutHomeCommonBinding layout10;

  @NonNull
  public final LayoutHomeCommonBinding layout11;

  @NonNull
  public final LayoutHomeCommonBinding layout51;

  @NonNull
  public final LayoutHomeCommonBinding layout2;

  @NonNull
  public final LayoutHomeCommonBinding layout3;

  @NonNull
  public final LayoutHomeCommonBinding layout4;

  @NonNull
  public final LayoutHomeCommonBinding layout5;

  @NonNull
  public final LayoutHomeCommonBinding layout6;

  @NonNull
  public final LayoutHomeCommonBinding layout7;

  @NonNull
  public final LayoutHomeCommonBinding layout8;

  @NonNull
  public final LayoutHomeCommonBinding layout9;

  /**
   * The parameters are ordered 1, 10, 11, 51, 2, 3 and so on, not in card order. A caller passing the
   * cards in counting order would silently swap cards 2 to 4 with 10, 11 and 51, because every
   * parameter has the same type.
   */
  public FragmentTab1Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsBox, @NonNull LayoutHomeCommonBinding layout1,
      @NonNull LayoutHomeCommonBinding layout10,
      @NonNull LayoutHomeCommonBinding layout11,
      @NonNull LayoutHomeCommonBinding layout51,
      @NonNull LayoutHomeCommonBinding layout2,
      @NonNull LayoutHomeCommonBinding layout3,
      @NonNull LayoutHomeCommonBinding layout4,
      @NonNull LayoutHomeCommonBinding layout5,
      @NonNull LayoutHomeCommonBinding layout6,
      @NonNull LayoutHomeCommonBinding layout7,
      @NonNull LayoutHomeCommonBinding layout8,
      @NonNull LayoutHomeCommonBinding layout9) {
    this.rootView = rootView;
    // Each field gets the argument of the same name, so the mixed parameter order carries straight
    // through to the fields.
    this.adsBox = adsBox;
    this.layout1 = layout1;
    this.layout10 = layout10;
    this.layout11 = layout11;
    this.layout51 = layout51;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.layout9 = layout9;
  }

  /**
   * Returns the root given to the constructor, not adsBox.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static FragmentTab1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ads_box;
      FrameLayout adsBox = ViewBindings.findChildViewById(rootView, id);
      if (adsBox == null) {
        break missingId;
      }

      // Cards are checked in the order 1, 10, 11, 51, then 2 to 9. A layout missing several cards
      // reports whichever comes first in that sequence: with both layout2 and layout10 missing,
      // the error names layout10.
      id = R.id.layout1;
      // Found as a plain View, because the card's own binding, not this class, checks the card's
      // children and root type.
      View layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }
      // A card is bound as soon as it is found. If one of that card's children is missing,
      // LayoutHomeCommonBinding.bind throws with the child's id before any later card is looked
      // up.
      LayoutHomeCommonBinding binding_layout1 = LayoutHomeCommonBinding.bind(layout1);

      id = R.id.layout10;
      View layout10 = ViewBindings.findChildViewById(rootView, id);
      if (layout10 == null) {
        break missingId;
      }
      LayoutHomeCommonBinding binding_layout10 = LayoutHomeCommonBinding.bind(layout10);

      id = R.id.layout11;
      View layout11 = ViewBindings.findChildViewById(rootView, id);
      if (layout11 == null) {
        break missingId;
      }
      LayoutHomeCommonBinding binding_layout11 = LayoutHomeCommonBinding.bind(layout11);

      id = R.id.layout51;
      View layout51 = ViewBindings.findChildViewById(rootView, id);
      if (layout51 == null) {
        break missingId;
      }
      LayoutHomeCommonBinding binding_layout51 = LayoutHomeCommonBinding.bind(layout51);

      id = R.id.layout2;
      View layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }
      LayoutHomeCommonBinding binding_layout2 = LayoutHomeCommonBinding.bind(layout2);

      id = R.id.layout3;
      View layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }
      LayoutHomeCommonBinding binding_layout3 = LayoutHomeCommonBinding.bind(layout3);

      id = R.id.layout4;
      View layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }
      LayoutHomeCommonBinding binding_layout4 = LayoutHomeCommonBinding.bind(layout4);

      id = R.id.layout5;
      View layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }
      LayoutHomeCommonBinding binding_layout5 = LayoutHomeCommonBinding.bind(layout5);

      id = R.id.layout6;
      View layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }
      LayoutHomeCommonBinding binding_layout6 = LayoutHomeCommonBinding.bind(layout6);

      id = R.id.layout7;
      View layout7 = ViewBindings.findChildViewById(rootView, id);
      if (layout7 == null) {
        break missingId;
      }
      LayoutHomeCommonBinding binding_layout7 = LayoutHomeCommonBinding.bind(layout7);

      id = R.id.layout8;
      View layout8 = ViewBindings.findChildViewById(rootView, id);
      if (layout8 == null) {
        break missingId;
      }
      LayoutHomeCommonBinding binding_layout8 = LayoutHomeCommonBinding.bind(layout8);

      id = R.id.layout9;
      View layout9 = ViewBindings.findChildViewById(rootView, id);
      if (layout9 == null) {
        break missingId;
      }
      // layout9 is checked last; the binding is built only after all thirteen lookups succeed.
      LayoutHomeCommonBinding binding_layout9 = LayoutHomeCommonBinding.bind(layout9);

      // The cast needs a ConstraintLayout root; a different root type throws ClassCastException
      // instead of the missing-view error below.
      return new FragmentTab1Binding((ConstraintLayout) rootView, adsBox, binding_layout1, binding_layout10, binding_layout11, binding_layout51, binding_layout2, binding_layout3, binding_layout4, binding_layout5, binding_layout6, binding_layout7, binding_layout8, binding_layout9);
    }
    // Reached only after a break; id still holds the last id tried, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name, for example Missing required view
    // with ID: com.elnetra.pinyin:id/layout51.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
