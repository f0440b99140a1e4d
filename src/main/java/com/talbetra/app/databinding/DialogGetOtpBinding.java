/*
 * Gives typed access to the dialog_get_otp layout: a LinearLayout root holding an EditText, a
 * ProgressBar and three TextView children. inflate builds the tree and calls bind. bind finds each
 * child by id in field order and constructs the binding only when all five are present. Otherwise
 * it throws a NullPointerException that names the first id it could not resolve.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;

public final class DialogGetOtpBinding implements ViewBinding {
  /**
   * Root for getRoot. The cast in bind needs it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final ProgressBar progressSubmit;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtSubmit;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so every instance comes from bind with all five views found.
   */
  private DialogGetOtpBinding(@NonNull LinearLayout rootView, @NonNull EditText edtCode,
      @NonNull ProgressBar progressSubmit, @NonNull TextView txtDesc, @NonNull TextView txtSubmit,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.edtCode = edtCode;
    this.progressSubmit = progressSubmit;
    this.txtDesc = txtDesc;
    this.txtSubmit = txtSubmit;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The framework never attaches the view. It is added by hand only when asked, so parent must
    // not be null in that case.
    View root = inflater.inflate(R.layout.dialog_get_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetOtpBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it identifies the missing view.
    missingId: {
      id = R.id.edtCode;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.progressSubmit;
      ProgressBar progressSubmit = ViewBindings.findChildViewById(rootView, id);
      if (progressSubmit == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtSubmit;
      TextView txtSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogGetOtpBinding((LinearLayout) rootView, edtCode, progressSubmit, txtDesc,
          txtSubmit, txtTitle);
    }
    // For example, if edtCode and progressSubmit are found but txtDesc is not, the message carries
    // txtDesc's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
