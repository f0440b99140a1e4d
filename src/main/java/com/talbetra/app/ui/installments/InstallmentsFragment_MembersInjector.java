/*
 * Fills an InstallmentsFragment's injected fields. injectMembers pulls a SettingHolder and an
 * InstallmentsAdapter from the two providers and assigns them: the setting holder through the base
 * fragment's injector, then the adapter directly.
 */
package com.talbetra.app.ui.installments;

import com.talbetra.app.data.local.SettingHolder;
import com.talbetra.app.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallmentsFragment_MembersInjector implements MembersInjector<InstallmentsFragment> {
  private final Provider<SettingHolder> settingHolderProvider;

  private final Provider<InstallmentsAdapter> adapterProvider;

  public InstallmentsFragment_MembersInjector(Provider<SettingHolder> settingHolderProvider,
      Provider<InstallmentsAdapter> adapterProvider) {
    this.settingHolderProvider = settingHolderProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<InstallmentsFragment> create(
      Provider<SettingHolder> settingHolderProvider,
      Provider<InstallmentsAdapter> adapterProvider) {
    return new InstallmentsFragment_MembersInjector(settingHolderProvider, adapterProvider);
  }

  @Override
  public void injectMembers(InstallmentsFragment instance) {
    // The base-class field is set before the subclass field, so the setting holder is already in
    // place when the adapter is assigned.
    BaseFragment_MembersInjector.injectSettingHolder(instance, settingHolderProvider.get());
    // A provider is queried on every injection, so whether fragments share one adapter depends on
    // the binding that supplies it.
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Assigns the field directly, so the adapter field must not be private. Callers may also use
   * this alone to set only the adapter.
   */
  public static void injectAdapter(InstallmentsFragment instance,
      InstallmentsAdapter adapter) {
    instance.adapter = adapter;
  }
}
