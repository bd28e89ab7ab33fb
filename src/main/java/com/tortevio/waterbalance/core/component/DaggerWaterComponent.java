/*
 * Builds the object graph for the cups editor and cups history screens using Dagger providers.
 * Application-wide providers for Context, metrics and analytics are set up once in the root
 * component. Activity subcomponents read those providers and add their own for Activity,
 * LoaderManager and LayoutInflater. Each screen subcomponent then wires its use case, presenter,
 * converter, recycler adapter and view. At the end it fills the activity's fields through a
 * MembersInjector. Within one initialize method, a provider must be assigned before it is passed
 * to a later factory, so the order of assignments follows the dependency order.
 */
package com.tortevio.waterbalance.core.component;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevio.waterbalance.core.adapter.IDataAdapter;
import com.tortevio.waterbalance.core.adapter.ViewBinder;
import com.tortevio.waterbalance.core.module.ActivityModule;
import com.tortevio.waterbalance.core.module.ActivityModule_ActivityFactory;
import com.tortevio.waterbalance.core.module.ActivityModule_ProvideLayoutInflaterFactory;
import com.tortevio.waterbalance.core.module.ActivityModule_ProvideLoaderManagerFactory;
import com.tortevio.waterbalance.core.module.AnalyticsModule;
import com.tortevio.waterbalance.core.module.AnalyticsModule_ProvideAnalyticsTrackerFactory;
import com.tortevio.waterbalance.core.module.ApplicationModule;
import com.tortevio.waterbalance.core.module.ApplicationModule_ProvideContextFactory;
import com.tortevio.waterbalance.core.module.FragmentModule;
import com.tortevio.waterbalance.core.module.FragmentModule_FragmentFactory;
import com.tortevio.waterbalance.core.module.UtilsModule;
import com.tortevio.waterbalance.core.module.UtilsModule_ProvideMetricsUseCaseFactory;
import com.tortevio.waterbalance.core.usecase.IDataConverter;
import com.tortevio.waterbalance.core.view.BaseDataView;
import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.settings.cups_editor.CupsEditorActivity;
import com.tortevio.waterbalance.settings.cups_editor.CupsEditorActivity_MembersInjector;
import com.tortevio.waterbalance.settings.cups_editor.CupsEditorComponent;
import com.tortevio.waterbalance.settings.cups_editor.CupsEditorModule;
import com.tortevio.waterbalance.settings.cups_editor.CupsEditorModule_CupItemConverterFactory;
import com.tortevio.waterbalance.settings.cups_editor.CupsEditorModule_ProvideAddCupViewFactory;
import com.tortevio.waterbalance.settings.cups_editor.CupsEditorModule_ProvideChangeCupViewFactory;
import com.tortevio.waterbalance.settings.cups_editor.CupsEditorModule_ProvideDataAdapterFactory;
import com.tortevio.waterbalance.settings.cups_editor.CupsEditorModule_ProvideDealBaseSingleTypeAdapterFactory;
import com.tortevio.waterbalance.settings.cups_editor.CupsEditorModule_ProvideDealDataUseCaseFactory;
import com.tortevio.waterbalance.settings.cups_editor.CupsEditorModule_ProvideDeleteCupViewFactory;
import com.tortevio.waterbalance.settings.cups_editor.CupsEditorModule_ProvideLayoutManagerFactory;
import com.tortevio.waterbalance.settings.cups_editor.CupsEditorModule_ProvideViewBinderFactory;
import com.tortevio.waterbalance.settings.cups_editor.adapter.CupsEditorRecyclerAdapter;
import com.tortevio.waterbalance.settings.cups_editor.adapter.CupsEditorRecyclerAdapter_Factory;
import com.tortevio.waterbalance.settings.cups_editor.converters.CupsEditorConverter;
import com.tortevio.waterbalance.settings.cups_editor.converters.CupsEditorConverter_Factory;
import com.tortevio.waterbalance.settings.cups_editor.presenters.CupsEditorPresenter;
import com.tortevio.waterbalance.settings.cups_editor.presenters.CupsEditorPresenter_Factory;
import com.tortevio.waterbalance.settings.cups_editor.presenters.ICupsEditorActionsListener;
import com.tortevio.waterbalance.settings.cups_editor.usecases.CupsEditorUseCase;
import com.tortevio.waterbalance.settings.cups_editor.usecases.CupsEditorUseCase_Factory;
import com.tortevio.waterbalance.settings.cups_editor.usecases.ICupsEditorUseCase;
import com.tortevio.waterbalance.settings.cups_editor.view.CupsEditorView;
import com.tortevio.waterbalance.settings.cups_editor.view.CupsEditorView_Factory;
import com.tortevio.waterbalance.settings.cups_editor.viewmodel.CupItemViewModel;
import com.tortevio.waterbalance.settings.cups_history.CupsHistoryActivity;
import com.tortevio.waterbalance.settings.cups_history.CupsHistoryActivity_MembersInjector;
import com.tortevio.waterbalance.settings.cups_history.CupsHistoryComponent;
import com.tortevio.waterbalance.settings.cups_history.CupsHistoryModule;
import com.tortevio.waterbalance.settings.cups_history.CupsHistoryModule_CupItemConverterFactory;
import com.tortevio.waterbalance.settings.cups_history.CupsHistoryModule_ProvideDataAdapterFactory;
import com.tortevio.waterbalance.settings.cups_history.CupsHistoryModule_ProvideDealBaseSingleTypeAdapterFactory;
import com.tortevio.waterbalance.settings.cups_history.CupsHistoryModule_ProvideDealDataUseCaseFactory;
import com.tortevio.waterbalance.settings.cups_history.CupsHistoryModule_ProvideLayoutManagerFactory;
import com.tortevio.waterbalance.settings.cups_history.CupsHistoryModule_ProvideViewBinderFactory;
import com.tortevio.waterbalance.settings.cups_history.adapter.CupsHistoryRecyclerAdapter;
import com.tortevio.waterbalance.settings.cups_history.adapter.CupsHistoryRecyclerAdapter_Factory;
import com.tortevio.waterbalance.settings.cups_history.converters.CupsHistoryConverter;
import com.tortevio.waterbalance.settings.cups_history.converters.CupsHistoryConverter_Factory;
import com.tortevio.waterbalance.settings.cups_history.model.DrinkedWaterCup;
import com.tortevio.waterbalance.settings.cups_history.presenters.CupsHistoryPresenter;
import com.tortevio.waterbalance.settings.cups_history.presenters.CupsHistoryPresenter_Factory;
import com.tortevio.waterbalance.settings.cups_history.presenters.ICupsHistoryActionsListener;
import com.tortevio.waterbalance.settings.cups_history.usecases.CupsHistoryUseCase;
import com.tortevio.waterbalance.settings.cups_history.usecases.CupsHistoryUseCase_Factory;
import com.tortevio.waterbalance.settings.cups_history.usecases.ICupsHistoryUseCase;
import com.tortevio.waterbalance.settings.cups_history.view.CupsHistoryView;
import com.tortevio.waterbalance.settings.cups_history.view.CupsHistoryView_Factory;
import com.tortevio.waterbalance.settings.cups_history.viewmodel.DrinkedWaterViewModel;
import com.tortevio.waterbalance.utils.AnalyticsHelper;
import com.tortevio.waterbalance.utils.AnalyticsHelper_Factory;
import com.tortevio.waterbalance.utils.IAnalyticsTracker;
import com.tortevio.waterbalance.utils.IChangeCupView;
import com.tortevio.waterbalance.utils.IMetricsUseCase;
import com.tortevio.waterbalance.utils.MetricsUseCase;
import com.tortevio.waterbalance.utils.MetricsUseCase_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Root WaterComponent implementation. The inner subcomponent classes are non-static and reach
 * these providers through DaggerWaterComponent.this, so every subcomponent made from one instance
 * shares the cached metrics and analytics objects.
 */
