/*
 * Wraps the item_product_off_horizontal_first layout, whose root is a single ImageView with no
 * children. bind does no ID lookup: it casts the root and stores it twice, so getRoot and
 * imageView return the same view.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbetra.app.R;

public final class ItemProductOffHorizontalFirstBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private ItemProductOffHorizontalFirstBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductOffHorizontalFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductOffHorizontalFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached just below only when asked, and then the parent must not be null.
    View root = inflater.inflate(R.layout.item_product_off_horizontal_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductOffHorizontalFirstBinding bind(@NonNull View rootView) {
    // The check is written out because the parameter annotation alone does not stop a null coming
    // from Java callers.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    ImageView imageView = (ImageView) rootView;

    return new ItemProductOffHorizontalFirstBinding((ImageView) rootView, imageView);
  }
}
