/*
 * Declares the Hilt injection method for ProfileEditActivity, called from
 * Hilt_ProfileEditActivity.inject.
 */
package com.talbetra.app.ui.profile_edit;

public interface ProfileEditActivity_GeneratedInjector {
  void injectProfileEditActivity(ProfileEditActivity profileEditActivity);
}
