/*
 * Dagger factory that builds a CupsHistoryUseCase from a context provider and a loader manager
 * provider. Each get() pulls values from both providers, calls the constructor and then runs the
 * members injector on the new object before returning it. The static create method only wraps the
 * constructor so generated component code can obtain the factory.
 */
package com.tortevio.waterbalance.settings.cups_history.usecases;

import android.content.Context;

import androidx.loader.app.LoaderManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CupsHistoryUseCase_Factory implements Factory<CupsHistoryUseCase> {
  private final MembersInjector<CupsHistoryUseCase> cupsHistoryUseCaseMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<LoaderManager> loaderManagerProvider;

  public CupsHistoryUseCase_Factory(
      MembersInjector<CupsHistoryUseCase> cupsHistoryUseCaseMembersInjector,
      Provider<Context> contextProvider,
      Provider<LoaderManager> loaderManagerProvider) {
    this.cupsHistoryUseCaseMembersInjector = cupsHistoryUseCaseMembersInjector;
    this.contextProvider = contextProvider;
    this.loaderManagerProvider = loaderManagerProvider;
  }

  @Override
  public CupsHistoryUseCase get() {
    // The constructor has to run first, because member injection works on an existing instance;
    // the injected object is what is returned.
    return MembersInjectors.injectMembers(
        cupsHistoryUseCaseMembersInjector,
        new CupsHistoryUseCase(contextProvider.get(), loaderManagerProvider.get()));
  }

  public static Factory<CupsHistoryUseCase> create(
      MembersInjector<CupsHistoryUseCase> cupsHistoryUseCaseMembersInjector,
      Provider<Context> contextProvider,
      Provider<LoaderManager> loaderManagerProvider) {
    return new CupsHistoryUseCase_Factory(
        cupsHistoryUseCaseMembersInjector, contextProvider, loaderManagerProvider);
  }
}
