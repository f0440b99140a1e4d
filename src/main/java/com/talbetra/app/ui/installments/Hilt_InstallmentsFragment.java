/*
 * Provides Hilt injection for InstallmentsFragment: onAttach calls super first and then inject,
 * which fetches the application-wide component and injects this fragment once. A later attach of
 * the same instance finds injected set and does nothing, so dependencies are not replaced.
 */
package com.talbetra.app.ui.installments;

import android.content.Context;
import androidx.annotation.CallSuper;
import com.talbetra.app.ui.base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InstallmentsFragment extends BaseFragment {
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
      ((InstallmentsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) requireContext().getApplicationContext()).generatedComponent())
          .injectInstallmentsFragment(UnsafeCasts.<InstallmentsFragment>unsafeCast(this));
    }
  }
}
