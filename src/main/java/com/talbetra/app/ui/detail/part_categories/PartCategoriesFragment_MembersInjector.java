/*
 * Injects a PartCategoriesFragment in two steps. First it sets settingHolder through the shared
 * BaseFragment_MembersInjector setter. Then it sets the fragment's adapter field with a
 * PartCategoriesAdapter from adapterProvider. When that provider is backed by
 * PartCategoriesAdapter_Factory, each injection receives a new adapter.
 */
package com.talbetra.app.ui.detail.part_categories;

import com.talbetra.app.data.local.SettingHolder;
import com.talbetra.app.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartCategoriesFragment_MembersInjector implements MembersInjector<PartCategoriesFragment> {
  private final Provider<SettingHolder> settingHolderProvider;

  private final Provider<PartCategoriesAdapter> adapterProvider;

  public PartCategoriesFragment_MembersInjector(Provider<SettingHolder> settingHolderProvider,
      Provider<PartCategoriesAdapter> adapterProvider) {
    this.settingHolderProvider = settingHolderProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<PartCategoriesFragment> create(
      Provider<SettingHolder> settingHolderProvider,
      Provider<PartCategoriesAdapter> adapterProvider) {
    return new PartCategoriesFragment_MembersInjector(settingHolderProvider, adapterProvider);
  }

  @Override
  public void injectMembers(PartCategoriesFragment instance) {
    BaseFragment_MembersInjector.injectSettingHolder(instance, settingHolderProvider.get());
    // This runs after the inherited field is set, and the provider is read once for this instance.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(PartCategoriesFragment instance, PartCategoriesAdapter adapter) {
    // The field is assigned directly, so adapter must be accessible from this package.
    instance.adapter = adapter;
  }
}
