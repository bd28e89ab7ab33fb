/*
 * Supplies the cup list data adapter by passing the recycler adapter from its provider through the
 * module's provideDataAdapter method. A null result is rejected.
 */
package com.tortevio.waterbalance.settings.cups_editor;

import com.tortevio.waterbalance.core.adapter.IDataAdapter;
import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.settings.cups_editor.adapter.CupsEditorRecyclerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class CupsEditorModule_ProvideDataAdapterFactory implements Factory<IDataAdapter<List<Cup>>> {
  private final CupsEditorModule module;

  private final Provider<CupsEditorRecyclerAdapter> adapterProvider;

  /**
   * Only stores the module and the provider; the adapter is not created here.
   */
  public CupsEditorModule_ProvideDataAdapterFactory(CupsEditorModule module,
      Provider<CupsEditorRecyclerAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public IDataAdapter<List<Cup>> get() {
    // Asks the provider for an adapter on each call, so whether callers share one instance depends
    // on that provider.
    return Preconditions.checkNotNull(module.provideDataAdapter(adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory wrapping the constructor and returning the object under its Factory type.
   */
  public static Factory<IDataAdapter<List<Cup>>> create(CupsEditorModule module,
      Provider<CupsEditorRecyclerAdapter> adapterProvider) {
    return new CupsEditorModule_ProvideDataAdapterFactory(module, adapterProvider);
  }
}
