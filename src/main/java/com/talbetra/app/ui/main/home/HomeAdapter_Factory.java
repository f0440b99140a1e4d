/*
 * Dagger factory that builds a HomeAdapter from a SettingHolder. get() asks the provider for a
 * holder on each call and passes it to the constructor, while newInstance builds one from a holder
 * the caller already has.
 */
package com.talbetra.app.ui.main.home;

import com.talbetra.app.data.local.SettingHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeAdapter_Factory implements Factory<HomeAdapter> {
  private final Provider<SettingHolder> settingHolderProvider;

  public HomeAdapter_Factory(Provider<SettingHolder> settingHolderProvider) {
    this.settingHolderProvider = settingHolderProvider;
  }

  @Override
  public HomeAdapter get() {
    // Resolving the provider here, not in the constructor, delays the lookup until an adapter is
    // actually requested.
    return newInstance(settingHolderProvider.get());
  }

  public static HomeAdapter_Factory create(Provider<SettingHolder> settingHolderProvider) {
    return new HomeAdapter_Factory(settingHolderProvider);
  }

  public static HomeAdapter newInstance(SettingHolder settingHolder) {
    return new HomeAdapter(settingHolder);
  }
}
