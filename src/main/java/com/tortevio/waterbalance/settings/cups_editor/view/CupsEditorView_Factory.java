/*
 * Builds CupsEditorView instances for Dagger. get takes an adapter and a layout manager from their
 * providers and constructs a new view with them. It then runs the members injector on the view and
 * returns the result.
 */
package com.tortevio.waterbalance.settings.cups_editor.view;

import androidx.recyclerview.widget.RecyclerView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CupsEditorView_Factory implements Factory<CupsEditorView> {
  /**
   * Applied to each new view after construction and before get returns it.
   */
  private final MembersInjector<CupsEditorView> cupsEditorViewMembersInjector;

  private final Provider<RecyclerView.Adapter> adapterProvider;

  private final Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  public CupsEditorView_Factory(
      MembersInjector<CupsEditorView> cupsEditorViewMembersInjector,
      Provider<RecyclerView.Adapter> adapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider) {
    this.cupsEditorViewMembersInjector = cupsEditorViewMembersInjector;
    this.adapterProvider = adapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  @Override
  public CupsEditorView get() {
    return MembersInjectors.injectMembers(
        cupsEditorViewMembersInjector,
        new CupsEditorView(adapterProvider.get(), layoutManagerProvider.get()));
  }

  /**
   * Static entry point that only wraps the three arguments in a new factory. No provider is read
   * until get is called.
   */
  public static Factory<CupsEditorView> create(
      MembersInjector<CupsEditorView> cupsEditorViewMembersInjector,
      Provider<RecyclerView.Adapter> adapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider) {
    return new CupsEditorView_Factory(cupsEditorViewMembersInjector, adapterProvider, layoutManagerProvider);
  }
}
