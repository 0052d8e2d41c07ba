/*
 * Holds typed references to the sixteen child views of R.layout.fragment_tab4 plus its
 * ConstraintLayout root. inflate turns the layout into a view tree and passes the root to bind.
 * bind resolves each child by id in a fixed order and hands all of them to the constructor, and
 * getRoot returns the root. Three of the children are typed as ConstraintLayout and two as
 * RecyclerView. The two Group fields are ConstraintLayout helpers whose visibility setting is
 * applied to the views they reference.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;

/**
 * Binds R.layout.fragment_tab4: the login and VIP area, the three error-book entries with their counts, and the two lists.
 */
public final class FragmentTab4Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView headerButton;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView nameText;

  /**
   * bind assigns the found view to this declared type, so a view of another class under
   * pyscy_book_button fails with ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout pyscyBookButton;

  @NonNull
  public final TextView pyscyCountText;

  @NonNull
  public final ConstraintLayout pyszBookButton;

  @NonNull
  public final TextView pyszCountText;

  /**
   * Only the view itself is bound; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView secondaryRecyclerView;

  @NonNull
  public final ConstraintLayout sztpyBookButton;

  @NonNull
  public final TextView sztpyCountText;

  /**
   * A ConstraintLayout Group is found by id like any other child, so the layout must contain a
   * helper with this id or bind throws.
   */
  @NonNull
  public final Group userGroup;

  @NonNull
  public final TextView vipButton;

  @NonNull
  public final Group vipGroup;

  @NonNull
  public final TextView vipLabel;

  /**
   * Only assigns the given references; it is bind that makes sure none of them is null before
   * calling this.
   */
  public FragmentTab4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage,
      @NonNull ImageView headerButton,
      @NonNull TextView loginButton,
      @NonNull TextView nameText,
      @NonNull ConstraintLayout pyscyBookButton,
      @NonNull TextView pyscyCountText,
      @NonNull ConstraintLayout pyszBookButton,
      @NonNull TextView pyszCountText,
      @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView secondaryRecyclerView,
      @NonNull ConstraintLayout sztpyBookButton,
      @NonNull TextView sztpyCountText,
      @NonNull Group userGroup,
      @NonNull TextView vipButton,
      @NonNull Group vipGroup,
      @NonNull TextView vipLabel) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.headerButton = headerButton;
    this.loginButton = loginButton;
    this.nameText = nameText;
    this.pyscyBookButton = pyscyBookButton;
    this.pyscyCountText = pyscyCountText;
    this.pyszBookButton = pyszBookButton;
    this.pyszCountText = pyszCountText;
    this.recyclerView = recyclerView;
    this.secondaryRecyclerView = secondaryRecyclerView;
    this.sztpyBookButton = sztpyBookButton;
    this.sztpyCountText = sztpyCountText;
    this.userGroup = userGroup;
    this.vipButton = vipButton;
    this.vipGroup = vipGroup;
    this.vipLabel = vipLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTab4Binding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root is detached and has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTab4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with parent but not attached, so the root gets layout params from parent while bind
    // still gets the layout's own root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static FragmentTab4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the exception names the
      // first in this sequence. For example, avatar_image is reported before header_button.
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.header_button;
      ImageView headerButton = ViewBindings.findChildViewById(rootView, id);
      if (headerButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.pyscy_book_button;
      ConstraintLayout pyscyBookButton = ViewBindings.findChildViewById(rootView, id);
      if (pyscyBookButton == null) {
        break missingId;
      }

      id = R.id.pyscy_count_text;
      TextView pyscyCountText = ViewBindings.findChildViewById(rootView, id);
      if (pyscyCountText == null) {
        break missingId;
      }

      id = R.id.pysz_book_button;
      ConstraintLayout pyszBookButton = ViewBindings.findChildViewById(rootView, id);
      if (pyszBookButton == null) {
        break missingId;
      }

      id = R.id.pysz_count_text;
      TextView pyszCountText = ViewBindings.findChildViewById(rootView, id);
      if (pyszCountText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secondary_recycler_view;
      RecyclerView secondaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.sztpy_book_button;
      ConstraintLayout sztpyBookButton = ViewBindings.findChildViewById(rootView, id);
      if (sztpyBookButton == null) {
        break missingId;
      }

      id = R.id.sztpy_count_text;
      TextView sztpyCountText = ViewBindings.findChildViewById(rootView, id);
      if (sztpyCountText == null) {
        break missingId;
      }

      // The Group helper is looked up exactly as the leaf views are and is cast to Group on
      // assignment.
      id = R.id.user_group;
      Group userGroup = ViewBindings.findChildViewById(rootView, id);
      if (userGroup == null) {
        break missingId;
      }

      id = R.id.vip_button;
      TextView vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      id = R.id.vip_group;
      Group vipGroup = ViewBindings.findChildViewById(rootView, id);
      if (vipGroup == null) {
        break missingId;
      }

      id = R.id.vip_label;
      TextView vipLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentTab4Binding((ConstraintLayout) rootView, avatarImage, headerButton, loginButton, nameText, pyscyBookButton, pyscyCountText, pyszBookButton, pyszCountText, recyclerView, secondaryRecyclerView, sztpyBookButton, sztpyCountText, userGroup, vipButton, vipGroup, vipLabel);
    }
    // getResourceName turns the int left in id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
