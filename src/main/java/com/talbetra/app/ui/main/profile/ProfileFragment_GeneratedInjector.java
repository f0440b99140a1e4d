/*
 * Declares one entry point that takes a ProfileFragment for member injection.
 */
package com.talbetra.app.ui.main.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
