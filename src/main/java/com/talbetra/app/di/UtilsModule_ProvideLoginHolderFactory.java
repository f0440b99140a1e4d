/*
 * Supplies LoginHolder instances to Dagger by passing a Context, taken fresh from contextProvider
 * on each get(), to UtilsModule.provideLoginHolder. The static provideLoginHolder lets callers
 * skip building the factory and pass the module and Context directly.
 */
package com.talbetra.app.di;

import android.content.Context;

import com.talbetra.app.data.local.LoginHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvideLoginHolderFactory implements Factory<LoginHolder> {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideLoginHolderFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginHolder get() {
    return provideLoginHolder(module, contextProvider.get());
  }

  public static UtilsModule_ProvideLoginHolderFactory create(UtilsModule module,
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideLoginHolderFactory(module, contextProvider);
  }

  public static LoginHolder provideLoginHolder(UtilsModule instance, Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so a null LoginHolder
    // never reaches an injection site through this path.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginHolder(context));
  }
}
