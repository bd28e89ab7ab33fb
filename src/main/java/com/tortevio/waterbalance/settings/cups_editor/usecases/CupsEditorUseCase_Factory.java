/*
 * Builds CupsEditorUseCase instances for Dagger injection. get takes a context and a loader
 * manager from their providers and constructs a new use case with them. It then runs the members
 * injector on that object and returns the result, so each call builds a new object from whatever
 * the providers return at that moment.
 */
package com.tortevio.waterbalance.settings.cups_editor.usecases;

import android.content.Context;

import androidx.loader.app.LoaderManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CupsEditorUseCase_Factory implements Factory<CupsEditorUseCase> {
  private final MembersInjector<CupsEditorUseCase> cupsEditorUseCaseMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<LoaderManager> loaderManagerProvider;

  public CupsEditorUseCase_Factory(
      MembersInjector<CupsEditorUseCase> cupsEditorUseCaseMembersInjector,
      Provider<Context> contextProvider,
      Provider<LoaderManager> loaderManagerProvider) {
    this.cupsEditorUseCaseMembersInjector = cupsEditorUseCaseMembersInjector;
    this.contextProvider = contextProvider;
    this.loaderManagerProvider = loaderManagerProvider;
  }

  @Override
  public CupsEditorUseCase get() {
    // Constructor arguments are read in parameter order, context first and then the loader
    // manager. Member injection runs only after construction.
    return MembersInjectors.injectMembers(
        cupsEditorUseCaseMembersInjector,
        new CupsEditorUseCase(contextProvider.get(), loaderManagerProvider.get()));
  }

  public static Factory<CupsEditorUseCase> create(
      MembersInjector<CupsEditorUseCase> cupsEditorUseCaseMembersInjector,
      Provider<Context> contextProvider,
      Provider<LoaderManager> loaderManagerProvider) {
    // Only wraps the three arguments in a new factory. Nothing is read from the providers until
    // get is called.
    return new CupsEditorUseCase_Factory(
        cupsEditorUseCaseMembersInjector, contextProvider, loaderManagerProvider);
  }
}
