/*
 * Supplies ApiService as a Retrofit proxy built on the OkHttp client held in HttpUtils.client,
 * with Gson for bodies and RxJava for call results.
 */
package com.evletix.a.di.modules;

import com.evletix.a.mvp.model.api.ApiService;
import com.evletix.a.mvp.model.util.HttpUtils;
import com.evletix.maibu.http.OkHttpManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetModule {

    /**
     * Each call builds a fresh Retrofit instance; single-instance behaviour comes from the
     * component's DoubleCheck wrapper, not from this method. The RxJava adapter lets ApiService
     * methods return RxJava types instead of Call.
     */
    @Provides
    @Singleton
    public ApiService provideApiService() {
        // The host is rewritten like every OkHttpManager request (system property maibu.server).
        return new Retrofit.Builder()
                .baseUrl(OkHttpManager.serverUrl("http://api.gymapp.example/"))
                .client(HttpUtils.client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
