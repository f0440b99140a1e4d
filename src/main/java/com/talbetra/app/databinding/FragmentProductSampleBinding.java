/*
 * Binds the fragment_product_sample layout, whose root is a single ImageView. inflate builds it
 * and passes it to bind. bind casts the root and stores it both as the root and as imgCover, so
 * the two fields refer to the same view.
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

public final class FragmentProductSampleBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The root ImageView itself, not a child of it.
   */
  @NonNull
  public final ImageView imgCover;

  private FragmentProductSampleBinding(@NonNull ImageView rootView, @NonNull ImageView imgCover) {
    this.rootView = rootView;
    this.imgCover = imgCover;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_product_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductSampleBinding bind(@NonNull View rootView) {
    // The layout has no child lookups, so this explicit check is the only null guard. A root that
    // is not an ImageView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView imgCover = (ImageView) rootView;

    return new FragmentProductSampleBinding((ImageView) rootView, imgCover);
  }
}
