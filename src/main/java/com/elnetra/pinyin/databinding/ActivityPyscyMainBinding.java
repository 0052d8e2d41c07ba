/*
 * Holds typed references to the views of one screen layout, and can only be built through the
 * static inflate method. inflate creates the view tree from a numeric layout id with no parent,
 * then checks a fixed sequence of child ids. If every child is found, it passes the found views to
 * the constructor; otherwise it throws, naming the first id that was absent. The constructor only
 * stores its arguments and getRoot hands back the root, so each field is set once and keeps that
 * value for the binding's lifetime.
 */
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
 * There is no bind method and no overload taking a parent, so an instance can only wrap a tree
 * that inflate itself created.
 */
public final class ActivityPyscyMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsBox;

  @NonNull
  public final TextView box1;

  @NonNull
  public final TextView box2;

  @NonNull
  public final TextView box3;

  @NonNull
  public final TextView box4;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final TextView py1;

  @NonNull
  public final TextView py2;

  @NonNull
  public final TextView py3;

  @NonNull
  public final TextView py4;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  public ActivityPyscyMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsBox, @NonNull TextView box1,
      @NonNull TextView box2, @NonNull TextView box3, @NonNull TextView box4,
      @NonNull NavBar navBar, @NonNull TextView py1, @NonNull TextView py2,
      @NonNull TextView py3, @NonNull TextView py4, @NonNull RecyclerView recyclerView,
      @NonNull TextView ninthText, @NonNull TextView tenthText) {
    this.rootView = rootView;
    this.adsBox = adsBox;
    this.box1 = box1;
    this.box2 = box2;
    this.box3 = box3;
    this.box4 = box4;
    this.navBar = navBar;
    this.py1 = py1;
    this.py2 = py2;
    this.py3 = py3;
    this.py4 = py4;
    this.recyclerView = recyclerView;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same object inflate created and cast, i.e. the top of the tree an activity would
    // use as its content.
    return rootView;
  }

  @NonNull
  public static ActivityPyscyMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false makes the inflater return the layout's own root. With no
    // parent to build LayoutParams from, the root's layout_ attributes are not applied until it is
    // added to a container.
    View rootView = inflater.inflate(2131492900, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed check breaks out of this labeled block and skips the return, so leaving the block
    // normally is the only way to reach the throw. id still holds the value assigned just before
    // the failing lookup.
    missingId: {
      id = 2131296332;
      FrameLayout adsBox = ViewBindings.findChildViewById(rootView, id);
      if (adsBox == null) {
        break missingId;
      }

      id = 2131296377;
      // Nothing is stored from this check. The view only has to exist, and if it is absent the
      // whole inflate fails just as it would for a stored field.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131296386;
      TextView box1 = ViewBindings.findChildViewById(rootView, id);
      if (box1 == null) {
        break missingId;
      }

      id = 2131296387;
      TextView box2 = ViewBindings.findChildViewById(rootView, id);
      if (box2 == null) {
        break missingId;
      }

      id = 2131296388;
      TextView box3 = ViewBindings.findChildViewById(rootView, id);
      if (box3 == null) {
        break missingId;
      }

      id = 2131296389;
      TextView box4 = ViewBindings.findChildViewById(rootView, id);
      if (box4 == null) {
        break missingId;
      }

      id = 2131296895;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = 2131296909;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = 2131296956;
      TextView py1 = ViewBindings.findChildViewById(rootView, id);
      if (py1 == null) {
        break missingId;
      }

      id = 2131296957;
      TextView py2 = ViewBindings.findChildViewById(rootView, id);
      if (py2 == null) {
        break missingId;
      }

      id = 2131296958;
      TextView py3 = ViewBindings.findChildViewById(rootView, id);
      if (py3 == null) {
        break missingId;
      }

      id = 2131296959;
      TextView py4 = ViewBindings.findChildViewById(rootView, id);
      if (py4 == null) {
        break missingId;
      }

      // This id and the title id further down are read from R classes instead of literal numbers,
      // but each lookup behaves the same way as the others.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297001;
      // This is a ConstraintLayout somewhere below the root. It is a separate view from the root
      // that the constructor receives.
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = 2131297093;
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
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. If it is not, a
      // ClassCastException is thrown after all lookups have passed, instead of the missing-view
      // error.
      return new ActivityPyscyMainBinding((ConstraintLayout) rootView, adsBox, box1,
          box2, box3, box4, navBar, py1, py2, py3, py4,
          recyclerView, ninthText, tenthText);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown. Example: if box2 is absent, id
    // holds box2's value, box3 and later views are never checked, and the message names box2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
