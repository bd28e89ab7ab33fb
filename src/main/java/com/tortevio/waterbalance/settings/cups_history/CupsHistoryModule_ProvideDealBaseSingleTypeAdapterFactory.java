/*
 * Supplies the framework-level RecyclerView.Adapter for the screen. get() takes a
 * CupsHistoryRecyclerAdapter from its provider, routes it through the module method, and fails on
 * a null return. The factory holds no adapter between calls.
 */
package com.tortevio.waterbalance.settings.cups_history;

import androidx.recyclerview.widget.RecyclerView;

import com.tortevio.waterbalance.settings.cups_history.adapter.CupsHistoryRecyclerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CupsHistoryModule_ProvideDealBaseSingleTypeAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final CupsHistoryModule module;

  private final Provider<CupsHistoryRecyclerAdapter> adapterProvider;

  public CupsHistoryModule_ProvideDealBaseSingleTypeAdapterFactory(
      CupsHistoryModule module, Provider<CupsHistoryRecyclerAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    // Each call repeats the provider lookup. If that provider returns a new adapter every time,
    // the module passes that new adapter on.
    return Preconditions.checkNotNull(module.provideDealBaseSingleTypeAdapter(adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only records the module and provider; no lookup happens here.
   */
  public static Factory<RecyclerView.Adapter> create(CupsHistoryModule module,
      Provider<CupsHistoryRecyclerAdapter> adapterProvider) {
    return new CupsHistoryModule_ProvideDealBaseSingleTypeAdapterFactory(module, adapterProvider);
  }
}
