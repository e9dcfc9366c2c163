/*
 * Exposes the API service from the network module so dependent components, such as the sport
 * history one, can request it.
 */
package com.evletix.a.di.components;

import com.evletix.a.di.modules.NetModule;
import com.evletix.a.mvp.model.api.ApiService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = NetModule.class)
public interface NetComponent {
   ApiService getApiService();

}
