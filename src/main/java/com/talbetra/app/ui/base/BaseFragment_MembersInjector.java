/*
 * Sets a BaseFragment's settingHolder field from a Provider. The public static injectSettingHolder
 * is also what the fragment-specific injectors call to fill this inherited field, so any change
 * here reaches all of them.
 */
package com.talbetra.app.ui.base;

import com.talbetra.app.data.local.SettingHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<SettingHolder> settingHolderProvider;

  public BaseFragment_MembersInjector(Provider<SettingHolder> settingHolderProvider) {
    this.settingHolderProvider = settingHolderProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<SettingHolder> settingHolderProvider) {
    return new BaseFragment_MembersInjector(settingHolderProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectSettingHolder(instance, settingHolderProvider.get());
  }

  public static void injectSettingHolder(BaseFragment instance, SettingHolder settingHolder) {
    // The field is assigned directly, so settingHolder must not be private in BaseFragment.
    instance.settingHolder = settingHolder;
  }
}
