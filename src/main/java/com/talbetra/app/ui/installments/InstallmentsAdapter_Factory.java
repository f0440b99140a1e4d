/*
 * Dagger factory for InstallmentsAdapter, which takes no dependencies, so one shared factory
 * instance serves every caller.
 */
package com.talbetra.app.ui.installments;

import dagger.internal.Factory;

public final class InstallmentsAdapter_Factory implements Factory<InstallmentsAdapter> {
  @Override
  public InstallmentsAdapter get() {
    // Each call builds a fresh adapter; nothing is cached here.
    return newInstance();
  }

  public static InstallmentsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InstallmentsAdapter newInstance() {
    return new InstallmentsAdapter();
  }

  /**
   * Holder idiom: INSTANCE is created on the first create() call, and JVM class initialization
   * makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final InstallmentsAdapter_Factory INSTANCE = new InstallmentsAdapter_Factory();
  }
}
