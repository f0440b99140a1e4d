/*
 * Binds the search screen layout, whose root is a FrameLayout, to typed fields so callers can
 * reach its views without doing their own lookups. Either inflate overload builds the view tree
 * and passes its root to bind. bind resolves each child by ID and throws at the first absent one;
 * otherwise it calls the private constructor once with every view found. The resulting object
 * holds only final references, read through getRoot and its public fields.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;
import com.talbetra.app.ui.custom_view.UiStatusView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by ID: bind casts the root to FrameLayout and stores that same object here, so
   * container and getRoot() refer to one view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final UiStatusView uiStatusView;

  private FragmentSearchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull EditText edtSearch, @NonNull ImageView imgSearch, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout searchContainer, @NonNull UiStatusView uiStatusView) {
    this.rootView = rootView;
    this.container = container;
    this.edtSearch = edtSearch;
    this.imgSearch = imgSearch;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
    this.uiStatusView = uiStatusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater give the root layout params
    // from the parent without adding it; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its null check, so on break id names the view that was missing.
    // For example, if edtSearch is found but imgSearch is not, the message reports imgSearch's
    // resource name and the later views are never searched.
    missingId: {
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.uiStatusView;
      UiStatusView uiStatusView = ViewBindings.findChildViewById(rootView, id);
      if (uiStatusView == null) {
        break missingId;
      }

      return new FragmentSearchBinding((FrameLayout) rootView, container, edtSearch, imgSearch,
          recyclerView, searchContainer, uiStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
