/*
 * Gives SearchFragment its injected fields the first time it attaches. The application context is
 * cast to GeneratedComponentManagerHolder and its component to the SearchFragment injector; a
 * context that is not such a holder ends in ClassCastException. The injected flag keeps later
 * attaches from injecting again.
 */
package com.talbetra.app.ui.main.search;

import android.content.Context;
import androidx.annotation.CallSuper;
import com.talbetra.app.ui.base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SearchFragment extends BaseFragment {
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
      ((SearchFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) requireContext().getApplicationContext()).generatedComponent())
          .injectSearchFragment(UnsafeCasts.<SearchFragment>unsafeCast(this));
    }
  }
}
