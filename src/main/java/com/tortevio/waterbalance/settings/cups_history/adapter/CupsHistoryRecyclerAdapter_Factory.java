/*
 * Builds CupsHistoryRecyclerAdapter objects for Dagger. Each get() asks the view-binder provider
 * for a binder, constructs a new adapter with it, then runs the members injector on that adapter
 * before returning it. The static create method wires in the two providers. The factory caches
 * nothing, so each get() call yields a fresh adapter.
 */
package com.tortevio.waterbalance.settings.cups_history.adapter;

import com.tortevio.waterbalance.core.adapter.ViewBinder;
import com.tortevio.waterbalance.core.view.BaseDataView;
import com.tortevio.waterbalance.settings.cups_history.model.DrinkedWaterCup;
import com.tortevio.waterbalance.settings.cups_history.presenters.ICupsHistoryActionsListener;
import com.tortevio.waterbalance.settings.cups_history.viewmodel.DrinkedWaterViewModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CupsHistoryRecyclerAdapter_Factory implements Factory<CupsHistoryRecyclerAdapter> {
  /**
   * Applies any field or method injection to the adapter once constructor injection is done.
   */
  private final MembersInjector<CupsHistoryRecyclerAdapter> cupsHistoryRecyclerAdapterMembersInjector;

  private final Provider<ViewBinder<BaseDataView<DrinkedWaterViewModel, ICupsHistoryActionsListener>, DrinkedWaterCup>>
      viewBinderProvider;

  public CupsHistoryRecyclerAdapter_Factory(
      MembersInjector<CupsHistoryRecyclerAdapter> cupsHistoryRecyclerAdapterMembersInjector,
      Provider<ViewBinder<BaseDataView<DrinkedWaterViewModel, ICupsHistoryActionsListener>, DrinkedWaterCup>> viewBinderProvider) {
    this.cupsHistoryRecyclerAdapterMembersInjector = cupsHistoryRecyclerAdapterMembersInjector;
    this.viewBinderProvider = viewBinderProvider;
  }

  @Override
  public CupsHistoryRecyclerAdapter get() {
    // The constructor runs first with a binder fresh from the provider; member injection then
    // fills the already built object, and its result is what get() returns.
    return MembersInjectors.injectMembers(
        cupsHistoryRecyclerAdapterMembersInjector,
        new CupsHistoryRecyclerAdapter(viewBinderProvider.get()));
  }

  /**
   * Static entry point taking the same two dependencies as the constructor; the provider is only
   * stored here and is not called until get().
   */
  public static Factory<CupsHistoryRecyclerAdapter> create(
      MembersInjector<CupsHistoryRecyclerAdapter> cupsHistoryRecyclerAdapterMembersInjector,
      Provider<ViewBinder<BaseDataView<DrinkedWaterViewModel, ICupsHistoryActionsListener>, DrinkedWaterCup>> viewBinderProvider) {
    return new CupsHistoryRecyclerAdapter_Factory(
        cupsHistoryRecyclerAdapterMembersInjector, viewBinderProvider);
  }
}
