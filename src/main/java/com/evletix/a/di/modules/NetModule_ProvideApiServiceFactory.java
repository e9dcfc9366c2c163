/*
 * Adapts NetModule.provideApiService to Dagger's Factory. get calls the module every time and
 * caches nothing, and a null result fails with a NullPointerException carrying the message shown.
 */
package com.evletix.a.di.modules;

import com.evletix.a.mvp.model.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final NetModule module;

  public NetModule_ProvideApiServiceFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return Preconditions.checkNotNull(module.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideApiServiceFactory create(NetModule module) {
    return new NetModule_ProvideApiServiceFactory(module);
  }
}
