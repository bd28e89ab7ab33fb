/*
 * Produces the list data adapter. It asks its provider for a CupsHistoryRecyclerAdapter, hands it
 * to the module's provideDataAdapter, and checks the result is non-null. No instance is kept here.
 * Whether successive get() calls return the same adapter depends entirely on the provider passed
 * in.
 */
package com.tortevio.waterbalance.settings.cups_history;

import com.tortevio.waterbalance.core.adapter.IDataAdapter;
import com.tortevio.waterbalance.settings.cups_history.adapter.CupsHistoryRecyclerAdapter;
import com.tortevio.waterbalance.settings.cups_history.model.DrinkedWaterCup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class CupsHistoryModule_ProvideDataAdapterFactory implements Factory<IDataAdapter<List<DrinkedWaterCup>>> {
  private final CupsHistoryModule module;

  private final Provider<CupsHistoryRecyclerAdapter> adapterProvider;

  public CupsHistoryModule_ProvideDataAdapterFactory(CupsHistoryModule module,
      Provider<CupsHistoryRecyclerAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public IDataAdapter<List<DrinkedWaterCup>> get() {
    // A null result from the module becomes a NullPointerException with this message, instead of
    // reaching the activity's field.
    return Preconditions.checkNotNull(module.provideDataAdapter(adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and provider only; the adapter is fetched lazily on each get().
   */
  public static Factory<IDataAdapter<List<DrinkedWaterCup>>> create(CupsHistoryModule module,
      Provider<CupsHistoryRecyclerAdapter> adapterProvider) {
    return new CupsHistoryModule_ProvideDataAdapterFactory(module, adapterProvider);
  }
}
