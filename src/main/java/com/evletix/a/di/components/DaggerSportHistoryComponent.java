/*
 * Builds the sport history presenter and injects it into three activities. The Builder must
 * receive both the sport history module and the net component before build, which copies them into
 * this component's fields. Each inject call goes through a private helper that constructs a fresh
 * presenter from the module's view and the net component's API service.
 */
package com.evletix.a.di.components;

import com.evletix.a.di.modules.SportHistoryModule;
import com.evletix.a.di.modules.SportHistoryModule_ProvideSportHistoryViewFactory;
import com.evletix.a.mvp.presenter.SportHistoryPresenter;
import com.evletix.a.mvp.view.activity.EquipmentDataDetailActivity;
import com.evletix.a.mvp.view.activity.EquipmentDataDetailActivity_MembersInjector;
import com.evletix.a.mvp.view.activity.SynchroActivity;
import com.evletix.a.mvp.view.activity.SynchroActivity_MembersInjector;
import com.evletix.a.mvp.view.activity.SynchroMoreActivity;
import com.evletix.a.mvp.view.activity.SynchroMoreActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSportHistoryComponent implements SportHistoryComponent {
  private NetComponent netComponent;

  private SportHistoryModule sportHistoryModule;

  /**
   * Private so instances come only from Builder.build, after its null checks have passed.
   */
  private DaggerSportHistoryComponent(Builder builder) {

    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is made on every call, so activities never share one; a null view or a null
   * API service throws NullPointerException before the constructor runs.
   */
  private SportHistoryPresenter getSportHistoryPresenter() {
    return new SportHistoryPresenter(SportHistoryModule_ProvideSportHistoryViewFactory.proxyProvideSportHistoryView(sportHistoryModule), Preconditions.checkNotNull(netComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(Builder builder) {
    this.sportHistoryModule = builder.sportHistoryModule;
    this.netComponent = builder.netComponent;
  }

  @Override
  public void inject(SynchroActivity activity) {
    injectSynchroActivity(activity);
  }

  @Override
  public void inject(SynchroMoreActivity activity) {
    injectSynchroMoreActivity(activity);
  }

  @Override
  public void inject(EquipmentDataDetailActivity activity) {
    injectEquipmentDataDetailActivity(activity);
  }

  /**
   * Returns the same activity it received with its presenter set; the three helpers differ only in
   * the activity type.
   */
  private SynchroActivity injectSynchroActivity(SynchroActivity instance) {
    SynchroActivity_MembersInjector.injectPresenter(instance, getSportHistoryPresenter());
    return instance;
  }

  private SynchroMoreActivity injectSynchroMoreActivity(SynchroMoreActivity instance) {
    SynchroMoreActivity_MembersInjector.injectPresenter(instance, getSportHistoryPresenter());
    return instance;
  }

  private EquipmentDataDetailActivity injectEquipmentDataDetailActivity(EquipmentDataDetailActivity instance) {
    EquipmentDataDetailActivity_MembersInjector.injectPresenter(instance, getSportHistoryPresenter());
    return instance;
  }

  public static final class Builder {
    private SportHistoryModule sportHistoryModule;

    private NetComponent netComponent;

    private Builder() {
    }

    /**
     * Fails fast with IllegalStateException naming the missing dependency, so later calls can rely
     * on both fields being non-null.
     */
    public SportHistoryComponent build() {
      if (sportHistoryModule == null) {
        throw new IllegalStateException(SportHistoryModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSportHistoryComponent(this);
    }

    /**
     * Null is rejected here at once; calling a setter again replaces the earlier value.
     */
    public Builder sportHistoryModule(SportHistoryModule sportHistoryModule) {
      this.sportHistoryModule = Preconditions.checkNotNull(sportHistoryModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
