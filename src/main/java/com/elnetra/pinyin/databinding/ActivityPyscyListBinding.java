/*
 * Binds the activity_pyscy_list layout to four typed fields: the ConstraintLayout root, a NavBar,
 * a RecyclerView and a title TextView. Each inflate overload builds the tree and passes its root
 * to bind. bind checks the three children in order and constructs the binding only when every one
 * is found, which upholds the NonNull fields.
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

public final class ActivityPyscyListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final NavBar navBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;

    /**
     * The casts are to each parameter's declared type and never fail. Nulls pass straight through,
     * so bind is the path that keeps every field non-null.
     */
    public ActivityPyscyListBinding(@NonNull ConstraintLayout rootView, @NonNull NavBar navBar, @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
        this.rootView = (ConstraintLayout)rootView;
        this.navBar = (NavBar)navBar;
        this.recyclerView = (RecyclerView)recyclerView;
        this.titleText = (TextView)titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ActivityPyscyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPyscyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflated root is what bind receives. With attachToParent true,
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pyscy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static ActivityPyscyListBinding bind(@NonNull View rootView) {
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

      // titleText is checked last, so it is reported only when the NavBar and the RecyclerView
      // were both found.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Any root type other than ConstraintLayout fails this cast with ClassCastException.
      return new ActivityPyscyListBinding((ConstraintLayout) rootView, navBar, recyclerView, titleText);
    }
    // For example, with only the RecyclerView missing, id holds R.id.recyclerView and the message
    // ends in id/recyclerView after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
