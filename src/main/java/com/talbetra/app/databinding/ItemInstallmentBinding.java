/*
 * Binds the installment item layout, rooted in a FrameLayout, with a LinearLayout and title,
 * amount, date and pay text views. bind treats the root itself as frameBack, then finds
 * linearClick and the four text views by ID, in that order. It throws a NullPointerException
 * naming the first missing ID. Success yields one binding whose fields stay fixed for its
 * lifetime.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;

public final class ItemInstallmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root; bind fills it by casting rather than by lookup.
   */
  @NonNull
  public final FrameLayout frameBack;

  @NonNull
  public final LinearLayout linearClick;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtPay;

  @NonNull
  public final TextView txtTitle;

  private ItemInstallmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameBack,
      @NonNull LinearLayout linearClick, @NonNull TextView txtAmount, @NonNull TextView txtDate,
      @NonNull TextView txtPay, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.frameBack = frameBack;
    this.linearClick = linearClick;
    this.txtAmount = txtAmount;
    this.txtDate = txtDate;
    this.txtPay = txtPay;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstallmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate always creates the tree without attaching it and adds it to parent itself only when
   * asked, so bind sees the same root whether or not it was attached.
   */
  @NonNull
  public static ItemInstallmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_installment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a FrameLayout makes this cast throw ClassCastException instead of the
      // missing-view error below.
      FrameLayout frameBack = (FrameLayout) rootView;

      id = R.id.linearClick;
      LinearLayout linearClick = ViewBindings.findChildViewById(rootView, id);
      if (linearClick == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtPay;
      TextView txtPay = ViewBindings.findChildViewById(rootView, id);
      if (txtPay == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemInstallmentBinding((FrameLayout) rootView, frameBack, linearClick, txtAmount,
          txtDate, txtPay, txtTitle);
    }
    // Reached only through a break, with id holding the ID of the view just found null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
