/*
 * Injects a CartFragment in two steps. First it fills the settingHolder field inherited from
 * BaseFragment through BaseFragment_MembersInjector. Then it fills the fragment's own adapter
 * field with a CartAdapter from adapterProvider.
 */
package com.talbetra.app.ui.cart;

import com.talbetra.app.data.local.SettingHolder;
import com.talbetra.app.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartFragment_MembersInjector implements MembersInjector<CartFragment> {
  private final Provider<SettingHolder> settingHolderProvider;

  private final Provider<CartAdapter> adapterProvider;

  public CartFragment_MembersInjector(Provider<SettingHolder> settingHolderProvider,
      Provider<CartAdapter> adapterProvider) {
    this.settingHolderProvider = settingHolderProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<CartFragment> create(
      Provider<SettingHolder> settingHolderProvider, Provider<CartAdapter> adapterProvider) {
    return new CartFragment_MembersInjector(settingHolderProvider, adapterProvider);
  }

  @Override
  public void injectMembers(CartFragment instance) {
    // The inherited field is set first by reusing the base injector's static setter rather than
    // repeating the assignment here. adapterProvider.get() is called once per injection, so
    // whether fragments share one CartAdapter depends on that provider's binding.
    BaseFragment_MembersInjector.injectSettingHolder(instance, settingHolderProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(CartFragment instance, CartAdapter adapter) {
    // The field is assigned directly, so adapter must be accessible from this package.
    instance.adapter = adapter;
  }
}
