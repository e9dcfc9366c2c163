/*
 * Declares a user-scoped component that takes the API service from the net component and the view
 * from the sport history module. It injects a presenter into each of the three activity types.
 */
package com.evletix.a.di.components;

import com.evletix.a.di.modules.SportHistoryModule;
import com.evletix.a.di.scopes.UserScope;
import com.evletix.a.mvp.view.activity.EquipmentDataDetailActivity;
import com.evletix.a.mvp.view.activity.SynchroActivity;
import com.evletix.a.mvp.view.activity.SynchroMoreActivity;

import dagger.Component;

@UserScope
@Component(dependencies = NetComponent.class,modules = SportHistoryModule.class)
public interface SportHistoryComponent {

    void inject(SynchroActivity synchroActivity);
    void inject(SynchroMoreActivity synchroMoreActivity);
    void inject(EquipmentDataDetailActivity equipmentDataDetailActivity);

}
