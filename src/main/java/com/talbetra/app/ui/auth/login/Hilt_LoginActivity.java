/*
 * Injects LoginActivity's dependencies, once per instance, through the Hilt component held by the
 * application. inject runs before super.onCreate so injected fields are ready for the base class's
 * onCreate. The injected flag stops a second call from injecting again.
 */
package com.talbetra.app.ui.auth.login;

import android.os.Bundle;
import androidx.annotation.CallSuper;
import com.talbetra.app.ui.base.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoginActivity extends BaseActivity {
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
      ((LoginActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) getApplicationContext()).generatedComponent())
          .injectLoginActivity(UnsafeCasts.<LoginActivity>unsafeCast(this));
    }
  }
}
