/*
 * Binds the item_slide layout, a FrameLayout holding a ViewPager2 and a DotsIndicator. bind looks
 * up the indicator first and the pager second, so a layout missing both reports the indicator. The
 * two views are only handed out here; pairing the indicator with the pager is left to the code
 * that uses this binding.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talbetra.app.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ItemSlideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DotsIndicator indicator;

  @NonNull
  public final ViewPager2 viewPager;

  private ItemSlideBinding(@NonNull FrameLayout rootView, @NonNull DotsIndicator indicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent fails at addView, because the inflater call
    // never attaches on its own.
    View root = inflater.inflate(R.layout.item_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a FrameLayout in the layout file.
      return new ItemSlideBinding((FrameLayout) rootView, indicator, viewPager);
    }
    // This is reached only after a break, where id is the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
