/*
 * Maps the concrete CupsEditorUseCase onto the ICupsEditorUseCase interface. get() fetches the
 * concrete instance from its provider and returns what CupsEditorModule.provideDealDataUseCase
 * makes of it, so injection points can depend on the interface alone.
 */
package com.tortevio.waterbalance.settings.cups_editor;

import com.tortevio.waterbalance.settings.cups_editor.usecases.CupsEditorUseCase;
import com.tortevio.waterbalance.settings.cups_editor.usecases.ICupsEditorUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CupsEditorModule_ProvideDealDataUseCaseFactory implements Factory<ICupsEditorUseCase> {
  private final CupsEditorModule module;

  private final Provider<CupsEditorUseCase> cupsEditorUseCaseProvider;

  public CupsEditorModule_ProvideDealDataUseCaseFactory(CupsEditorModule module,
      Provider<CupsEditorUseCase> cupsEditorUseCaseProvider) {
    this.module = module;
    this.cupsEditorUseCaseProvider = cupsEditorUseCaseProvider;
  }

  @Override
  public ICupsEditorUseCase get() {
    // Whether each call yields a fresh use case depends on cupsEditorUseCaseProvider; a null from
    // the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideDealDataUseCase(cupsEditorUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICupsEditorUseCase> create(CupsEditorModule module,
      Provider<CupsEditorUseCase> cupsEditorUseCaseProvider) {
    return new CupsEditorModule_ProvideDealDataUseCaseFactory(module, cupsEditorUseCaseProvider);
  }
}
