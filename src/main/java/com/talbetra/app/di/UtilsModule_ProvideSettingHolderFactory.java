/*
 * Supplies SettingHolder instances to Dagger by passing a Context, taken fresh from
 * contextProvider on each get(), to UtilsModule.provideSettingHolder. The static
 * provideSettingHolder lets callers skip building the factory and pass the module and Context
 * directly.
 */
package com.talbetra.app.di;

import android.content.Context;

import com.talbetra.app.data.local.SettingHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvideSettingHolderFactory implements Factory<SettingHolder> {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideSettingHolderFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingHolder get() {
    return provideSettingHolder(module, contextProvider.get());
  }

  public static UtilsModule_ProvideSettingHolderFactory create(UtilsModule module,
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideSettingHolderFactory(module, contextProvider);
  }

  public static SettingHolder provideSettingHolder(UtilsModule instance, Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so a null SettingHolder
    // never reaches an injection site through this path.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingHolder(context));
  }
}
