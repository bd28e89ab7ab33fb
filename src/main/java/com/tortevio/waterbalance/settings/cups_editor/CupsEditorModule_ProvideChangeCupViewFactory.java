/*
 * Builds the "edit cup size" dialog view through the module's provideChangeCupView method. Each
 * get() reads a Context and a LayoutInflater from their providers and passes both in. A null
 * result is rejected.
 */
package com.tortevio.waterbalance.settings.cups_editor;

import android.content.Context;
import android.view.LayoutInflater;

import com.tortevio.waterbalance.utils.IChangeCupView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CupsEditorModule_ProvideChangeCupViewFactory implements Factory<IChangeCupView> {
  private final CupsEditorModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  /**
   * Only stores the module and the two providers; neither provider is read here.
   */
  public CupsEditorModule_ProvideChangeCupViewFactory(CupsEditorModule module,
      Provider<Context> contextProvider, Provider<LayoutInflater> layoutInflaterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public IChangeCupView get() {
    // Both providers are read on every call; a null dialog from the module throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideChangeCupView(contextProvider.get(), layoutInflaterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory wrapping the constructor and returning the object under its Factory type.
   */
  public static Factory<IChangeCupView> create(CupsEditorModule module,
      Provider<Context> contextProvider, Provider<LayoutInflater> layoutInflaterProvider) {
    return new CupsEditorModule_ProvideChangeCupViewFactory(module, contextProvider, layoutInflaterProvider);
  }
}
