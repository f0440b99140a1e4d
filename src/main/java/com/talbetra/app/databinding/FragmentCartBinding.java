/*
 * Maps the fragment_cart layout to typed fields: a FrameLayout root that doubles as container,
 * plus buttons, an EditText, an inner FrameLayout, two ImageView children, a NestedScrollView, a
 * RecyclerView and a UiStatusView. inflate builds the tree and passes it to bind. bind resolves
 * each child id in field order, takes container directly from the root, and constructs the object
 * only if every lookup succeeds. The first missing id ends binding with a NullPointerException
 * that names it.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;
import com.talbetra.app.ui.custom_view.UiStatusView;

public final class FragmentCartBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the same object as container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOffCode;

  @NonNull
  public final Button btnPay;

  /**
   * The root view itself, cast in bind, not a separate child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText edtOffCode;

  @NonNull
  public final FrameLayout framePay;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final NestedScrollView nestedContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiStatusView uiStatusView;

  /**
   * Private, so only bind creates instances, and only after all nine lookups have succeeded.
   */
  private FragmentCartBinding(@NonNull FrameLayout rootView, @NonNull Button btnOffCode,
      @NonNull Button btnPay, @NonNull FrameLayout container, @NonNull EditText edtOffCode,
      @NonNull FrameLayout framePay, @NonNull ImageView imgBack, @NonNull ImageView imgClear,
      @NonNull NestedScrollView nestedContent, @NonNull RecyclerView recyclerView,
      @NonNull UiStatusView uiStatusView) {
    this.rootView = rootView;
    this.btnOffCode = btnOffCode;
    this.btnPay = btnPay;
    this.container = container;
    this.edtOffCode = edtOffCode;
    this.framePay = framePay;
    this.imgBack = imgBack;
    this.imgClear = imgClear;
    this.nestedContent = nestedContent;
    this.recyclerView = recyclerView;
    this.uiStatusView = uiStatusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent is true. parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id on the missing view.
    missingId: {
      id = R.id.btnOffCode;
      Button btnOffCode = ViewBindings.findChildViewById(rootView, id);
      if (btnOffCode == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // container is the root cast to FrameLayout, so it needs no lookup and no null check. A root
      // of another type fails here with ClassCastException, before edtOffCode is searched.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.edtOffCode;
      EditText edtOffCode = ViewBindings.findChildViewById(rootView, id);
      if (edtOffCode == null) {
        break missingId;
      }

      id = R.id.framePay;
      FrameLayout framePay = ViewBindings.findChildViewById(rootView, id);
      if (framePay == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.nestedContent;
      NestedScrollView nestedContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedContent == null) {
        break missingId;
      }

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

      // rootView is cast again for the root field, which yields the same object already stored in
      // container.
      return new FragmentCartBinding((FrameLayout) rootView, btnOffCode, btnPay, container,
          edtOffCode, framePay, imgBack, imgClear, nestedContent, recyclerView, uiStatusView);
    }
    // For example, if every view through imgBack is found but imgClear is missing, id is
    // R.id.imgClear and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
