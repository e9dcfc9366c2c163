/*
 * Dagger component that hands out one ApiService. builder() returns a Builder, and build()
 * supplies a default NetModule when none was given. initialize wraps the module's factory in
 * DoubleCheck, so the first getApiService call creates the service and later calls on this
 * component return that same instance.
 */
package com.evletix.a.di.components;

import com.evletix.a.di.modules.NetModule;
import com.evletix.a.di.modules.NetModule_ProvideApiServiceFactory;
import com.evletix.a.mvp.model.api.ApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNetComponent implements NetComponent {
  private Provider<ApiService> provideApiServiceProvider;

  private DaggerNetComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first result in a thread-safe way; without it every getApiService
    // call would build a new Retrofit service.
    this.provideApiServiceProvider =
        DoubleCheck.provider(NetModule_ProvideApiServiceFactory.create(builder.netModule));
  }

  @Override
  public ApiService getApiService() {
    return provideApiServiceProvider.get();
  }

  public static final class Builder {
    private NetModule netModule;

    private Builder() {}

    public NetComponent build() {
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerNetComponent(this);
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
