/*
 * Dagger Factory that builds a SportHistoryPresenter from a view provider and an ApiService
 * provider. get() calls both providers and the constructor on each call, so every call yields a
 * new presenter. create is a static shortcut to the constructor.
 */
package com.evletix.a.mvp.presenter;

import com.evletix.a.mvp.contract.SportHistoryContact;
import com.evletix.a.mvp.model.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SportHistoryPresenter_Factory implements Factory<SportHistoryPresenter> {
  private final Provider<SportHistoryContact.View> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  public SportHistoryPresenter_Factory(
      Provider<SportHistoryContact.View> viewProvider,
      Provider<ApiService> apiServiceProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SportHistoryPresenter get() {
    // Providers are read in constructor-argument order, view first.
    return new SportHistoryPresenter(viewProvider.get(), apiServiceProvider.get());
  }

  public static SportHistoryPresenter_Factory create(
      Provider<SportHistoryContact.View> viewProvider,
      Provider<ApiService> apiServiceProvider) {
    return new SportHistoryPresenter_Factory(viewProvider, apiServiceProvider);
  }
}
