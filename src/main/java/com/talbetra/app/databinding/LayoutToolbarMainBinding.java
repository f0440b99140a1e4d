/*
 * Holds typed references to the views of the layout_toolbar_main layout, whose root is an androidx
 * Toolbar containing one ImageView and three TextViews. Inflation goes through bind, which finds
 * the four children by id in a fixed order. bind builds the binding only when all four are
 * present; otherwise it throws a NullPointerException that names the first one missing.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;

public final class LayoutToolbarMainBinding implements ViewBinding {
  /**
   * This is the same object as the view given to bind, kept typed as Toolbar so callers of getRoot
   * need no cast.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView imgToolbarCart;

  @NonNull
  public final TextView txtToolbarCartCount;

  @NonNull
  public final TextView txtToolbarHelp;

  @NonNull
  public final TextView txtToolbarTitle;

  private LayoutToolbarMainBinding(@NonNull Toolbar rootView, @NonNull ImageView imgToolbarCart,
      @NonNull TextView txtToolbarCartCount, @NonNull TextView txtToolbarHelp,
      @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.imgToolbarCart = imgToolbarCart;
    this.txtToolbarCartCount = txtToolbarCartCount;
    this.txtToolbarHelp = txtToolbarHelp;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the Toolbar's layout_* attributes are not applied and the caller
    // must place the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this call returns the Toolbar itself; when a parent is given, it
    // still sets the Toolbar's layout params from that parent.
    View root = inflater.inflate(R.layout.layout_toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // If imgToolbarCart is found but txtToolbarCartCount is not, the break leaves id at
    // R.id.txtToolbarCartCount, and the lookups of txtToolbarHelp and txtToolbarTitle never run.
    missingId: {
      id = R.id.imgToolbarCart;
      ImageView imgToolbarCart = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarCart == null) {
        break missingId;
      }

      id = R.id.txtToolbarCartCount;
      TextView txtToolbarCartCount = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarCartCount == null) {
        break missingId;
      }

      id = R.id.txtToolbarHelp;
      TextView txtToolbarHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarHelp == null) {
        break missingId;
      }

      id = R.id.txtToolbarTitle;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed to bind is not a Toolbar, even if
      // all four children were found.
      return new LayoutToolbarMainBinding((Toolbar) rootView, imgToolbarCart, txtToolbarCartCount,
          txtToolbarHelp, txtToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