public final class DaggerWaterComponent implements WaterComponent {
  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<MetricsUseCase> metricsUseCaseProvider;

  /**
   * IMetricsUseCase binding produced by UtilsModule from the cached MetricsUseCase; presenters and
   * converters receive this provider rather than metricsUseCaseProvider.
   */
  private Provider<IMetricsUseCase> provideMetricsUseCaseProvider;

  private Provider<IAnalyticsTracker> provideAnalyticsTrackerProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() calls the ApplicationModule factory again instead of
   * returning a cached value.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked
   * ApplicationModule and defaulted the other modules.
   */
  private DaggerWaterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Assigned first because the factories below capture the field's current value; if it were
    // assigned later they would be handed null.
    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(builder.applicationModule);

    // DoubleCheck creates the MetricsUseCase lazily on the first get() and then returns that same
    // instance to every consumer in this component and its subcomponents.
    this.metricsUseCaseProvider =
      DoubleCheck.provider(MetricsUseCase_Factory.create(provideContextProvider));

    // Also cached, so the UtilsModule method runs at most once per component, on the first
    // request.
    this.provideMetricsUseCaseProvider =
      DoubleCheck.provider(
        UtilsModule_ProvideMetricsUseCaseFactory.create(
          builder.utilsModule, metricsUseCaseProvider));

