package com.tortevio.waterbalance.settings.cups_history;

import com.tortevio.waterbalance.settings.cups_history.usecases.CupsHistoryUseCase;
import com.tortevio.waterbalance.settings.cups_history.usecases.ICupsHistoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Maps ICupsHistoryUseCase to CupsHistoryUseCase. The binding is unscoped in the module, so
 * sharing depends on the concrete provider.
 */
public final class CupsHistoryModule_ProvideDealDataUseCaseFactory implements Factory<ICupsHistoryUseCase> {
  private final CupsHistoryModule module;

  private final Provider<CupsHistoryUseCase> cupsEditorUseCaseProvider;

  public CupsHistoryModule_ProvideDealDataUseCaseFactory(CupsHistoryModule module,
      Provider<CupsHistoryUseCase> cupsEditorUseCaseProvider) {
    this.module = module;
    this.cupsEditorUseCaseProvider = cupsEditorUseCaseProvider;
  }

  @Override
  public ICupsHistoryUseCase get() {
    // A null result is rejected here with a message, not at the first use-case call.
    return Preconditions.checkNotNull(module.provideDealDataUseCase(cupsEditorUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICupsHistoryUseCase> create(CupsHistoryModule module,
      Provider<CupsHistoryUseCase> cupsEditorUseCaseProvider) {
    return new CupsHistoryModule_ProvideDealDataUseCaseFactory(module, cupsEditorUseCaseProvider);
  }
}
