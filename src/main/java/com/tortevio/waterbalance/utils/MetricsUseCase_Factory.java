/*
 * Dagger Factory that builds a new MetricsUseCase from the provider's current Context on every
 * get(). The static create method wraps a Context provider in such a factory.
 */
package com.tortevio.waterbalance.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MetricsUseCase_Factory implements Factory<MetricsUseCase> {
  private final Provider<Context> contextProvider;

  public MetricsUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MetricsUseCase get() {
    return new MetricsUseCase(contextProvider.get());
  }

  public static Factory<MetricsUseCase> create(Provider<Context> contextProvider) {
    return new MetricsUseCase_Factory(contextProvider);
  }
}
