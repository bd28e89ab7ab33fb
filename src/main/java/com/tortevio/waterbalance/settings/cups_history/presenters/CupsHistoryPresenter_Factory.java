/*
 * Creates CupsHistoryPresenter objects for Dagger. get() pulls a history use case, a metrics use
 * case and an analytics tracker from three providers and passes them to the presenter's
 * constructor in that order. It then runs the members injector on the new presenter. Nothing is
 * cached, so each get() call builds a new presenter and calls every provider once.
 */
package com.tortevio.waterbalance.settings.cups_history.presenters;

import com.tortevio.waterbalance.settings.cups_history.usecases.ICupsHistoryUseCase;
import com.tortevio.waterbalance.utils.IAnalyticsTracker;
import com.tortevio.waterbalance.utils.IMetricsUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CupsHistoryPresenter_Factory implements Factory<CupsHistoryPresenter> {
  private final MembersInjector<CupsHistoryPresenter> cupsHistoryPresenterMembersInjector;

  /**
   * Provides the history use case, which the presenter also hands to its base class as its
   * load-data use case.
   */
  private final Provider<ICupsHistoryUseCase> loadDataUseCaseProvider;

  private final Provider<IMetricsUseCase> metricsUseCaseProvider;

  private final Provider<IAnalyticsTracker> analyticsTrackerProvider;

  public CupsHistoryPresenter_Factory(
      MembersInjector<CupsHistoryPresenter> cupsHistoryPresenterMembersInjector,
      Provider<ICupsHistoryUseCase> loadDataUseCaseProvider,
      Provider<IMetricsUseCase> metricsUseCaseProvider,
      Provider<IAnalyticsTracker> analyticsTrackerProvider) {
    this.cupsHistoryPresenterMembersInjector = cupsHistoryPresenterMembersInjector;
    this.loadDataUseCaseProvider = loadDataUseCaseProvider;
    this.metricsUseCaseProvider = metricsUseCaseProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public CupsHistoryPresenter get() {
    // The arguments follow the constructor's order: history use case, metrics use case, then
    // tracker. Member injection runs on the finished presenter, and its result is returned.
    return MembersInjectors.injectMembers(
        cupsHistoryPresenterMembersInjector,
        new CupsHistoryPresenter(
            loadDataUseCaseProvider.get(),
            metricsUseCaseProvider.get(),
            analyticsTrackerProvider.get()));
  }

  /**
   * Static entry point taking the same four dependencies as the constructor; the providers are
   * only stored and are not called until get().
   */
  public static Factory<CupsHistoryPresenter> create(
      MembersInjector<CupsHistoryPresenter> cupsHistoryPresenterMembersInjector,
      Provider<ICupsHistoryUseCase> loadDataUseCaseProvider,
      Provider<IMetricsUseCase> metricsUseCaseProvider,
      Provider<IAnalyticsTracker> analyticsTrackerProvider) {
    return new CupsHistoryPresenter_Factory(
        cupsHistoryPresenterMembersInjector,
        loadDataUseCaseProvider,
        metricsUseCaseProvider,
        analyticsTrackerProvider);
  }
}
