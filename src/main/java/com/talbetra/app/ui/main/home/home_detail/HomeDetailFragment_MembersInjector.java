/*
 * Sets the injected fields of a HomeDetailFragment. injectMembers asks its two providers for a
 * SettingHolder and a HomeAdapter, then hands the holder to the base fragment's injector and
 * assigns the adapter itself.
 */
package com.talbetra.app.ui.main.home.home_detail;

import com.talbetra.app.data.local.SettingHolder;
import com.talbetra.app.ui.base.BaseFragment_MembersInjector;
import com.talbetra.app.ui.main.home.HomeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeDetailFragment_MembersInjector implements MembersInjector<HomeDetailFragment> {
  private final Provider<SettingHolder> settingHolderProvider;

  private final Provider<HomeAdapter> adapterProvider;

  public HomeDetailFragment_MembersInjector(Provider<SettingHolder> settingHolderProvider,
      Provider<HomeAdapter> adapterProvider) {
    this.settingHolderProvider = settingHolderProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<HomeDetailFragment> create(
      Provider<SettingHolder> settingHolderProvider, Provider<HomeAdapter> adapterProvider) {
    return new HomeDetailFragment_MembersInjector(settingHolderProvider, adapterProvider);
  }

  @Override
  public void injectMembers(HomeDetailFragment instance) {
    // The inherited field is filled first, before the fragment's own adapter field.
    BaseFragment_MembersInjector.injectSettingHolder(instance, settingHolderProvider.get());
    // A HomeAdapter needs a SettingHolder of its own, so its provider may resolve a second holder
    // unless that binding is shared.
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Writes straight into the fragment, so the adapter field has to be visible from this package.
   */
  public static void injectAdapter(HomeDetailFragment instance, HomeAdapter adapter) {
    instance.adapter = adapter;
  }
}
