/*
 * Holds typed references to the views of the sheet_pay_result layout: a LinearLayout root
 * containing one Button and two TextViews. The constructor is private, so the only way to get an
 * instance is bind, reached directly or through inflate. bind returns a binding only after finding
 * btnOk, txtText and txtTitle.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;

public final class SheetPayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView txtText;

  @NonNull
  public final TextView txtTitle;

  private SheetPayResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull TextView txtText, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.txtText = txtText;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the LinearLayout root; a non-null parent only
    // provides its layout params here.
    View root = inflater.inflate(R.layout.sheet_pay_result, parent, false);
    if (attachToParent) {
      // addView with no index puts the sheet's root last among the parent's children, and the
      // binding still wraps that root, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPayResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The order is btnOk, txtText, txtTitle; a break after any failed lookup skips the rest, so id
    // names the failed one.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.txtText;
      TextView txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new SheetPayResultBinding((LinearLayout) rootView, btnOk, txtText, txtTitle);
    }
    // The message carries the resource name of the missing child, so a layout without txtTitle is
    // reported by its id/txtTitle name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
