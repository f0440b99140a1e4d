/*
 * Binds the item_home_off_list layout: a LinearLayout root, day, hour, minute and second text
 * views, a title, a "more" view and a RecyclerView. bind reuses the root as linearParent, then
 * resolves the eight remaining views by ID one after another. The first absent view ends the
 * search, and a NullPointerException carrying its resource name is thrown. When all are present,
 * the private constructor stores them in final public fields, and getRoot returns the root.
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

public final class ItemHomeOffListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; callers can use either.
   */
  @NonNull
  public final LinearLayout linearParent;

  /**
   * Found by ID under the root, unlike linearParent, which is the root itself.
   */
  @NonNull
  public final LinearLayout linearTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtDay;

  @NonNull
  public final TextView txtHour;

  @NonNull
  public final TextView txtMinute;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView txtSecond;

  @NonNull
  public final TextView txtTitle;

  private ItemHomeOffListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearParent,
      @NonNull LinearLayout linearTime, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtDay, @NonNull TextView txtHour, @NonNull TextView txtMinute,
      @NonNull TextView txtMore, @NonNull TextView txtSecond, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.linearParent = linearParent;
    this.linearTime = linearTime;
    this.recyclerView = recyclerView;
    this.txtDay = txtDay;
    this.txtHour = txtHour;
    this.txtMinute = txtMinute;
    this.txtMore = txtMore;
    this.txtSecond = txtSecond;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOffListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOffListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_off_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOffListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup and no id assignment here; if the root is not a LinearLayout, the cast throws
      // ClassCastException before any view is searched.
      LinearLayout linearParent = (LinearLayout) rootView;

      id = R.id.linearTime;
      LinearLayout linearTime = ViewBindings.findChildViewById(rootView, id);
      if (linearTime == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Lookups run in the order listed. For example, if txtDay and txtHour are found but
      // txtMinute is absent, id holds the minute ID at the break, the message names it, and
      // txtMore, txtSecond and txtTitle are never searched.
      id = R.id.txtDay;
      TextView txtDay = ViewBindings.findChildViewById(rootView, id);
      if (txtDay == null) {
        break missingId;
      }

      id = R.id.txtHour;
      TextView txtHour = ViewBindings.findChildViewById(rootView, id);
      if (txtHour == null) {
        break missingId;
      }

      id = R.id.txtMinute;
      TextView txtMinute = ViewBindings.findChildViewById(rootView, id);
      if (txtMinute == null) {
        break missingId;
      }

      id = R.id.txtMore;
      TextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }

      id = R.id.txtSecond;
      TextView txtSecond = ViewBindings.findChildViewById(rootView, id);
      if (txtSecond == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemHomeOffListBinding((LinearLayout) rootView, linearParent, linearTime,
          recyclerView, txtDay, txtHour, txtMinute, txtMore, txtSecond, txtTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
