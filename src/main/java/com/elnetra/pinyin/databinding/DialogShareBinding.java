/*
 * Gives direct references to the share dialog's views. inflate builds R.layout.dialog_share and
 * passes the root to bind, which looks up the inner layout, the three text views, the two images
 * and the action button in that order. The first view not found raises a NullPointerException with
 * its resource name; when all seven exist the binding is built, so its fields are never null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;

/**
 * Binds R.layout.dialog_share.
 */
public final class DialogShareBinding implements ViewBinding {
  /**
   * Root of the dialog layout, cast in bind and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout inside the root that holds the dialog body.
   */
  @NonNull
  public final ConstraintLayout shareDialogLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView stageCount;

  @NonNull
  public final TextView levelCount;

  @NonNull
  public final ImageView qrcodeImage;

  @NonNull
  public final ImageView miniProgramCode;

  @NonNull
  public final TextView actionButton;

  /**
   * Keeps the views as passed; only bind checks that each one exists.
   */
  public DialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout shareDialogLayout, @NonNull TextView title, @NonNull TextView stageCount, @NonNull TextView levelCount, @NonNull ImageView qrcodeImage, @NonNull ImageView miniProgramCode, @NonNull TextView actionButton) {
    this.rootView = rootView;
    this.shareDialogLayout = shareDialogLayout;
    this.title = title;
    this.stageCount = stageCount;
    this.levelCount = levelCount;
    this.qrcodeImage = qrcodeImage;
    this.miniProgramCode = miniProgramCode;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only guides layout parameters; the root is
    // added below on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.share_dialog_layout;
      // The search covers the descendants of rootView only; the root itself is never matched.
      ConstraintLayout shareDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareDialogLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.stage_count;
      TextView stageCount = ViewBindings.findChildViewById(rootView, id);
      if (stageCount == null) {
        break missingId;
      }

      id = R.id.level_count;
      TextView levelCount = ViewBindings.findChildViewById(rootView, id);
      if (levelCount == null) {
        break missingId;
      }

      id = R.id.qrcode_image;
      ImageView qrcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.mini_program_code;
      ImageView miniProgramCode = ViewBindings.findChildViewById(rootView, id);
      if (miniProgramCode == null) {
        break missingId;
      }

      // Last of the seven lookups; passing it leads straight to the constructor call.
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new DialogShareBinding((ConstraintLayout) rootView, shareDialogLayout, title, stageCount, levelCount, qrcodeImage, miniProgramCode, actionButton);
    }
    // getResourceName gives a name such as one ending in id/qrcode_image, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
