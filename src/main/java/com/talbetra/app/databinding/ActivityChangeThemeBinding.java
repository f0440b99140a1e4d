/*
 * Holds typed references to the views of the change-theme layout, whose root is a LinearLayout.
 * Both inflate overloads end in bind(), which looks up each required child by id. It either
 * returns a binding holding all five views or throws, naming the first id it could not find.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;

public final class ActivityChangeThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView imgDark;

  @NonNull
  public final ImageView imgLight;

  @NonNull
  public final RadioButton radioDark;

  @NonNull
  public final RadioButton radioLight;

  private ActivityChangeThemeBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull ImageView imgDark, @NonNull ImageView imgLight, @NonNull RadioButton radioDark,
      @NonNull RadioButton radioLight) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.imgDark = imgDark;
    this.imgLight = imgLight;
    this.radioDark = radioDark;
    this.radioLight = radioLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container.
   */
  @NonNull
  public static ActivityChangeThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent's layout params apply without adding
    // the view. The view is added by hand below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_change_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeThemeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its id before searching, so a break leaves id set to the
    // first missing view. Success returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.imgDark;
      ImageView imgDark = ViewBindings.findChildViewById(rootView, id);
      if (imgDark == null) {
        break missingId;
      }

      id = R.id.imgLight;
      ImageView imgLight = ViewBindings.findChildViewById(rootView, id);
      if (imgLight == null) {
        break missingId;
      }

      id = R.id.radioDark;
      RadioButton radioDark = ViewBindings.findChildViewById(rootView, id);
      if (radioDark == null) {
        break missingId;
      }

      id = R.id.radioLight;
      RadioButton radioLight = ViewBindings.findChildViewById(rootView, id);
      if (radioLight == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityChangeThemeBinding((LinearLayout) rootView, btnDone, imgDark, imgLight,
          radioDark, radioLight);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
