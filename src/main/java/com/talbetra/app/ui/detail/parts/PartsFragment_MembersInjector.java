/*
 * Injects a PartsFragment in two steps. First it sets the inherited settingHolder through
 * BaseFragment_MembersInjector. Then it sets the fragment's adapter field with a
 * ProductsPartAdapter from adapterProvider. The static injectAdapter can also be called alone to
 * set just that field.
 */
package com.talbetra.app.ui.detail.parts;

import com.talbetra.app.data.local.SettingHolder;
import com.talbetra.app.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartsFragment_MembersInjector implements MembersInjector<PartsFragment> {
  private final Provider<SettingHolder> settingHolderProvider;

  private final Provider<ProductsPartAdapter> adapterProvider;

  public PartsFragment_MembersInjector(Provider<SettingHolder> settingHolderProvider,
      Provider<ProductsPartAdapter> adapterProvider) {
    this.settingHolderProvider = settingHolderProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<PartsFragment> create(
      Provider<SettingHolder> settingHolderProvider,
      Provider<ProductsPartAdapter> adapterProvider) {
    return new PartsFragment_MembersInjector(settingHolderProvider, adapterProvider);
  }

  @Override
  public void injectMembers(PartsFragment instance) {
    BaseFragment_MembersInjector.injectSettingHolder(instance, settingHolderProvider.get());
    // This runs after the base field is set, and the provider is read once for this instance. With
    // ProductsPartAdapter_Factory behind it, each fragment gets its own adapter.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(PartsFragment instance, ProductsPartAdapter adapter) {
    // The field is assigned directly, so adapter must be accessible from this package.
    instance.adapter = adapter;
  }
}
