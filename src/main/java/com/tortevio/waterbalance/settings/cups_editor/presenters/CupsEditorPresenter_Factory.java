/*
 * Dagger factory for CupsEditorPresenter: it holds one provider per constructor argument plus a
 * members injector. Each get() builds a new presenter and then runs the injector on it. The three
 * IChangeCupView providers share one type, so only their positions decide which becomes the add,
 * change and delete dialog. The caller of create has to pass them in that order to match the
 * presenter's @Named parameters.
 */
package com.tortevio.waterbalance.settings.cups_editor.presenters;

import com.tortevio.waterbalance.settings.cups_editor.usecases.ICupsEditorUseCase;
import com.tortevio.waterbalance.utils.IAnalyticsTracker;
import com.tortevio.waterbalance.utils.IChangeCupView;
import com.tortevio.waterbalance.utils.IMetricsUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CupsEditorPresenter_Factory implements Factory<CupsEditorPresenter> {
  private final MembersInjector<CupsEditorPresenter> cupsEditorPresenterMembersInjector;

  /**
   * Supplies the ICupsEditorUseCase that the presenter hands to its base class and also uses to
   * save, update and delete cups.
   */
  private final Provider<ICupsEditorUseCase> loadDataUseCaseProvider;

  private final Provider<IChangeCupView> addCupViewProvider;

  private final Provider<IChangeCupView> changeCupViewProvider;

  private final Provider<IChangeCupView> deleteCupViewProvider;

  private final Provider<IMetricsUseCase> metricsUseCaseProvider;

  private final Provider<IAnalyticsTracker> analyticsTrackerProvider;

  public CupsEditorPresenter_Factory(
      MembersInjector<CupsEditorPresenter> cupsEditorPresenterMembersInjector,
      Provider<ICupsEditorUseCase> loadDataUseCaseProvider,
      Provider<IChangeCupView> addCupViewProvider,
      Provider<IChangeCupView> changeCupViewProvider,
      Provider<IChangeCupView> deleteCupViewProvider,
      Provider<IMetricsUseCase> metricsUseCaseProvider,
      Provider<IAnalyticsTracker> analyticsTrackerProvider) {
    this.cupsEditorPresenterMembersInjector = cupsEditorPresenterMembersInjector;
    this.loadDataUseCaseProvider = loadDataUseCaseProvider;
    this.addCupViewProvider = addCupViewProvider;
    this.changeCupViewProvider = changeCupViewProvider;
    this.deleteCupViewProvider = deleteCupViewProvider;
    this.metricsUseCaseProvider = metricsUseCaseProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public CupsEditorPresenter get() {
    // Providers are queried in constructor order. Members injection runs only after the
    // constructor returns, so any injected fields are still unset while the constructor runs.
    return MembersInjectors.injectMembers(
        cupsEditorPresenterMembersInjector,
        new CupsEditorPresenter(
            loadDataUseCaseProvider.get(),
            addCupViewProvider.get(),
            changeCupViewProvider.get(),
            deleteCupViewProvider.get(),
            metricsUseCaseProvider.get(),
            analyticsTrackerProvider.get()));
  }

  /**
   * Static entry point; it stores the providers without calling any of them.
   */
  public static Factory<CupsEditorPresenter> create(
      MembersInjector<CupsEditorPresenter> cupsEditorPresenterMembersInjector,
      Provider<ICupsEditorUseCase> loadDataUseCaseProvider,
      Provider<IChangeCupView> addCupViewProvider,
      Provider<IChangeCupView> changeCupViewProvider,
      Provider<IChangeCupView> deleteCupViewProvider,
      Provider<IMetricsUseCase> metricsUseCaseProvider,
      Provider<IAnalyticsTracker> analyticsTrackerProvider) {
    return new CupsEditorPresenter_Factory(
        cupsEditorPresenterMembersInjector,
        loadDataUseCaseProvider,
        addCupViewProvider,
        changeCupViewProvider,
        deleteCupViewProvider,
        metricsUseCaseProvider,
        analyticsTrackerProvider);
  }
}
