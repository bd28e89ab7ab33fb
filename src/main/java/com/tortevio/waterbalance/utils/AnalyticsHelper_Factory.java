/*
 * Dagger factory whose get builds a new AnalyticsHelper on every call, taking a fresh Context from
 * the provider each time.
 */
package com.tortevio.waterbalance.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsHelper_Factory implements Factory<AnalyticsHelper> {
  private final Provider<Context> contextProvider;

  public AnalyticsHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsHelper get() {
    return new AnalyticsHelper(contextProvider.get());
  }

  public static Factory<AnalyticsHelper> create(Provider<Context> contextProvider) {
    return new AnalyticsHelper_Factory(contextProvider);
  }
}
