/*
 * Declares the Hilt component method that fills PlayerActivity's injected fields.
 */
package com.talbetra.app.ui.player;

public interface PlayerActivity_GeneratedInjector {
  void injectPlayerActivity(PlayerActivity playerActivity);
}
