/*
 * Binds a home list section layout: a LinearLayout root holding a title, a "more" text view and a
 * RecyclerView. inflate produces the tree and passes it to bind, which resolves recyclerView,
 * txtMore and txtTitle by ID in that order. The first absent one is named in a thrown
 * NullPointerException; otherwise the private constructor stores all of them.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;

public final class ItemHomeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView txtTitle;

  private ItemHomeListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtMore, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.txtMore = txtMore;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With parent null, as the one-argument overload passes, attachToParent must stay false, since
   * the true branch calls addView on parent.
   */
  @NonNull
  public static ItemHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the first possible break, so it is always set when control reaches the
    // error path below.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtMore;
      TextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemHomeListBinding((LinearLayout) rootView, recyclerView, txtMore, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
