/*
 * Holds the view given at construction and returns it as the sport history view binding; a null
 * view is accepted here.
 */
package com.evletix.a.di.modules;

import com.evletix.a.mvp.contract.SportHistoryContact;

import dagger.Module;
import dagger.Provides;

@Module
public class SportHistoryModule {
    private SportHistoryContact.View view;

    public SportHistoryModule(SportHistoryContact.View view) {
        this.view = view;
    }


    @Provides
    public SportHistoryContact.View provideSportHistoryView(){
        return this.view;
    }
}
