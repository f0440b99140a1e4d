/*
 * Fills a DetailFragment's members in two steps. First it sets the inherited settingHolder through
 * BaseFragment_MembersInjector's static setter. Then it sets relatedAdapter with a
 * ProductHorizontalAdapter, a type imported from the home screen package. Each provider is read
 * once per injectMembers call.
 */
package com.talbetra.app.ui.detail;

import com.talbetra.app.data.local.SettingHolder;
import com.talbetra.app.ui.base.BaseFragment_MembersInjector;
import com.talbetra.app.ui.main.home.ProductHorizontalAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailFragment_MembersInjector implements MembersInjector<DetailFragment> {
  private final Provider<SettingHolder> settingHolderProvider;

  private final Provider<ProductHorizontalAdapter> relatedAdapterProvider;

  public DetailFragment_MembersInjector(Provider<SettingHolder> settingHolderProvider,
      Provider<ProductHorizontalAdapter> relatedAdapterProvider) {
    this.settingHolderProvider = settingHolderProvider;
    this.relatedAdapterProvider = relatedAdapterProvider;
  }

  public static MembersInjector<DetailFragment> create(
      Provider<SettingHolder> settingHolderProvider,
      Provider<ProductHorizontalAdapter> relatedAdapterProvider) {
    return new DetailFragment_MembersInjector(settingHolderProvider, relatedAdapterProvider);
  }

  @Override
  public void injectMembers(DetailFragment instance) {
    BaseFragment_MembersInjector.injectSettingHolder(instance, settingHolderProvider.get());
    // This runs after the settingHolder step, so the base field is already set when relatedAdapter
    // is assigned.
    injectRelatedAdapter(instance, relatedAdapterProvider.get());
  }

  public static void injectRelatedAdapter(DetailFragment instance,
      ProductHorizontalAdapter relatedAdapter) {
    // The field is assigned directly, so relatedAdapter must be accessible from this package.
    instance.relatedAdapter = relatedAdapter;
  }
}
