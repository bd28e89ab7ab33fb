package com.tortevio.waterbalance.settings.cups_editor;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the list's RecyclerView.LayoutManager by delegating to
 * CupsEditorModule.provideLayoutManager.
 */
public final class CupsEditorModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final CupsEditorModule module;

  private final Provider<Context> contextProvider;

  public CupsEditorModule_ProvideLayoutManagerFactory(CupsEditorModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    // This class keeps no copy, so each get() builds a new layout manager; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideLayoutManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.LayoutManager> create(CupsEditorModule module,
      Provider<Context> contextProvider) {
    return new CupsEditorModule_ProvideLayoutManagerFactory(module, contextProvider);
  }
}
