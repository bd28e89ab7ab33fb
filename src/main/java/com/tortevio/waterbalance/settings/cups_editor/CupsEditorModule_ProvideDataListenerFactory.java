/*
 * Supplies the cups-editor DataListener for Dagger: get() pulls a CupsEditorPresenter from its
 * provider and hands it to CupsEditorModule.provideDataListener, and a null result is rejected.
 */
package com.tortevio.waterbalance.settings.cups_editor;

import com.tortevio.waterbalance.settings.cups_editor.presenters.CupsEditorPresenter;
import com.tortevio.waterbalance.utils.DataListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CupsEditorModule_ProvideDataListenerFactory implements Factory<DataListener> {
  /**
   * Module instance whose provideDataListener method turns the presenter into the listener.
   */
  private final CupsEditorModule module;

  private final Provider<CupsEditorPresenter> presenterProvider;

  public CupsEditorModule_ProvideDataListenerFactory(CupsEditorModule module,
      Provider<CupsEditorPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DataListener get() {
    // Each call asks the provider for a presenter first; a null return from the module throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideDataListener(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataListener> create(CupsEditorModule module,
      Provider<CupsEditorPresenter> presenterProvider) {
    return new CupsEditorModule_ProvideDataListenerFactory(module, presenterProvider);
  }
}
