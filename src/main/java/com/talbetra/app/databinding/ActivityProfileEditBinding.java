/*
 * Gives typed access to the activity_profile_edit layout: a LinearLayout root with three Button,
 * three EditText and three ProgressBar children, plus a toolbar include held as its own
 * LayoutToolbarSecondBinding. inflate creates the tree and hands it to bind. bind looks up each
 * child by id in the order of the fields, binds the include through
 * LayoutToolbarSecondBinding.bind, and only then builds the object. A child that cannot be found
 * stops binding at that point with a NullPointerException that names the child's resource id.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;

public final class ActivityProfileEditBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts to LinearLayout, so the layout's top element must be that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEmailEdit;

  @NonNull
  public final Button btnMobileEdit;

  @NonNull
  public final Button btnNameEdit;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtMobile;

  @NonNull
  public final EditText edtName;

  /**
   * A nested binding rather than a bare view. The views inside the toolbar are reached through
   * that object's own fields.
   */
  @NonNull
  public final LayoutToolbarSecondBinding layoutToolbar;

  @NonNull
  public final ProgressBar progressEmail;

  @NonNull
  public final ProgressBar progressMobile;

  @NonNull
  public final ProgressBar progressName;

  /**
   * Private, so instances come only from bind, and only after every argument has passed its null
   * check.
   */
  private ActivityProfileEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnEmailEdit,
      @NonNull Button btnMobileEdit, @NonNull Button btnNameEdit, @NonNull EditText edtEmail,
      @NonNull EditText edtMobile, @NonNull EditText edtName,
      @NonNull LayoutToolbarSecondBinding layoutToolbar, @NonNull ProgressBar progressEmail,
      @NonNull ProgressBar progressMobile, @NonNull ProgressBar progressName) {
    this.rootView = rootView;
    this.btnEmailEdit = btnEmailEdit;
    this.btnMobileEdit = btnMobileEdit;
    this.btnNameEdit = btnNameEdit;
    this.edtEmail = edtEmail;
    this.edtMobile = edtMobile;
    this.edtName = edtName;
    this.layoutToolbar = layoutToolbar;
    this.progressEmail = progressEmail;
    this.progressMobile = progressMobile;
    this.progressName = progressName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place getRoot() in a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand only when asked. That means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileEditBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched for, so the code after the block can report exactly
    // which view was missing. The block is left only by the return or by a break.
    missingId: {
      id = R.id.btnEmailEdit;
      Button btnEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailEdit == null) {
        break missingId;
      }

      id = R.id.btnMobileEdit;
      Button btnMobileEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileEdit == null) {
        break missingId;
      }

      id = R.id.btnNameEdit;
      Button btnNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnNameEdit == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtMobile;
      EditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      // Only the include's own id is checked here. Its inner views are resolved by
      // LayoutToolbarSecondBinding.bind. That call runs before the three progress bars are looked
      // up.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarSecondBinding binding_layoutToolbar = LayoutToolbarSecondBinding.bind(layoutToolbar);

      id = R.id.progressEmail;
      ProgressBar progressEmail = ViewBindings.findChildViewById(rootView, id);
      if (progressEmail == null) {
        break missingId;
      }

      id = R.id.progressMobile;
      ProgressBar progressMobile = ViewBindings.findChildViewById(rootView, id);
      if (progressMobile == null) {
        break missingId;
      }

      id = R.id.progressName;
      ProgressBar progressName = ViewBindings.findChildViewById(rootView, id);
      if (progressName == null) {
        break missingId;
      }

      return new ActivityProfileEditBinding((LinearLayout) rootView, btnEmailEdit, btnMobileEdit,
          btnNameEdit, edtEmail, edtMobile, edtName, binding_layoutToolbar, progressEmail,
          progressMobile, progressName);
    }
    // Reached only by a break. For example, if every view up to progressEmail was found but
    // progressMobile was not, id is R.id.progressMobile and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
