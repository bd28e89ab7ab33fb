/*
 * Supplies the RecyclerView.Adapter binding for the cups editor. get() obtains a
 * CupsEditorRecyclerAdapter from its provider and passes it through
 * CupsEditorModule.provideDealBaseSingleTypeAdapter, so code that asks for the plain
 * RecyclerView.Adapter type receives whatever that module method returns.
 */
package com.tortevio.waterbalance.settings.cups_editor;

import androidx.recyclerview.widget.RecyclerView;

import com.tortevio.waterbalance.settings.cups_editor.adapter.CupsEditorRecyclerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CupsEditorModule_ProvideDealBaseSingleTypeAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final CupsEditorModule module;

  private final Provider<CupsEditorRecyclerAdapter> adapterProvider;

  public CupsEditorModule_ProvideDealBaseSingleTypeAdapterFactory(CupsEditorModule module,
      Provider<CupsEditorRecyclerAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    // The adapter is fetched before the module call; a null result throws NullPointerException
    // instead of reaching the RecyclerView.
    return Preconditions.checkNotNull(module.provideDealBaseSingleTypeAdapter(adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.Adapter> create(CupsEditorModule module,
      Provider<CupsEditorRecyclerAdapter> adapterProvider) {
    return new CupsEditorModule_ProvideDealBaseSingleTypeAdapterFactory(module, adapterProvider);
  }
}
