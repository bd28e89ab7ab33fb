/*
 * Builds the IChangeCupView used when deleting a cup. get() fetches a Context and a LayoutInflater
 * from their providers and passes both to CupsEditorModule.provideDeleteCupView, and a null result
 * is refused.
 */
package com.tortevio.waterbalance.settings.cups_editor;

import android.content.Context;
import android.view.LayoutInflater;

import com.tortevio.waterbalance.utils.IChangeCupView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CupsEditorModule_ProvideDeleteCupViewFactory implements Factory<IChangeCupView> {
  private final CupsEditorModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  public CupsEditorModule_ProvideDeleteCupViewFactory(CupsEditorModule module,
      Provider<Context> contextProvider, Provider<LayoutInflater> layoutInflaterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public IChangeCupView get() {
    // The Context is requested before the LayoutInflater, matching the module method's parameter
    // order; a null view throws NullPointerException.
    return Preconditions.checkNotNull(module.provideDeleteCupView(contextProvider.get(), layoutInflaterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that keeps the module and both providers; nothing is resolved until get()
   * is called.
   */
  public static Factory<IChangeCupView> create(CupsEditorModule module,
      Provider<Context> contextProvider, Provider<LayoutInflater> layoutInflaterProvider) {
    return new CupsEditorModule_ProvideDeleteCupViewFactory(module, contextProvider, layoutInflaterProvider);
  }
}
