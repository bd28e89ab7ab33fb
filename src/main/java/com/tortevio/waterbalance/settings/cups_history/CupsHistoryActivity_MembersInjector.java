/*
 * Fills the injectable fields of a CupsHistoryActivity from four providers. injectMembers first
 * sets the base-class view and presenter through the base class's injector, then sets the adapter
 * and analytics tracker directly. The static helpers each set one field from one provider. This
 * class keeps no instances of its own. Whether repeated injections share objects depends only on
 * what each provider returns from get().
 */
package com.tortevio.waterbalance.settings.cups_history;

import com.tortevio.waterbalance.core.adapter.IDataAdapter;
import com.tortevio.waterbalance.core.adapter.MVPActivityBase_MembersInjector;
import com.tortevio.waterbalance.settings.cups_history.model.DrinkedWaterCup;
import com.tortevio.waterbalance.settings.cups_history.presenters.CupsHistoryPresenter;
import com.tortevio.waterbalance.settings.cups_history.view.CupsHistoryView;
import com.tortevio.waterbalance.utils.IAnalyticsTracker;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class CupsHistoryActivity_MembersInjector implements MembersInjector<CupsHistoryActivity> {
  private final Provider<CupsHistoryView> viewMVPProvider;

  private final Provider<CupsHistoryPresenter> presenterProvider;

  private final Provider<IDataAdapter<List<DrinkedWaterCup>>> adapterProvider;

  private final Provider<IAnalyticsTracker> analyticsTrackerProvider;

  public CupsHistoryActivity_MembersInjector(
      Provider<CupsHistoryView> viewMVPProvider,
      Provider<CupsHistoryPresenter> presenterProvider,
      Provider<IDataAdapter<List<DrinkedWaterCup>>> adapterProvider,
      Provider<IAnalyticsTracker> analyticsTrackerProvider) {
    this.viewMVPProvider = viewMVPProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<CupsHistoryActivity> create(
      Provider<CupsHistoryView> viewMVPProvider,
      Provider<CupsHistoryPresenter> presenterProvider,
      Provider<IDataAdapter<List<DrinkedWaterCup>>> adapterProvider,
      Provider<IAnalyticsTracker> analyticsTrackerProvider) {
    return new CupsHistoryActivity_MembersInjector(viewMVPProvider, presenterProvider, adapterProvider, analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(CupsHistoryActivity instance) {
    // Rejects a null activity up front with a descriptive NullPointerException, instead of failing
    // on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the subclass fields, so the presenter already exists by the
    // time the adapter is assigned.
    MVPActivityBase_MembersInjector.injectViewMVP(instance, viewMVPProvider);
    MVPActivityBase_MembersInjector.injectPresenter(instance, presenterProvider);
    // Direct assignment works because adapter and analyticsTracker are package-private, and this
    // class is in the same package.
    instance.adapter = adapterProvider.get();
    instance.analyticsTracker = analyticsTrackerProvider.get();
  }

  /**
   * Sets only the adapter. It has no null check, so a null instance fails with a plain
   * NullPointerException at the assignment.
   */
  public static void injectAdapter(CupsHistoryActivity instance,
      Provider<IDataAdapter<List<DrinkedWaterCup>>> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectAnalyticsTracker(CupsHistoryActivity instance,
      Provider<IAnalyticsTracker> analyticsTrackerProvider) {
    instance.analyticsTracker = analyticsTrackerProvider.get();
  }
}
