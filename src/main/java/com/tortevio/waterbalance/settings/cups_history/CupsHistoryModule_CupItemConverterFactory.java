/*
 * Resolves the item converter for the screen. get() fetches a CupsHistoryConverter from its
 * provider, passes it through the module's cupItemConverter method, and rejects a null result. The
 * factory stores no instance, so each get() call repeats the provider lookup and the module call.
 */
package com.tortevio.waterbalance.settings.cups_history;

import com.tortevio.waterbalance.core.usecase.IDataConverter;
import com.tortevio.waterbalance.settings.cups_history.converters.CupsHistoryConverter;
import com.tortevio.waterbalance.settings.cups_history.model.DrinkedWaterCup;
import com.tortevio.waterbalance.settings.cups_history.viewmodel.DrinkedWaterViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CupsHistoryModule_CupItemConverterFactory implements Factory<IDataConverter<DrinkedWaterCup, DrinkedWaterViewModel>> {
  private final CupsHistoryModule module;

  private final Provider<CupsHistoryConverter> converterProvider;

  public CupsHistoryModule_CupItemConverterFactory(
      CupsHistoryModule module, Provider<CupsHistoryConverter> converterProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
  }

  @Override
  public IDataConverter<DrinkedWaterCup, DrinkedWaterViewModel> get() {
    // checkNotNull throws a NullPointerException carrying this message if the module method
    // returns null.
    return Preconditions.checkNotNull(module.cupItemConverter(converterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps its arguments; no lookup happens until get() is called.
   */
  public static Factory<IDataConverter<DrinkedWaterCup, DrinkedWaterViewModel>> create(
      CupsHistoryModule module, Provider<CupsHistoryConverter> converterProvider) {
    return new CupsHistoryModule_CupItemConverterFactory(module, converterProvider);
  }
}
