/*
 * Creates CupsEditorRecyclerAdapter instances in two steps. The constructor receives the cups
 * ViewBinder from viewBinderProvider. Then cupsEditorRecyclerAdapterMembersInjector fills any
 * injectable members of the new object.
 */
package com.tortevio.waterbalance.settings.cups_editor.adapter;

import com.tortevio.waterbalance.core.adapter.ViewBinder;
import com.tortevio.waterbalance.core.view.BaseDataView;
import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.settings.cups_editor.presenters.ICupsEditorActionsListener;
import com.tortevio.waterbalance.settings.cups_editor.viewmodel.CupItemViewModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CupsEditorRecyclerAdapter_Factory implements Factory<CupsEditorRecyclerAdapter> {
  /**
   * Applied after construction, so any members it injects cannot be used inside the adapter's
   * constructor.
   */
  private final MembersInjector<CupsEditorRecyclerAdapter> cupsEditorRecyclerAdapterMembersInjector;

  private final Provider<ViewBinder<BaseDataView<CupItemViewModel, ICupsEditorActionsListener>, Cup>> viewBinderProvider;

  public CupsEditorRecyclerAdapter_Factory(
      MembersInjector<CupsEditorRecyclerAdapter> cupsEditorRecyclerAdapterMembersInjector,
      Provider<ViewBinder<BaseDataView<CupItemViewModel, ICupsEditorActionsListener>, Cup>> viewBinderProvider) {
    this.cupsEditorRecyclerAdapterMembersInjector = cupsEditorRecyclerAdapterMembersInjector;
    this.viewBinderProvider = viewBinderProvider;
  }

  @Override
  public CupsEditorRecyclerAdapter get() {
    // Each call builds a new adapter itself. The viewBinder is obtained before construction, and
    // member injection runs on the fully built object, which injectMembers then returns.
    return MembersInjectors.injectMembers(cupsEditorRecyclerAdapterMembersInjector, new CupsEditorRecyclerAdapter(viewBinderProvider.get()));
  }

  /**
   * Static entry point that keeps both dependencies; neither is resolved until get() is called.
   */
  public static Factory<CupsEditorRecyclerAdapter> create(
      MembersInjector<CupsEditorRecyclerAdapter> cupsEditorRecyclerAdapterMembersInjector,
      Provider<ViewBinder<BaseDataView<CupItemViewModel, ICupsEditorActionsListener>, Cup>> viewBinderProvider) {
    return new CupsEditorRecyclerAdapter_Factory(cupsEditorRecyclerAdapterMembersInjector, viewBinderProvider);
  }
}
