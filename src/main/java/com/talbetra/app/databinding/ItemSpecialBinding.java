/*
 * Binds the item_special layout: a FrameLayout root, exposed again as frameClick for click
 * handling, and one cover image found by ID. inflate creates the tree without attaching it, adds
 * it to the parent when asked, and passes it to bind. bind throws, naming imgCover, when that
 * child is absent.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;

public final class ItemSpecialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same instance as rootView; bind casts the root rather than searching for a child
   * with this name.
   */
  @NonNull
  public final FrameLayout frameClick;

  @NonNull
  public final ImageView imgCover;

  private ItemSpecialBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameClick,
      @NonNull ImageView imgCover) {
    this.rootView = rootView;
    this.frameClick = frameClick;
    this.imgCover = imgCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view error.
      FrameLayout frameClick = (FrameLayout) rootView;

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      return new ItemSpecialBinding((FrameLayout) rootView, frameClick, imgCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
