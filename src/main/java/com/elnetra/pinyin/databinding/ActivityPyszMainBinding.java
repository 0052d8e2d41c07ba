/*
 * Holds typed references to the views of one screen layout with four image and text pairs, an ad
 * container, a nav bar and three more texts. Only the static inflate can build it. inflate creates
 * the tree from a numeric layout id without a parent, checks a fixed list of child ids, and either
 * constructs the binding or throws naming the first absent id. Fields are final and set only by
 * the constructor, and getRoot returns the inflated root.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.view.NavBar;
import com.miui.zeus.mimo.sdk.R;

/**
 * Without a bind method or a parent overload, an instance can only wrap a tree produced by
 * inflate, and the root is always created detached.
 */
public final class ActivityPyszMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsBox;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final TextView item1;

  @NonNull
  public final TextView item2;

  @NonNull
  public final TextView item3;

  @NonNull
  public final TextView item4;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  public ActivityPyszMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsBox, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView img4,
      @NonNull TextView item1, @NonNull TextView item2, @NonNull TextView item3,
      @NonNull TextView item4, @NonNull NavBar navBar, @NonNull TextView fifthText,
      @NonNull TextView sixthText, @NonNull TextView seventhText) {
    this.rootView = rootView;
    this.adsBox = adsBox;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.navBar = navBar;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Gives back the inflated root, the same object that was cast to ConstraintLayout in inflate.
    return rootView;
  }

  @NonNull
  public static ActivityPyszMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater returns the layout's root, and the root's layout_ attributes
    // get no LayoutParams until it is added to a container.
    View rootView = inflater.inflate(2131492903, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check jumps out of this labeled block past the return. The throw after the block
    // runs only then, with id holding the last value assigned.
    missingId: {
      id = 2131296332;
      FrameLayout adsBox = ViewBindings.findChildViewById(rootView, id);
      if (adsBox == null) {
        break missingId;
      }

      id = 2131296573;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = 2131296574;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = 2131296575;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = 2131296576;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = 2131296589;
      TextView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = 2131296590;
      TextView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = 2131296591;
      TextView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = 2131296592;
      TextView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = 2131296895;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = 2131296946;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // The scroll view's id comes from an R class rather than a literal. The view is required to
      // exist but is not handed to the constructor.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The TextView found here must be present, but it is not among the constructor arguments.
      id = 2131297093;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131297121;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      // seventhText's id is read from the androidx.media R class. A missing view there fails in
      // the same way as the numeric ids.
      id = androidx.media.R.id.title;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = 2131297242;
      // These last two checks keep nothing and only require that their views exist. Since they run
      // after everything else, they are reported only when every earlier view was found.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297243;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all fifteen lookups have succeeded.
      return new ActivityPyszMainBinding((ConstraintLayout) rootView, adsBox, img1,
          img2, img3, img4, item1, item2, item3, item4,
          navBar, fifthText, sixthText, seventhText);
    }
    // Turns the failing numeric id into its resource name for the message. Example: if img3 is
    // missing, the loop of checks stops there, img4 onward are never looked up, and the exception
    // names img3's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
