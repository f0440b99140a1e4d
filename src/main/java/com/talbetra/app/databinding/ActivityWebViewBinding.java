/*
 * Binds the activity_web_view layout: a LinearLayout root containing a toolbar include, a
 * SwipeRefreshLayout, a UiStatusView and a WebView. inflate creates the tree and passes it to
 * bind. bind checks each id in a fixed order, wraps the toolbar in a LayoutToolbarSecondBinding,
 * and constructs the binding only when all four children are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;
import com.talbetra.app.ui.custom_view.UiStatusView;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included toolbar. Its views are accessed through this object rather
   * than looked up again.
   */
  @NonNull
  public final LayoutToolbarSecondBinding layoutToolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final UiStatusView uiStatusView;

  @NonNull
  public final WebView webView;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutToolbarSecondBinding layoutToolbar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull UiStatusView uiStatusView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.swipeRefresh = swipeRefresh;
    this.uiStatusView = uiStatusView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent. The returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand with addView, so a null parent together with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      // The toolbar is looked up first. If it is absent, the error names it even when the other
      // three views are also missing.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarSecondBinding binding_layoutToolbar = LayoutToolbarSecondBinding.bind(layoutToolbar);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.uiStatusView;
      UiStatusView uiStatusView = ViewBindings.findChildViewById(rootView, id);
      if (uiStatusView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only once every child has been found, so a wrong root type shows up as
      // ClassCastException after the lookups succeed.
      return new ActivityWebViewBinding((LinearLayout) rootView, binding_layoutToolbar,
          swipeRefresh, uiStatusView, webView);
    }
    // id still holds the id from the lookup that broke out, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
