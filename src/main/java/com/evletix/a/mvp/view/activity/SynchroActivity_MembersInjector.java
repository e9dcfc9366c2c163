/*
 * Puts a SportHistoryPresenter into SynchroActivity's package-private presenter field.
 * injectMembers takes one presenter from the provider on each call and passes it to
 * injectPresenter, which only assigns the field.
 */
package com.evletix.a.mvp.view.activity;

import com.evletix.a.mvp.presenter.SportHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SynchroActivity_MembersInjector implements MembersInjector<SynchroActivity> {
	private final Provider<SportHistoryPresenter> presenterProvider;

	public SynchroActivity_MembersInjector(Provider<SportHistoryPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	/**
	 * Static factory that wraps the given provider in a new injector.
	 */
	public static MembersInjector<SynchroActivity> create(Provider<SportHistoryPresenter> presenterProvider) {
		return new SynchroActivity_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(SynchroActivity instance) {
		injectPresenter(instance, presenterProvider.get());
	}

	public static void injectPresenter(SynchroActivity instance, SportHistoryPresenter presenter) {
		instance.presenter = presenter;
	}
}
