/*
 * Dagger MembersInjector that sets the presenter field of EquipmentDataDetailActivity.
 * injectMembers takes one presenter from the provider per call and hands it to the static
 * injectPresenter, which writes the field directly. That direct write works because the field is
 * package-private and this class sits in the same package.
 */
package com.evletix.a.mvp.view.activity;

import com.evletix.a.mvp.presenter.SportHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EquipmentDataDetailActivity_MembersInjector implements MembersInjector<EquipmentDataDetailActivity> {
  private final Provider<SportHistoryPresenter> presenterProvider;

  public EquipmentDataDetailActivity_MembersInjector(
      Provider<SportHistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EquipmentDataDetailActivity> create(
      Provider<SportHistoryPresenter> presenterProvider) {
    return new EquipmentDataDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EquipmentDataDetailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      EquipmentDataDetailActivity instance, SportHistoryPresenter presenter) {
    // Overwrites any presenter already assigned.
    instance.sportHistoryPresenter = presenter;
  }
}
