/*
 * Injects ProfileEditActivity from the application's Hilt component before the base activity's
 * onCreate runs, so BaseActivity code there can already use injected fields. The injected flag
 * makes every call to inject after the first, including calls from subclasses, do nothing.
 */
package com.talbetra.app.ui.profile_edit;

import android.os.Bundle;
import androidx.annotation.CallSuper;
import com.talbetra.app.ui.base.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProfileEditActivity extends BaseActivity {
  private boolean injected = false;

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ProfileEditActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) getApplicationContext()).generatedComponent())
          .injectProfileEditActivity(UnsafeCasts.<ProfileEditActivity>unsafeCast(this));
    }
  }
}
