/*
 * Performs Hilt field injection for PartCategoriesFragment in onAttach, after the superclass call.
 * The component comes from the application context and is cast to the generated injector for this
 * fragment. The injected flag limits injection to the first attach of each instance, so fields
 * keep their values across detach and reattach.
 */
package com.talbetra.app.ui.detail.part_categories;

import android.content.Context;
import androidx.annotation.CallSuper;
import com.talbetra.app.ui.base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PartCategoriesFragment extends BaseFragment {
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
      ((PartCategoriesFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) requireContext().getApplicationContext()).generatedComponent())
          .injectPartCategoriesFragment(UnsafeCasts.<PartCategoriesFragment>unsafeCast(this));
    }
  }
}
