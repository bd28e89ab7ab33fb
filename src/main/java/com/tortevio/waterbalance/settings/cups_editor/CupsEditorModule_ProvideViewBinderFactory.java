/*
 * Supplies the ViewBinder that fills cup rows in the editor list. get() combines a
 * CupsEditorPresenter with an IDataConverter from Cup to CupItemViewModel through
 * CupsEditorModule.provideViewBinder. The binder works on views typed
 * BaseDataView<CupItemViewModel, ICupsEditorActionsListener> with Cup data. That is the same
 * binder type CupsEditorRecyclerAdapter_Factory asks its viewBinderProvider for.
 */
package com.tortevio.waterbalance.settings.cups_editor;

import com.tortevio.waterbalance.core.adapter.ViewBinder;
import com.tortevio.waterbalance.core.usecase.IDataConverter;
import com.tortevio.waterbalance.core.view.BaseDataView;
import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.settings.cups_editor.presenters.CupsEditorPresenter;
import com.tortevio.waterbalance.settings.cups_editor.presenters.ICupsEditorActionsListener;
import com.tortevio.waterbalance.settings.cups_editor.viewmodel.CupItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CupsEditorModule_ProvideViewBinderFactory implements Factory<ViewBinder<BaseDataView<CupItemViewModel, ICupsEditorActionsListener>, Cup>> {
  private final CupsEditorModule module;

  private final Provider<CupsEditorPresenter> presenterProvider;

  /**
   * Provider for the Cup-to-CupItemViewModel converter, which is handed to the module together
   * with the presenter.
   */
  private final Provider<IDataConverter<Cup, CupItemViewModel>> converterProvider;

  public CupsEditorModule_ProvideViewBinderFactory(CupsEditorModule module,
      Provider<CupsEditorPresenter> presenterProvider,
      Provider<IDataConverter<Cup, CupItemViewModel>> converterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public ViewBinder<BaseDataView<CupItemViewModel, ICupsEditorActionsListener>, Cup> get() {
    // The presenter is resolved before the converter on each call; a null binder from the module
    // throws NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideViewBinder(presenterProvider.get(), converterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewBinder<BaseDataView<CupItemViewModel, ICupsEditorActionsListener>, Cup>> create(
      CupsEditorModule module, Provider<CupsEditorPresenter> presenterProvider,
      Provider<IDataConverter<Cup, CupItemViewModel>> converterProvider) {
    return new CupsEditorModule_ProvideViewBinderFactory(module, presenterProvider, converterProvider);
  }
}
