/*
 * Resolves the use case for the cups history screen. get() pulls a CupsHistoryUseCase from its
 * provider, exposes it through the module as ICupsHistoryUseCase, and rejects a null result. No
 * state is kept beyond the module and the provider.
 */
package com.tortevio.waterbalance.settings.cups_history;

import com.tortevio.waterbalance.settings.cups_history.usecases.CupsHistoryUseCase;
import com.tortevio.waterbalance.settings.cups_history.usecases.ICupsHistoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CupsHistoryModule_ProvideDealDataUseCaseFactory implements Factory<ICupsHistoryUseCase> {
  private final CupsHistoryModule module;

  private final Provider<CupsHistoryUseCase> cupsHistoryUseCaseProvider;

  public CupsHistoryModule_ProvideDealDataUseCaseFactory(CupsHistoryModule module,
      Provider<CupsHistoryUseCase> cupsHistoryUseCaseProvider) {
    this.module = module;
    this.cupsHistoryUseCaseProvider = cupsHistoryUseCaseProvider;
  }

  @Override
  public ICupsHistoryUseCase get() {
    // If provideDealDataUseCase returns null, checkNotNull throws a NullPointerException with this
    // message instead of handing out a null use case.
    return Preconditions.checkNotNull(module.provideDealDataUseCase(cupsHistoryUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps its arguments without touching them; the provider is first used on the first get().
   */
  public static Factory<ICupsHistoryUseCase> create(CupsHistoryModule module,
      Provider<CupsHistoryUseCase> cupsHistoryUseCaseProvider) {
    return new CupsHistoryModule_ProvideDealDataUseCaseFactory(module, cupsHistoryUseCaseProvider);
  }
}
