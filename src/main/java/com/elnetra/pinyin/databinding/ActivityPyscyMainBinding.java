package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.view.NavBar;
import com.miui.zeus.mimo.sdk.R;

/**
 * Holds the views of one inflated layout. Each field is assigned once in the constructor and never
 * reassigned, so it keeps the view that was found when the binding was built.
 */
public final class ActivityPyscyMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  /**
   * Arguments must follow the order that inflate passes them. Many parameters share the TextView
   * type, so a swapped pair still compiles but binds the wrong view to a field.
   */
  public ActivityPyscyMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull NavBar navBar, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull TextView seventhText, @NonNull TextView eighthText, @NonNull RecyclerView recyclerView,
      @NonNull TextView ninthText, @NonNull TextView tenthText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.navBar = navBar;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.recyclerView = recyclerView;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPyscyMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false. The caller must add getRoot() to a container
    // or set it as content, or the views never appear.
    View rootView = inflater.inflate(2131492900, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any null lookup breaks out of this labeled block with id still holding the failing ID. The
    // code after the block turns that ID into the error message, so id must be assigned before
    // each lookup.
    missingId: {
      id = 2131296332;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // This child must exist but is not kept in a field. The check only makes inflation fail when
      // the layout lacks it.
      id = 2131296377;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131296386;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131296387;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131296388;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131296389;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131296895;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = 2131296909;
      // Also required and then dropped, so no field gives access to this scroll container.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = 2131296956;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131296957;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131296958;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = 2131296959;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297001;
      // Required as a descendant but not stored. The binding's rootView is the inflated root, not
      // this layout.
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = 2131297093;
      // Required, then discarded after the check.
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131297121;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = 2131297143;
      // Another required child that is only checked for presence.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      // The cast assumes the inflated top element is a ConstraintLayout. If it is not, a
      // ClassCastException is thrown here even after every lookup has passed.
      return new ActivityPyscyMainBinding((ConstraintLayout) rootView, frameContainer, firstText,
          secondText, thirdText, fourthText, navBar, fifthText, sixthText, seventhText, eighthText,
          recyclerView, ninthText, tenthText);
    }
    // Reached only through a break, so id names the first missing view. getResourceName throws
    // Resources.NotFoundException for an ID outside the resource table, and that exception
    // replaces this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
