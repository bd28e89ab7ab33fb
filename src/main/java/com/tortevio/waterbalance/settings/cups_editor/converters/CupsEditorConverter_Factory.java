/*
 * Dagger factory that builds CupsEditorConverter, reading a Context and a metrics use case from
 * their providers when it builds.
 */
package com.tortevio.waterbalance.settings.cups_editor.converters;

import android.content.Context;

import com.tortevio.waterbalance.utils.IMetricsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CupsEditorConverter_Factory implements Factory<CupsEditorConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<IMetricsUseCase> metricsUseCaseProvider;

  public CupsEditorConverter_Factory(
      Provider<Context> contextProvider, Provider<IMetricsUseCase> metricsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.metricsUseCaseProvider = metricsUseCaseProvider;
  }

  @Override
  public CupsEditorConverter get() {
    // Each call constructs a new converter and asks both providers again; this factory itself
    // caches nothing.
    return new CupsEditorConverter(contextProvider.get(), metricsUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the providers without calling them yet.
   */
  public static Factory<CupsEditorConverter> create(
      Provider<Context> contextProvider, Provider<IMetricsUseCase> metricsUseCaseProvider) {
    return new CupsEditorConverter_Factory(contextProvider, metricsUseCaseProvider);
  }
}
