/*
 * Wraps a FrameLayout root and its single TextView, title. inflate builds the item_pyxxl_list tree
 * and passes it to bind. bind finds title by id and returns the binding, or throws with that id's
 * name when it is missing.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;

/**
 * Binds R.layout.item_pyxxl_list: one level, its title on a level-list background (0 locked,
 * 1 current, 2 done).
 */
public final class ItemPyxxlListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView title;

  public ItemPyxxlListBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPyxxlListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item with no parent, leaving it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPyxxlListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false keeps inflate's return value the item's FrameLayout; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_pyxxl_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static ItemPyxxlListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting to FrameLayout means a layout with any other root class throws ClassCastException
      // here.
      return new ItemPyxxlListBinding((FrameLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
