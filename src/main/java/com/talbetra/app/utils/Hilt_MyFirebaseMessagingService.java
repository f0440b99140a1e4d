/*
 * Before the service's own `onCreate` runs, it injects dependencies into the service through the
 * application's component and the `MyFirebaseMessagingService_GeneratedInjector` interface.
 */
package com.talbetra.app.utils;

import androidx.annotation.CallSuper;
import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyFirebaseMessagingService extends FirebaseMessagingService {
  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  protected void inject() {
    // The flag makes repeat calls do nothing, so injection happens once per instance.
    if (!injected) {
      injected = true;
      ((MyFirebaseMessagingService_GeneratedInjector) ((GeneratedComponentManagerHolder) getApplicationContext()).generatedComponent())
          .injectMyFirebaseMessagingService(UnsafeCasts.<MyFirebaseMessagingService>unsafeCast(this));
    }
  }
}
