/*
 * Puts a SportHistoryPresenter into SynchroMoreActivity's package-private presenter field.
 * injectMembers takes one presenter from the provider on each call and hands it to
 * injectPresenter, which only assigns the field.
 */
package com.evletix.a.mvp.view.activity;

import com.evletix.a.mvp.presenter.SportHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SynchroMoreActivity_MembersInjector implements MembersInjector<SynchroMoreActivity> {
	private final Provider<SportHistoryPresenter> presenterProvider;

	public SynchroMoreActivity_MembersInjector(Provider<SportHistoryPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	/**
	 * Static factory that wraps the given provider in a new injector.
	 */
	public static MembersInjector<SynchroMoreActivity> create(Provider<SportHistoryPresenter> presenterProvider) {
		return new SynchroMoreActivity_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(SynchroMoreActivity instance) {
		injectPresenter(instance, presenterProvider.get());
	}

	public static void injectPresenter(SynchroMoreActivity instance, SportHistoryPresenter presenter) {
		instance.presenter = presenter;
	}
}
