/*
 * Binds the fragment_home_detail layout's list, scroll container and status view to final fields.
 * Either inflate overload inflates the layout without attaching it through the inflater, adds it
 * to the parent only on request, and passes it to bind. bind looks up the three views in order and
 * throws NullPointerException naming the first missing id. The root, cast to FrameLayout, is
 * returned by getRoot but has no separate public field here.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;
import com.talbetra.app.ui.custom_view.UiStatusView;

public final class FragmentHomeDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollStatusView;

  @NonNull
  public final UiStatusView uiStatusView;

  private FragmentHomeDetailBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollStatusView,
      @NonNull UiStatusView uiStatusView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.scrollStatusView = scrollStatusView;
    this.uiStatusView = uiStatusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; when attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recorded before the lookup, so that a null result leaves this id for the error message
      // after the break.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollStatusView;
      NestedScrollView scrollStatusView = ViewBindings.findChildViewById(rootView, id);
      if (scrollStatusView == null) {
        break missingId;
      }

      id = R.id.uiStatusView;
      UiStatusView uiStatusView = ViewBindings.findChildViewById(rootView, id);
      if (uiStatusView == null) {
        break missingId;
      }

      return new FragmentHomeDetailBinding((FrameLayout) rootView, recyclerView, scrollStatusView,
          uiStatusView);
    }
    // For example, if only scrollStatusView is missing, the recyclerView check passes, id becomes
    // R.id.scrollStatusView, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
