/*
 * Binds the item_products_part layout, a LinearLayout row with a title, a type label and three
 * action buttons for delete, download and play. Both inflate overloads end in bind, which resolves
 * the five children in a fixed order and stops at the first one it cannot find. Callers attach
 * click handlers to the public button fields after binding.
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

public final class ItemProductsPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtType;

  private ItemProductsPartBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnDownload, @NonNull Button btnPlay, @NonNull TextView txtTitle,
      @NonNull TextView txtType) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.btnPlay = btnPlay;
    this.txtTitle = txtTitle;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductsPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached: the parent, if given, only shapes layout params, and the
    // row is added by hand when attachToParent is set.
    View root = inflater.inflate(R.layout.item_products_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductsPartBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets every failed lookup jump to one shared error path without repeating the
    // throw.
    missingId: {
      // Lookups run in field order, so when several views are missing the error names the first of
      // them, btnDelete before btnDownload.
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException here.
      return new ItemProductsPartBinding((LinearLayout) rootView, btnDelete, btnDownload, btnPlay,
          txtTitle, txtType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, and its
    // message carries the full resource name, such as com.talbetra.app:id/btnPlay.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
