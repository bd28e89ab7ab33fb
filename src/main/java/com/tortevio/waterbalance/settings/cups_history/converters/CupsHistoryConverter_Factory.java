/*
 * Supplies CupsHistoryConverter objects. Each get() pulls a Context and an IMetricsUseCase from
 * their providers and passes them to the converter's constructor. There is no member injection
 * step and no caching, so every call builds a new converter.
 */
package com.tortevio.waterbalance.settings.cups_history.converters;

import android.content.Context;

import com.tortevio.waterbalance.utils.IMetricsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CupsHistoryConverter_Factory implements Factory<CupsHistoryConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<IMetricsUseCase> metricsUseCaseProvider;

  public CupsHistoryConverter_Factory(
      Provider<Context> contextProvider, Provider<IMetricsUseCase> metricsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.metricsUseCaseProvider = metricsUseCaseProvider;
  }

  @Override
  public CupsHistoryConverter get() {
    return new CupsHistoryConverter(contextProvider.get(), metricsUseCaseProvider.get());
  }

  /**
   * Static entry point that stores the two providers; neither provider is called until get().
   */
  public static Factory<CupsHistoryConverter> create(
      Provider<Context> contextProvider, Provider<IMetricsUseCase> metricsUseCaseProvider) {
    return new CupsHistoryConverter_Factory(contextProvider, metricsUseCaseProvider);
  }
}
