/*
 * Injects a SearchFragment's fields. injectMembers gets a SettingHolder and a CategoryAdapter from
 * the stored providers, sets the holder through the base fragment's injector, then sets the
 * adapter field.
 */
package com.talbetra.app.ui.main.search;

import com.talbetra.app.data.local.SettingHolder;
import com.talbetra.app.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SettingHolder> settingHolderProvider;

  private final Provider<CategoryAdapter> adapterProvider;

  public SearchFragment_MembersInjector(Provider<SettingHolder> settingHolderProvider,
      Provider<CategoryAdapter> adapterProvider) {
    this.settingHolderProvider = settingHolderProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<SettingHolder> settingHolderProvider,
      Provider<CategoryAdapter> adapterProvider) {
    return new SearchFragment_MembersInjector(settingHolderProvider, adapterProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // The inherited setting holder is assigned before the fragment's own adapter.
    BaseFragment_MembersInjector.injectSettingHolder(instance, settingHolderProvider.get());
    // The adapter is resolved per injection, so sharing depends on the binding behind the
    // provider.
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Assigns the field directly, so the field must not be private.
   */
  public static void injectAdapter(SearchFragment instance, CategoryAdapter adapter) {
    instance.adapter = adapter;
  }
}
