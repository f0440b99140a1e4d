/*
 * Binds the text screen layout: a LinearLayout root holding an included toolbar and a TextView.
 * bind first finds the toolbar's root view by ID, wraps it in LayoutToolbarSecondBinding and keeps
 * that binding as a field. It then finds the text view; a missing view aborts with a
 * NullPointerException naming its ID.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;

public final class FragmentTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a plain view, so the toolbar's own children are reached
   * through this object.
   */
  @NonNull
  public final LayoutToolbarSecondBinding layoutToolbar;

  @NonNull
  public final TextView txtText;

  private FragmentTextBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutToolbarSecondBinding layoutToolbar, @NonNull TextView txtText) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.txtText = txtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found view; if
      // txtText is then missing, this toolbar binding is dropped when the exception is thrown.
      LayoutToolbarSecondBinding binding_layoutToolbar = LayoutToolbarSecondBinding.bind(layoutToolbar);

      id = R.id.txtText;
      TextView txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      return new FragmentTextBinding((LinearLayout) rootView, binding_layoutToolbar, txtText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
