/*
 * Holds typed references to the views of the item_product_off_horizontal layout: a FrameLayout
 * root that also serves as the click target, a cover image and three text views. The inflate
 * overloads build the view tree and pass it to bind. bind looks up each child by ID and builds the
 * holder, or throws when one is absent. Callers keep the returned object and read its public
 * fields instead of searching the tree again.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;

public final class ItemProductOffHorizontalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is not a child lookup: bind fills it by casting the root itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final FrameLayout frameClick;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPriceOff;

  @NonNull
  public final TextView txtTitle;

  private ItemProductOffHorizontalBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameClick, @NonNull ImageView imgCover, @NonNull TextView txtPrice,
      @NonNull TextView txtPriceOff, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.frameClick = frameClick;
    this.imgCover = imgCover;
    this.txtPrice = txtPrice;
    this.txtPriceOff = txtPriceOff;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductOffHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductOffHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout parameters. When
    // attachToParent is true the view is added just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_off_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductOffHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout frameClick = (FrameLayout) rootView;

      // id is set before each lookup so that, if the lookup fails, it still names the view that
      // was missing.
      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtPriceOff;
      TextView txtPriceOff = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceOff == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemProductOffHorizontalBinding((FrameLayout) rootView, frameClick, imgCover,
          txtPrice, txtPriceOff, txtTitle);
    }
    // This is reached only through a break above. For example, if txtPrice is absent, id still
    // holds R.id.txtPrice and the exception carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
