/*
 * Holds typed references to the views of view_ui_status: a ConstraintLayout root containing a
 * FrameLayout, a LinearLayout, a CustomProgress and two TextViews, all with ids prefixed vus. Both
 * inflate overloads delegate to bind. bind looks up the five children in a fixed order and builds
 * the binding only when every one is found; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;
import com.talbetra.app.ui.custom_view.CustomProgress;

public final class ViewUiStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout vusFrameRefresh;

  @NonNull
  public final LinearLayout vusLinearEmpty;

  /**
   * The field is typed as CustomProgress, so the view with this id must be that class or a
   * subclass; otherwise the assignment in bind fails with ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final CustomProgress vusProgressBar;

  @NonNull
  public final TextView vusTxtText;

  @NonNull
  public final TextView vusTxtTitle;

  private ViewUiStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout vusFrameRefresh, @NonNull LinearLayout vusLinearEmpty,
      @NonNull CustomProgress vusProgressBar, @NonNull TextView vusTxtText,
      @NonNull TextView vusTxtTitle) {
    this.rootView = rootView;
    this.vusFrameRefresh = vusFrameRefresh;
    this.vusLinearEmpty = vusLinearEmpty;
    this.vusProgressBar = vusProgressBar;
    this.vusTxtText = vusTxtText;
    this.vusTxtTitle = vusTxtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUiStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from the layout's root, and the caller must attach the
    // returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the ConstraintLayout; a given parent only
    // supplies its layout params until the addView below.
    View root = inflater.inflate(R.layout.view_ui_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUiStatusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run vusFrameRefresh, vusLinearEmpty, vusProgressBar, vusTxtText, vusTxtTitle. If
    // only vusTxtText is absent, the first three succeed, id becomes R.id.vusTxtText, and the
    // break skips vusTxtTitle.
    missingId: {
      id = R.id.vusFrameRefresh;
      FrameLayout vusFrameRefresh = ViewBindings.findChildViewById(rootView, id);
      if (vusFrameRefresh == null) {
        break missingId;
      }

      id = R.id.vusLinearEmpty;
      LinearLayout vusLinearEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vusLinearEmpty == null) {
        break missingId;
      }

      id = R.id.vusProgressBar;
      CustomProgress vusProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vusProgressBar == null) {
        break missingId;
      }

      id = R.id.vusTxtText;
      TextView vusTxtText = ViewBindings.findChildViewById(rootView, id);
      if (vusTxtText == null) {
        break missingId;
      }

      id = R.id.vusTxtTitle;
      TextView vusTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (vusTxtTitle == null) {
        break missingId;
      }

      // This is reached only with all five children found; a root that is not a ConstraintLayout
      // still makes this cast throw ClassCastException.
      return new ViewUiStatusBinding((ConstraintLayout) rootView, vusFrameRefresh, vusLinearEmpty,
          vusProgressBar, vusTxtText, vusTxtTitle);
    }
    // The resource name, not the integer id, goes into the message, so the failing child can be
    // matched to its entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
