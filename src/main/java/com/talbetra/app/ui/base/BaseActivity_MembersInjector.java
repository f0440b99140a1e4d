/*
 * Fills the loginHolder and settingHolder fields of a BaseActivity from two Providers.
 * injectMembers pulls one value from each provider per call and passes it to the static setters.
 * Code that already holds the values can call those setters directly to set a single field without
 * creating this class.
 */
package com.talbetra.app.ui.base;

import com.talbetra.app.data.local.LoginHolder;
import com.talbetra.app.data.local.SettingHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<LoginHolder> loginHolderProvider;

  private final Provider<SettingHolder> settingHolderProvider;

  public BaseActivity_MembersInjector(Provider<LoginHolder> loginHolderProvider,
      Provider<SettingHolder> settingHolderProvider) {
    this.loginHolderProvider = loginHolderProvider;
    this.settingHolderProvider = settingHolderProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<LoginHolder> loginHolderProvider,
      Provider<SettingHolder> settingHolderProvider) {
    return new BaseActivity_MembersInjector(loginHolderProvider, settingHolderProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // loginHolder is set before settingHolder, and each provider is queried exactly once per
    // injected instance.
    injectLoginHolder(instance, loginHolderProvider.get());
    injectSettingHolder(instance, settingHolderProvider.get());
  }

  public static void injectLoginHolder(BaseActivity instance, LoginHolder loginHolder) {
    // The field is written directly, so loginHolder must be visible to this package rather than
    // private.
    instance.loginHolder = loginHolder;
  }

  public static void injectSettingHolder(BaseActivity instance, SettingHolder settingHolder) {
    instance.settingHolder = settingHolder;
  }
}
