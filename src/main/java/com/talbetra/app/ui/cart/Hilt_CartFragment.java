/*
 * Injects CartFragment from the application's Hilt component when the fragment attaches. inject
 * runs after super.onAttach, so the context is available, and the injected flag makes a reattach
 * of the same instance skip injection. The application context must implement
 * GeneratedComponentManagerHolder, or the cast throws.
 */
package com.talbetra.app.ui.cart;

import android.content.Context;
import androidx.annotation.CallSuper;
import com.talbetra.app.ui.base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CartFragment extends BaseFragment {
  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CartFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) requireContext().getApplicationContext()).generatedComponent())
          .injectCartFragment(UnsafeCasts.<CartFragment>unsafeCast(this));
    }
  }
}
