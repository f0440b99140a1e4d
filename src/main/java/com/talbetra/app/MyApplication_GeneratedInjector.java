/*
 * Lets the application reach its injector by casting the component to this interface.
 */
package com.talbetra.app;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
