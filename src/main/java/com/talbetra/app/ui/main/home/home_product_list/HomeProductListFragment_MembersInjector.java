/*
 * Populates a HomeProductListFragment with its dependencies. injectMembers fetches a SettingHolder
 * and a ProductVerticalAdapter from the providers given to the constructor, passes the holder to
 * the base fragment's injector, then assigns the adapter. The same adapter type is also injected
 * into the search detail screen.
 */
package com.talbetra.app.ui.main.home.home_product_list;

import com.talbetra.app.data.local.SettingHolder;
import com.talbetra.app.ui.base.BaseFragment_MembersInjector;
import com.talbetra.app.ui.product_list.ProductVerticalAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeProductListFragment_MembersInjector implements MembersInjector<HomeProductListFragment> {
  private final Provider<SettingHolder> settingHolderProvider;

  private final Provider<ProductVerticalAdapter> adapterProvider;

  public HomeProductListFragment_MembersInjector(Provider<SettingHolder> settingHolderProvider,
      Provider<ProductVerticalAdapter> adapterProvider) {
    this.settingHolderProvider = settingHolderProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<HomeProductListFragment> create(
      Provider<SettingHolder> settingHolderProvider,
      Provider<ProductVerticalAdapter> adapterProvider) {
    return new HomeProductListFragment_MembersInjector(settingHolderProvider, adapterProvider);
  }

  @Override
  public void injectMembers(HomeProductListFragment instance) {
    // The base-class field is assigned ahead of the subclass one.
    BaseFragment_MembersInjector.injectSettingHolder(instance, settingHolderProvider.get());
    // The provider runs on each injection, so a recreated fragment receives whatever instance the
    // binding supplies then.
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Direct field write; the adapter field cannot be private. It is also usable alone to replace
   * just the adapter.
   */
  public static void injectAdapter(HomeProductListFragment instance,
      ProductVerticalAdapter adapter) {
    instance.adapter = adapter;
  }
}
