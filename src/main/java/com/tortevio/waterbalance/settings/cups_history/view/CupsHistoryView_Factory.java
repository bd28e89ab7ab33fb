/*
 * Dagger factory that builds a CupsHistoryView from an adapter provider and a layout manager
 * provider. Each get() takes values from both providers, constructs the view and runs the members
 * injector on it before returning it. The static create method only wraps the constructor for use
 * by generated component code.
 */
package com.tortevio.waterbalance.settings.cups_history.view;

import androidx.recyclerview.widget.RecyclerView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CupsHistoryView_Factory implements Factory<CupsHistoryView> {
  private final MembersInjector<CupsHistoryView> cupsHistoryViewMembersInjector;

  private final Provider<RecyclerView.Adapter> adapterProvider;

  private final Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  public CupsHistoryView_Factory(
      MembersInjector<CupsHistoryView> cupsHistoryViewMembersInjector,
      Provider<RecyclerView.Adapter> adapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider) {
    this.cupsHistoryViewMembersInjector = cupsHistoryViewMembersInjector;
    this.adapterProvider = adapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  @Override
  public CupsHistoryView get() {
    // Construction comes first and member injection second, because the injector needs the
    // finished instance; the injected view is what is returned.
    return MembersInjectors.injectMembers(
        cupsHistoryViewMembersInjector,
        new CupsHistoryView(adapterProvider.get(), layoutManagerProvider.get()));
  }

  public static Factory<CupsHistoryView> create(
      MembersInjector<CupsHistoryView> cupsHistoryViewMembersInjector,
      Provider<RecyclerView.Adapter> adapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider) {
    return new CupsHistoryView_Factory(
        cupsHistoryViewMembersInjector, adapterProvider, layoutManagerProvider);
  }
}
