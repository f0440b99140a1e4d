/*
 * Binds the splash layout, rooted in a FrameLayout, to a typed field so callers reach its status
 * view without an ID lookup of their own. Both inflate methods end in bind, which can also take a
 * root that was inflated elsewhere.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;
import com.talbetra.app.ui.custom_view.UiStatusView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UiStatusView uiStatusView;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull UiStatusView uiStatusView) {
    this.rootView = rootView;
    this.uiStatusView = uiStatusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout parameters. Attachment, when
    // asked for, is done by hand, so parent must not be null then.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to the ID that failed, so the
    // throw below can name it.
    missingId: {
      id = R.id.uiStatusView;
      UiStatusView uiStatusView = ViewBindings.findChildViewById(rootView, id);
      if (uiStatusView == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, uiStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
