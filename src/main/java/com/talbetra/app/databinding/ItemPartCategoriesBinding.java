/*
 * Binds a part category item: a FrameLayout root that doubles as frameClick and holds a single
 * title TextView. bind casts the root and looks up txtTitle by ID. It either builds the binding or
 * throws a NullPointerException naming that ID.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;

public final class ItemPartCategoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same view as rootView, so this field and getRoot return one object.
   */
  @NonNull
  public final FrameLayout frameClick;

  @NonNull
  public final TextView txtTitle;

  private ItemPartCategoriesBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameClick,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.frameClick = frameClick;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_part_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // Only txtTitle can trigger the error path, so the message, when thrown, always names it.
    missingId: {
      FrameLayout frameClick = (FrameLayout) rootView;

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemPartCategoriesBinding((FrameLayout) rootView, frameClick, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
