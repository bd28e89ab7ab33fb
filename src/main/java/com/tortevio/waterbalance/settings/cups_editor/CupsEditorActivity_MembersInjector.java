/*
 * Fills a CupsEditorActivity's injected fields from four providers: the view and presenter held by
 * the MVP base class, then the cup list adapter and the analytics tracker. injectMembers sets all
 * four in a fixed order. The static helpers set one field at a time for callers that inject fields
 * separately. Each injection calls get() on the provider, so whether the activity shares an
 * instance depends on how that provider is scoped.
 */
package com.tortevio.waterbalance.settings.cups_editor;

import com.tortevio.waterbalance.core.adapter.IDataAdapter;
import com.tortevio.waterbalance.core.adapter.MVPActivityBase_MembersInjector;
import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.settings.cups_editor.presenters.CupsEditorPresenter;
import com.tortevio.waterbalance.settings.cups_editor.view.CupsEditorView;
import com.tortevio.waterbalance.utils.IAnalyticsTracker;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class CupsEditorActivity_MembersInjector implements MembersInjector<CupsEditorActivity> {
  private final Provider<CupsEditorView> viewMVPProvider;

  private final Provider<CupsEditorPresenter> presenterProvider;

  private final Provider<IDataAdapter<List<Cup>>> adapterProvider;

  private final Provider<IAnalyticsTracker> analyticsTrackerProvider;

  /**
   * Stores the providers only; none is asked for a value until injectMembers runs.
   */
  public CupsEditorActivity_MembersInjector(Provider<CupsEditorView> viewMVPProvider,
      Provider<CupsEditorPresenter> presenterProvider,
      Provider<IDataAdapter<List<Cup>>> adapterProvider,
      Provider<IAnalyticsTracker> analyticsTrackerProvider) {
    this.viewMVPProvider = viewMVPProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Static factory that wraps the constructor so callers can obtain the injector through the
   * MembersInjector interface.
   */
  public static MembersInjector<CupsEditorActivity> create(Provider<CupsEditorView> viewMVPProvider,
      Provider<CupsEditorPresenter> presenterProvider,
      Provider<IDataAdapter<List<Cup>>> adapterProvider,
      Provider<IAnalyticsTracker> analyticsTrackerProvider) {
    return new CupsEditorActivity_MembersInjector(viewMVPProvider, presenterProvider, adapterProvider, analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(CupsEditorActivity instance) {
    // Fails at once on a null activity instead of when the first field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields go in first, then the fields declared on the activity itself.
    MVPActivityBase_MembersInjector.injectViewMVP(instance, viewMVPProvider);
    MVPActivityBase_MembersInjector.injectPresenter(instance, presenterProvider);
    instance.adapter = adapterProvider.get();
    instance.analyticsTracker = analyticsTrackerProvider.get();
  }

  /**
   * Sets only the adapter field and leaves the other fields untouched.
   */
  public static void injectAdapter(CupsEditorActivity instance,
      Provider<IDataAdapter<List<Cup>>> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectAnalyticsTracker(CupsEditorActivity instance,
      Provider<IAnalyticsTracker> analyticsTrackerProvider) {
    instance.analyticsTracker = analyticsTrackerProvider.get();
  }
}
