/*
 * Builds the row binder for the cups history list. get() fetches the presenter and the item
 * converter from their providers, in that order, and hands both to the module's provideViewBinder.
 * The returned lambda captures those two objects, so every bind made through that binder uses the
 * same presenter and converter. The factory itself keeps no binder, and a null return from the
 * module is rejected.
 */
package com.tortevio.waterbalance.settings.cups_history;

import com.tortevio.waterbalance.core.adapter.ViewBinder;
import com.tortevio.waterbalance.core.usecase.IDataConverter;
import com.tortevio.waterbalance.core.view.BaseDataView;
import com.tortevio.waterbalance.settings.cups_history.model.DrinkedWaterCup;
import com.tortevio.waterbalance.settings.cups_history.presenters.CupsHistoryPresenter;
import com.tortevio.waterbalance.settings.cups_history.presenters.ICupsHistoryActionsListener;
import com.tortevio.waterbalance.settings.cups_history.viewmodel.DrinkedWaterViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CupsHistoryModule_ProvideViewBinderFactory implements Factory<ViewBinder<BaseDataView<DrinkedWaterViewModel,ICupsHistoryActionsListener>,DrinkedWaterCup>> {
  private final CupsHistoryModule module;

  private final Provider<CupsHistoryPresenter> presenterProvider;

  private final Provider<IDataConverter<DrinkedWaterCup, DrinkedWaterViewModel>> converterProvider;

  public CupsHistoryModule_ProvideViewBinderFactory(CupsHistoryModule module,
      Provider<CupsHistoryPresenter> presenterProvider,
      Provider<IDataConverter<DrinkedWaterCup, DrinkedWaterViewModel>> converterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public ViewBinder<BaseDataView<DrinkedWaterViewModel,ICupsHistoryActionsListener>,DrinkedWaterCup> get() {
    // Both providers are called before the module method runs. Failures in either lookup surface
    // here, before any binder exists.
    return Preconditions.checkNotNull(module.provideViewBinder(presenterProvider.get(), converterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and both providers; nothing is resolved until get() is called.
   */
  public static Factory<ViewBinder<BaseDataView<DrinkedWaterViewModel,ICupsHistoryActionsListener>,DrinkedWaterCup>> create(
      CupsHistoryModule module, Provider<CupsHistoryPresenter> presenterProvider,
      Provider<IDataConverter<DrinkedWaterCup, DrinkedWaterViewModel>> converterProvider) {
    return new CupsHistoryModule_ProvideViewBinderFactory(module, presenterProvider, converterProvider);
  }
}
