/*
 * Holds typed references to the views of the layout_bnv_main layout: a LinearLayout root with four
 * groups named Home, Profile, Search and Special, each made of an ImageView, a LinearLayout and a
 * TextView. Both inflate overloads end in bind. bind looks up every child by id and only then
 * builds the instance through the private constructor, so a returned binding has all twelve public
 * fields non-null. When a child is missing, bind throws a NullPointerException that names that
 * child's resource.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;

public final class LayoutBnvMainBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout, and it is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView imgSpecial;

  @NonNull
  public final LinearLayout linearHome;

  @NonNull
  public final LinearLayout linearProfile;

  @NonNull
  public final LinearLayout linearSearch;

  @NonNull
  public final LinearLayout linearSpecial;

  @NonNull
  public final TextView txtHome;

  @NonNull
  public final TextView txtProfile;

  @NonNull
  public final TextView txtSearch;

  @NonNull
  public final TextView txtSpecial;

  /**
   * The constructor is private, so bind is the only way to create an instance; it stores the
   * references and does no checks of its own.
   */
  private LayoutBnvMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHome,
      @NonNull ImageView imgProfile, @NonNull ImageView imgSearch, @NonNull ImageView imgSpecial,
      @NonNull LinearLayout linearHome, @NonNull LinearLayout linearProfile,
      @NonNull LinearLayout linearSearch, @NonNull LinearLayout linearSpecial,
      @NonNull TextView txtHome, @NonNull TextView txtProfile, @NonNull TextView txtSearch,
      @NonNull TextView txtSpecial) {
    this.rootView = rootView;
    this.imgHome = imgHome;
    this.imgProfile = imgProfile;
    this.imgSearch = imgSearch;
    this.imgSpecial = imgSpecial;
    this.linearHome = linearHome;
    this.linearProfile = linearProfile;
    this.linearSearch = linearSearch;
    this.linearSpecial = linearSpecial;
    this.txtHome = txtHome;
    this.txtProfile = txtProfile;
    this.txtSearch = txtSearch;
    this.txtSpecial = txtSpecial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBnvMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the layout's root cannot become layout
    // params, and the new view stays outside any hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBnvMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; a parent that is given still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_bnv_main, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBnvMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break jumps past the return to the throw below, with id still holding the id that was
    // just looked up and not found. Lookups run in field-name order, so if both imgSearch and
    // txtHome are absent, the break happens with id at R.id.imgSearch and only that one is
    // reported.
    missingId: {
      id = R.id.imgHome;
      ImageView imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.imgSpecial;
      ImageView imgSpecial = ViewBindings.findChildViewById(rootView, id);
      if (imgSpecial == null) {
        break missingId;
      }

      id = R.id.linearHome;
      LinearLayout linearHome = ViewBindings.findChildViewById(rootView, id);
      if (linearHome == null) {
        break missingId;
      }

      id = R.id.linearProfile;
      LinearLayout linearProfile = ViewBindings.findChildViewById(rootView, id);
      if (linearProfile == null) {
        break missingId;
      }

      id = R.id.linearSearch;
      LinearLayout linearSearch = ViewBindings.findChildViewById(rootView, id);
      if (linearSearch == null) {
        break missingId;
      }

      id = R.id.linearSpecial;
      LinearLayout linearSpecial = ViewBindings.findChildViewById(rootView, id);
      if (linearSpecial == null) {
        break missingId;
      }

      id = R.id.txtHome;
      TextView txtHome = ViewBindings.findChildViewById(rootView, id);
      if (txtHome == null) {
        break missingId;
      }

      id = R.id.txtProfile;
      TextView txtProfile = ViewBindings.findChildViewById(rootView, id);
      if (txtProfile == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      id = R.id.txtSpecial;
      TextView txtSpecial = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecial == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups succeeded; the cast still throws
      // ClassCastException if the root of the view passed in is not a LinearLayout.
      return new LayoutBnvMainBinding((LinearLayout) rootView, imgHome, imgProfile, imgSearch,
          imgSpecial, linearHome, linearProfile, linearSearch, linearSpecial, txtHome, txtProfile,
          txtSearch, txtSpecial);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view, for example its id/imgSearch entry, instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
