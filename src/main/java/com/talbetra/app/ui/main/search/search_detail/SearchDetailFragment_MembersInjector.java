/*
 * Supplies a SearchDetailFragment with a SettingHolder and a ProductVerticalAdapter. injectMembers
 * resolves both providers, routes the holder through the base fragment's injector, and writes the
 * adapter itself. The injection steps mirror those used for the home product list screen.
 */
package com.talbetra.app.ui.main.search.search_detail;

import com.talbetra.app.data.local.SettingHolder;
import com.talbetra.app.ui.base.BaseFragment_MembersInjector;
import com.talbetra.app.ui.product_list.ProductVerticalAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchDetailFragment_MembersInjector implements MembersInjector<SearchDetailFragment> {
  private final Provider<SettingHolder> settingHolderProvider;

  private final Provider<ProductVerticalAdapter> adapterProvider;

  public SearchDetailFragment_MembersInjector(Provider<SettingHolder> settingHolderProvider,
      Provider<ProductVerticalAdapter> adapterProvider) {
    this.settingHolderProvider = settingHolderProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SearchDetailFragment> create(
      Provider<SettingHolder> settingHolderProvider,
      Provider<ProductVerticalAdapter> adapterProvider) {
    return new SearchDetailFragment_MembersInjector(settingHolderProvider, adapterProvider);
  }

  @Override
  public void injectMembers(SearchDetailFragment instance) {
    // The base fragment's field is filled first, then this fragment's own.
    BaseFragment_MembersInjector.injectSettingHolder(instance, settingHolderProvider.get());
    // Each injection asks the provider again, so the adapter instance is whatever the binding
    // supplies at that moment.
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Writes the fragment field directly, so it must not be private. It can also be called alone to
   * swap only the adapter.
   */
  public static void injectAdapter(SearchDetailFragment instance,
      ProductVerticalAdapter adapter) {
    instance.adapter = adapter;
  }
}
