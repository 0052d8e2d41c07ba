/*
 * Wraps the root, nav bar, RecyclerView and title text of one list layout. The inflate overloads
 * create the tree and hand its root to bind. bind checks the three children in a fixed order and
 * either passes them to the constructor or throws an exception naming the first id it could not
 * find.
 */
package com.elnetra.pinyin.databinding;

import com.elnetra.pinyin.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.elnetra.pinyin.view.NavBar;

/**
 * Binding for a list screen with a nav bar, list and title, built by inflate or bind.
 */
public final class ActivityPyszListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView listTitle;

  /**
   * Stores the four views as given. Non-null arguments are guaranteed only when the binding comes
   * from bind, because bind constructs only after every lookup succeeds.
   */
  public ActivityPyszListBinding(@NonNull ConstraintLayout rootView, @NonNull NavBar navBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPyszListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attach, so the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPyszListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root instead of the parent, while a
    // non-null parent still provides LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_pysz_list, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, and it requires a non-null parent; a null parent
      // here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static ActivityPyszListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The title is checked last. When several views are missing, only the earliest in this order
      // (navBar, recyclerView, listTitle) is named in the message.
      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException even though all
      // three children were found.
      return new ActivityPyszListBinding((ConstraintLayout) rootView, navBar, recyclerView, listTitle);
    }
    // Only reached via a break, with id holding the failed lookup's value. getResourceName
    // converts it to a readable name and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
