/*
 * Binds one home card: a ConstraintLayout root holding a separator, an icon, a shadow view, a
 * subtitle, a footer ConstraintLayout and a title. bind looks up the children by numeric and R ids
 * in a fixed order and throws with the name of the first missing id. The root itself fills
 * rootView, contentLayout and itemLayout. FragmentTab1Binding calls bind once per card, so each
 * card on that screen gets its own instance.
 */
package com.elnetra.pinyin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Never looked up by id; bind passes the root here, so this field is the card itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The whole card, which takes the taps; the same object as contentLayout and the root.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  public LayoutHomeCommonBinding(@NonNull ConstraintLayout rootView, @NonNull View separatorView,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout contentLayout,
      @NonNull View shadowView, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.separatorView = separatorView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.shadowView = shadowView;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    // itemLayout copies rootView rather than taking a parameter, so it always equals the root
    // given to the constructor.
    this.itemLayout = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCommonBinding bind(@NonNull View rootView) {
    // id holds the resource id of the first child that could not be found
    int id;
    missingId: {
      id = 2131296369;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131296572;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Taken from the root by a cast, not searched for, because the child lookup only looks below
      // the root. A root of another type throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131297038;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = 2131297087;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297132;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentLayout.
      return new LayoutHomeCommonBinding(contentLayout, separatorView, iconImage, contentLayout,
          shadowView, subtitleText, footerLayout, titleText);
    }
    // id is the last value assigned before the break; a missing subtitle, for example, reports the
    // id set just above its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
