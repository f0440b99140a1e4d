/*
 * Binds the fragment_product_list layout: a FrameLayout root that also serves as container, a
 * toolbar include wrapped in LayoutToolbarSecondBinding, a RecyclerView and a UiStatusView.
 * inflate builds the tree and calls bind. bind takes container straight from the root, then checks
 * the remaining ids in order, and either returns a complete instance or throws a
 * NullPointerException naming the first missing id.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;
import com.talbetra.app.ui.custom_view.UiStatusView;

public final class FragmentProductListBinding implements ViewBinding {
  /**
   * Root for getRoot. It is the same object as container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Nested binding for the toolbar include, built by LayoutToolbarSecondBinding.bind.
   */
  @NonNull
  public final LayoutToolbarSecondBinding layoutToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiStatusView uiStatusView;

  private FragmentProductListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LayoutToolbarSecondBinding layoutToolbar, @NonNull RecyclerView recyclerView,
      @NonNull UiStatusView uiStatusView) {
    this.rootView = rootView;
    this.container = container;
    this.layoutToolbar = layoutToolbar;
    this.recyclerView = recyclerView;
    this.uiStatusView = uiStatusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is taken from the root by a cast, so a non-FrameLayout root fails with
      // ClassCastException before any lookup runs.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.layoutToolbar;
      // The include is found as a plain View. Its inner views are resolved by
      // LayoutToolbarSecondBinding.bind before recyclerView is checked.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarSecondBinding binding_layoutToolbar = LayoutToolbarSecondBinding.bind(layoutToolbar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.uiStatusView;
      UiStatusView uiStatusView = ViewBindings.findChildViewById(rootView, id);
      if (uiStatusView == null) {
        break missingId;
      }

      return new FragmentProductListBinding((FrameLayout) rootView, container,
          binding_layoutToolbar, recyclerView, uiStatusView);
    }
    // id still holds the id from the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
