/*
 * Declares the method that injects into `MyFirebaseMessagingService`.
 */
package com.talbetra.app.utils;

public interface MyFirebaseMessagingService_GeneratedInjector {
  void injectMyFirebaseMessagingService(MyFirebaseMessagingService myFirebaseMessagingService);
}