    // Cached like metricsUseCaseProvider; it must be assigned before the analytics tracker
    // provider that wraps it.
    this.analyticsHelperProvider = DoubleCheck.provider(AnalyticsHelper_Factory.create(provideContextProvider));

    // The IAnalyticsTracker handed to presenters and activity injectors; it is cached, so all of
    // them share one tracker per root component.
    this.provideAnalyticsTrackerProvider =
      DoubleCheck.provider(
        AnalyticsModule_ProvideAnalyticsTrackerFactory.create(
          builder.analyticsModule, analyticsHelperProvider));
  }

  @Override
  public FragmentComponent addFragmentComponent(FragmentModule module) {
    return new FragmentComponentImpl(module);
  }

  @Override
  public ActivityComponent addActivityComponent(ActivityModule module) {
    return new ActivityComponentImpl(module);
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private UtilsModule utilsModule;

    private AnalyticsModule analyticsModule;

    private Builder() {}

    /**
     * ApplicationModule is required, and build() throws IllegalStateException naming its class if
     * it is missing. UtilsModule and AnalyticsModule fall back to no-argument instances. For
     * example, builder().applicationModule(m).build() gets a new UtilsModule and a new
     * AnalyticsModule.
     */
    public WaterComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      return new DaggerWaterComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull rejects null at once, so a null module never reaches build(), where null
      // means "not set".
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }
  }

  /**
   * Fragment subcomponent that only exposes the Fragment held by its FragmentModule.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private final FragmentModule fragmentModule;

    private Provider<Fragment> fragmentProvider;

    private FragmentComponentImpl(FragmentModule module) {
      this.fragmentModule = Preconditions.checkNotNull(module);
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentModule module) {

      // Uncached, so each fragment() call invokes the module method.
      this.fragmentProvider = FragmentModule_FragmentFactory.create(fragmentModule);
    }

    @Override
    public Fragment fragment() {
      return fragmentProvider.get();
    }
  }

  /**
   * Activity subcomponent. Its three uncached providers are read directly by the nested editor and
   * history components, alongside the root's application providers.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    private Provider<LoaderManager> provideLoaderManagerProvider;

    private Provider<LayoutInflater> provideLayoutInflaterProvider;

    private Provider<Activity> activityProvider;

    private ActivityComponentImpl(ActivityModule module) {
      this.activityModule = Preconditions.checkNotNull(module);
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule module) {

      // None of the three providers is wrapped in DoubleCheck, so every get() goes back to
      // ActivityModule.
      this.activityProvider = ActivityModule_ActivityFactory.create(activityModule);

      this.provideLoaderManagerProvider =
        ActivityModule_ProvideLoaderManagerFactory.create(activityModule);

      this.provideLayoutInflaterProvider =
        ActivityModule_ProvideLayoutInflaterFactory.create(activityModule);
    }

    @Override
    public Activity activity() {
      return activityProvider.get();
    }

    @Override
    public CupsEditorComponent addCupsEditorComponent(CupsEditorModule module) {
      return new CupsEditorComponentImpl(module);
    }

    @Override
    public CupsHistoryComponent addCupsHistoryComponent(CupsHistoryModule module) {
      return new CupsHistoryComponentImpl(module);
    }

    /**
     * Graph for the cups editor screen. It holds one cached presenter, recycler adapter and view
     * per instance and injects them into CupsEditorActivity.
     */
    private final class CupsEditorComponentImpl implements CupsEditorComponent {
      private final CupsEditorModule cupsEditorModule;

      private Provider<CupsEditorView> cupsEditorViewProvider;

      private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

      private Provider<RecyclerView.Adapter> provideDealBaseSingleTypeAdapterProvider;

      private Provider<CupsEditorRecyclerAdapter> cupsEditorRecyclerAdapterProvider;

      private Provider<ViewBinder<BaseDataView<CupItemViewModel, ICupsEditorActionsListener>,Cup>> provideViewBinderProvider;

      private Provider<CupsEditorPresenter> cupsEditorPresenterProvider;

      private Provider<ICupsEditorUseCase> provideDealDataUseCaseProvider;

      private Provider<CupsEditorUseCase> cupsEditorUseCaseProvider;

      private Provider<IDataConverter<Cup, CupItemViewModel>> cupItemConverterProvider;

      private Provider<CupsEditorConverter> cupsEditorConverterProvider;

      private Provider<IDataAdapter<List<Cup>>> provideDataAdapterProvider;

      private Provider<IChangeCupView> provideAddCupViewProvider;

      private Provider<IChangeCupView> provideChangeCupViewProvider;

      private Provider<IChangeCupView> provideDeleteCupViewProvider;

      private MembersInjector<CupsEditorActivity> cupsEditorActivityMembersInjector;

      private CupsEditorComponentImpl(CupsEditorModule module) {
        this.cupsEditorModule = Preconditions.checkNotNull(module);
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final CupsEditorModule module) {

        // Built first because the ICupsEditorUseCase binding wraps it. It takes the app Context
        // and this activity's LoaderManager. The no-op members injector means no field injection
        // happens after construction.
        this.cupsEditorUseCaseProvider =
          DoubleCheck.provider(
            CupsEditorUseCase_Factory.create(
              MembersInjectors.<CupsEditorUseCase>noOp(),
              DaggerWaterComponent.this.provideContextProvider,
              provideLoaderManagerProvider));

        // Not cached, so each get() calls the module method, but the CupsEditorUseCase it receives
        // is always the same cached instance.
        this.provideDealDataUseCaseProvider =
          CupsEditorModule_ProvideDealDataUseCaseFactory.create(
            cupsEditorModule, cupsEditorUseCaseProvider);

        // The add, change and delete bindings are built from the same Context and LayoutInflater,
        // but each is a separate DoubleCheck and keeps its own instance.
        this.provideAddCupViewProvider = DoubleCheck.provider(CupsEditorModule_ProvideAddCupViewFactory.create(cupsEditorModule, DaggerWaterComponent.this.provideContextProvider, provideLayoutInflaterProvider));

        this.provideChangeCupViewProvider = DoubleCheck.provider(CupsEditorModule_ProvideChangeCupViewFactory.create(cupsEditorModule, DaggerWaterComponent.this.provideContextProvider, provideLayoutInflaterProvider));

        this.provideDeleteCupViewProvider = DoubleCheck.provider(CupsEditorModule_ProvideDeleteCupViewFactory.create(cupsEditorModule, DaggerWaterComponent.this.provideContextProvider, provideLayoutInflaterProvider));

        // Cached, so the presenter injected into the activity is the same object the view binder
        // receives below. It depends on the use case, the three change-cup views, and the root's
        // metrics and analytics providers.
        this.cupsEditorPresenterProvider =
          DoubleCheck.provider(
            CupsEditorPresenter_Factory.create(
              MembersInjectors.<CupsEditorPresenter>noOp(),
              provideDealDataUseCaseProvider,
              provideAddCupViewProvider,
              provideChangeCupViewProvider,
              provideDeleteCupViewProvider,
              DaggerWaterComponent.this.provideMetricsUseCaseProvider,
              DaggerWaterComponent.this.provideAnalyticsTrackerProvider));

        // Converter built from the app Context and the shared metrics use case; it is cached per
        // editor component.
        this.cupsEditorConverterProvider =
          DoubleCheck.provider(
            CupsEditorConverter_Factory.create(
              DaggerWaterComponent.this.provideContextProvider,
              DaggerWaterComponent.this.provideMetricsUseCaseProvider));

        // Exposes the converter as an IDataConverter from Cup to CupItemViewModel for the view
        // binder.
        this.cupItemConverterProvider =
          DoubleCheck.provider(
            CupsEditorModule_CupItemConverterFactory.create(
              cupsEditorModule, cupsEditorConverterProvider));

        // The binder combines the cached presenter and converter, so every bound row talks to the
        // same presenter.
        this.provideViewBinderProvider = DoubleCheck.provider(CupsEditorModule_ProvideViewBinderFactory.create(cupsEditorModule, cupsEditorPresenterProvider, cupItemConverterProvider));

        // The single cached recycler adapter of this screen; both adapter-facing bindings below
        // are built from it.
        this.cupsEditorRecyclerAdapterProvider = DoubleCheck.provider(CupsEditorRecyclerAdapter_Factory.create(MembersInjectors.<CupsEditorRecyclerAdapter>noOp(), provideViewBinderProvider));

        // Uncached. Both this binding and provideDataAdapterProvider receive the same cached
        // CupsEditorRecyclerAdapter, so the view's RecyclerView adapter and the activity's
        // IDataAdapter are built from one instance.
        this.provideDealBaseSingleTypeAdapterProvider = CupsEditorModule_ProvideDealBaseSingleTypeAdapterFactory.create(cupsEditorModule, cupsEditorRecyclerAdapterProvider);

        this.provideLayoutManagerProvider = DoubleCheck.provider(CupsEditorModule_ProvideLayoutManagerFactory.create(cupsEditorModule, DaggerWaterComponent.this.provideContextProvider));

        // The view needs the adapter and layout manager, which were assigned just above.
        this.cupsEditorViewProvider = DoubleCheck.provider(CupsEditorView_Factory.create(MembersInjectors.<CupsEditorView>noOp(), provideDealBaseSingleTypeAdapterProvider, provideLayoutManagerProvider));

        this.provideDataAdapterProvider =
          CupsEditorModule_ProvideDataAdapterFactory.create(
            cupsEditorModule, cupsEditorRecyclerAdapterProvider);

        // Assigned last because it reads four providers that must already be set. injectMembers
        // fills the activity's fields from them.
        this.cupsEditorActivityMembersInjector =
          CupsEditorActivity_MembersInjector.create(
            cupsEditorViewProvider,
            cupsEditorPresenterProvider,
            provideDataAdapterProvider,
            DaggerWaterComponent.this.provideAnalyticsTrackerProvider);
      }

      @Override
      public void inject(CupsEditorActivity activity) {
        cupsEditorActivityMembersInjector.injectMembers(activity);
      }
    }

    /**
     * Graph for the cups history screen. It is wired like the editor, but items are
     * DrinkedWaterCup and the presenter gets no change-cup views.
     */
    private final class CupsHistoryComponentImpl implements CupsHistoryComponent {
      private final CupsHistoryModule cupsHistoryModule;

      private Provider<CupsHistoryView> cupsHistoryViewProvider;

      private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

      private Provider<RecyclerView.Adapter> provideDealBaseSingleTypeAdapterProvider;

      private Provider<CupsHistoryRecyclerAdapter> cupsHistoryRecyclerAdapterProvider;

      private Provider<ViewBinder<BaseDataView<DrinkedWaterViewModel, ICupsHistoryActionsListener>, DrinkedWaterCup>> provideViewBinderProvider;

      private Provider<CupsHistoryPresenter> cupsHistoryPresenterProvider;

      private Provider<ICupsHistoryUseCase> provideDealDataUseCaseProvider;

      private Provider<CupsHistoryUseCase> cupsHistoryUseCaseProvider;

      private Provider<IDataConverter<DrinkedWaterCup, DrinkedWaterViewModel>> cupItemConverterProvider;

      private Provider<CupsHistoryConverter> cupsHistoryConverterProvider;

      private Provider<IDataAdapter<List<DrinkedWaterCup>>> provideDataAdapterProvider;

      private MembersInjector<CupsHistoryActivity> cupsHistoryActivityMembersInjector;

      private CupsHistoryComponentImpl(CupsHistoryModule module) {
        this.cupsHistoryModule = Preconditions.checkNotNull(module);
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final CupsHistoryModule module) {

        // Created first for the same reason as in the editor: the ICupsHistoryUseCase binding
        // below captures this provider.
        this.cupsHistoryUseCaseProvider =
          DoubleCheck.provider(
            CupsHistoryUseCase_Factory.create(
              MembersInjectors.<CupsHistoryUseCase>noOp(),
              DaggerWaterComponent.this.provideContextProvider,
              provideLoaderManagerProvider));

        this.provideDealDataUseCaseProvider =
          CupsHistoryModule_ProvideDealDataUseCaseFactory.create(
            cupsHistoryModule, cupsHistoryUseCaseProvider);

        // Unlike the editor presenter, it depends only on the use case and the root's metrics and
        // analytics providers.
        this.cupsHistoryPresenterProvider =
          DoubleCheck.provider(
            CupsHistoryPresenter_Factory.create(
              MembersInjectors.<CupsHistoryPresenter>noOp(),
              provideDealDataUseCaseProvider,
              DaggerWaterComponent.this.provideMetricsUseCaseProvider,
              DaggerWaterComponent.this.provideAnalyticsTrackerProvider));

        this.cupsHistoryConverterProvider = DoubleCheck.provider(CupsHistoryConverter_Factory.create(DaggerWaterComponent.this.provideContextProvider, DaggerWaterComponent.this.provideMetricsUseCaseProvider));

        // Exposes the cached CupsHistoryConverter as an IDataConverter from DrinkedWaterCup to
        // DrinkedWaterViewModel.
        this.cupItemConverterProvider = DoubleCheck.provider(CupsHistoryModule_CupItemConverterFactory.create(cupsHistoryModule, cupsHistoryConverterProvider));

        this.provideViewBinderProvider = DoubleCheck.provider(CupsHistoryModule_ProvideViewBinderFactory.create(cupsHistoryModule, cupsHistoryPresenterProvider, cupItemConverterProvider));

        this.cupsHistoryRecyclerAdapterProvider = DoubleCheck.provider(CupsHistoryRecyclerAdapter_Factory.create(MembersInjectors.<CupsHistoryRecyclerAdapter>noOp(), provideViewBinderProvider));

        // Uncached wrapper. Together with provideDataAdapterProvider it shares the one cached
        // CupsHistoryRecyclerAdapter, so the view and the activity are built from the same adapter
        // instance.
        this.provideDealBaseSingleTypeAdapterProvider = CupsHistoryModule_ProvideDealBaseSingleTypeAdapterFactory.create(cupsHistoryModule, cupsHistoryRecyclerAdapterProvider);

        this.provideLayoutManagerProvider = DoubleCheck.provider(CupsHistoryModule_ProvideLayoutManagerFactory.create(cupsHistoryModule, DaggerWaterComponent.this.provideContextProvider));

        this.cupsHistoryViewProvider = DoubleCheck.provider(CupsHistoryView_Factory.create(MembersInjectors.<CupsHistoryView>noOp(), provideDealBaseSingleTypeAdapterProvider, provideLayoutManagerProvider));

        this.provideDataAdapterProvider =
          CupsHistoryModule_ProvideDataAdapterFactory.create(
            cupsHistoryModule, cupsHistoryRecyclerAdapterProvider);

        // Assigned last because it needs the view, presenter, data adapter and analytics providers
        // already set.
        this.cupsHistoryActivityMembersInjector =
          CupsHistoryActivity_MembersInjector.create(
            cupsHistoryViewProvider,
            cupsHistoryPresenterProvider,
            provideDataAdapterProvider,
            DaggerWaterComponent.this.provideAnalyticsTrackerProvider);
      }

      @Override
      public void inject(CupsHistoryActivity activity) {
        cupsHistoryActivityMembersInjector.injectMembers(activity);
      }
    }
  }
}
