/*
 * On each attach, HomeFragment is injected from the application's generated Hilt component unless
 * this instance was already injected. The context comes from requireContext, which is valid once
 * super.onAttach has run, and UnsafeCasts narrows this to HomeFragment for the injector call.
 */
package com.talbetra.app.ui.main.home;

import android.content.Context;
import androidx.annotation.CallSuper;
import com.talbetra.app.ui.base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomeFragment extends BaseFragment {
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
      ((HomeFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) requireContext().getApplicationContext()).generatedComponent())
          .injectHomeFragment(UnsafeCasts.<HomeFragment>unsafeCast(this));
    }
  }
}
