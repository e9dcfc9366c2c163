/*
 * Supplies the module's view in two ways: an instance bound to one module whose get reads the view
 * on each call, and a static proxy that takes the module directly. The sport history component
 * calls the proxy.
 */
package com.evletix.a.di.modules;

import com.evletix.a.mvp.contract.SportHistoryContact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SportHistoryModule_ProvideSportHistoryViewFactory implements Factory<SportHistoryContact.View> {
  private final SportHistoryModule module;

  public SportHistoryModule_ProvideSportHistoryViewFactory(SportHistoryModule module) {

    this.module = module;
  }

  @Override
  public SportHistoryContact.View get() {
    // A null view from the module throws NullPointerException with this message, not a null
    // result.
    return Preconditions.checkNotNull(module.provideSportHistoryView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SportHistoryModule_ProvideSportHistoryViewFactory create(SportHistoryModule module) {
    return new SportHistoryModule_ProvideSportHistoryViewFactory(module);
  }

  /**
   * Applies the same null check as get, without creating a factory instance.
   */
  public static SportHistoryContact.View proxyProvideSportHistoryView(SportHistoryModule instance) {
    return Preconditions.checkNotNull(instance.provideSportHistoryView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
