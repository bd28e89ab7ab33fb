/*
 * Supplies the Cup-to-view-model converter binding by asking the module's cupItemConverter method
 * for it. Every get() pulls a converter from its provider and passes it through that method. A
 * null result is rejected.
 */
package com.tortevio.waterbalance.settings.cups_editor;

import com.tortevio.waterbalance.core.usecase.IDataConverter;
import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.settings.cups_editor.converters.CupsEditorConverter;
import com.tortevio.waterbalance.settings.cups_editor.viewmodel.CupItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CupsEditorModule_CupItemConverterFactory implements Factory<IDataConverter<Cup, CupItemViewModel>> {
  private final CupsEditorModule module;

  private final Provider<CupsEditorConverter> converterProvider;

  /**
   * Holds the module and provider; nothing is built until get() is called.
   */
  public CupsEditorModule_CupItemConverterFactory(CupsEditorModule module,
      Provider<CupsEditorConverter> converterProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
  }

  @Override
  public IDataConverter<Cup, CupItemViewModel> get() {
    // Calls the provider on each get(); a null from the module throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.cupItemConverter(converterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory wrapping the constructor and returning the object under its Factory type.
   */
  public static Factory<IDataConverter<Cup, CupItemViewModel>> create(CupsEditorModule module,
      Provider<CupsEditorConverter> converterProvider) {
    return new CupsEditorModule_CupItemConverterFactory(module, converterProvider);
  }
}
