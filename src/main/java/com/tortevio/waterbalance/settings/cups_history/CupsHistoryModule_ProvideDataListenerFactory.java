/*
 * Produces the screen's DataListener by taking a CupsHistoryPresenter from its provider and
 * passing it through the module's provideDataListener. A null result is rejected. Each get() call
 * asks the provider again.
 */
package com.tortevio.waterbalance.settings.cups_history;

import com.tortevio.waterbalance.settings.cups_history.presenters.CupsHistoryPresenter;
import com.tortevio.waterbalance.utils.DataListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CupsHistoryModule_ProvideDataListenerFactory implements Factory<DataListener> {
  private final CupsHistoryModule module;

  private final Provider<CupsHistoryPresenter> presenterProvider;

  public CupsHistoryModule_ProvideDataListenerFactory(CupsHistoryModule module,
      Provider<CupsHistoryPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DataListener get() {
    // The presenter is looked up before the module call, and a null return triggers a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideDataListener(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataListener> create(CupsHistoryModule module,
      Provider<CupsHistoryPresenter> presenterProvider) {
    return new CupsHistoryModule_ProvideDataListenerFactory(module, presenterProvider);
  }
}
