/*
 * Gives direct references to the agreement hint dialog's views. inflate builds
 * R.layout.dialog_vip_agreement_hint and passes the root to bind, which finds agreementText,
 * okButton and cancelButton in that order. The first one missing raises a NullPointerException
 * naming its id; when all three exist the binding holds them, none null.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;

/**
 * Binds R.layout.dialog_vip_agreement_hint.
 */
public final class DialogVipAgreementHintBinding implements ViewBinding {
  /**
   * The dialog's root, cast in bind and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView cancelButton;

  /**
   * Stores the views as passed; bind is where each one is checked.
   */
  public DialogVipAgreementHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreementText, @NonNull TextView okButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.agreementText = agreementText;
    this.okButton = okButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipAgreementHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipAgreementHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only guides layout parameters; the root is
    // added below on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_agreement_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static DialogVipAgreementHintBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so it names the failing view after a break.
    int id;
    missingId: {
      id = R.id.agreement_text;
      // Only the descendants of rootView are searched, not rootView itself.
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new DialogVipAgreementHintBinding((ConstraintLayout) rootView, agreementText, okButton, cancelButton);
    }
    // getResourceName gives a name such as one ending in id/ok_button, so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
