/*
 * Drives the cups history screen. The base list presenter loads data through the use case and
 * displays it, and this class adds deletion and an empty state. Deleting asks the use case to
 * remove the entry, reloads the list, and then records an analytics event. Any displayed result
 * that is null or empty also shows the no-data view.
 */
package com.tortevio.waterbalance.settings.cups_history.presenters;

import androidx.annotation.NonNull;

import com.tortevio.waterbalance.core.presenter.BaseLoadSimpleListDataPresenter;
import com.tortevio.waterbalance.core.scope.ActivityScope;
import com.tortevio.waterbalance.settings.cups_history.model.DrinkedWaterCup;
import com.tortevio.waterbalance.settings.cups_history.usecases.ICupsHistoryUseCase;
import com.tortevio.waterbalance.settings.cups_history.view.CupsHistoryView;
import com.tortevio.waterbalance.utils.DataListener;
import com.tortevio.waterbalance.utils.IAnalyticsTracker;
import com.tortevio.waterbalance.utils.IMetricsUseCase;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class CupsHistoryPresenter extends BaseLoadSimpleListDataPresenter<DrinkedWaterCup, CupsHistoryView> implements ICupsHistoryActionsListener, DataListener {
    @NonNull
    private final ICupsHistoryUseCase useCase;
    @NonNull
    private final IMetricsUseCase metricsUseCase;
    @NonNull
    private final IAnalyticsTracker analyticsTracker;

    @Inject
    protected CupsHistoryPresenter(@NonNull ICupsHistoryUseCase useCase, @NonNull IMetricsUseCase metricsUseCase, @NonNull IAnalyticsTracker analyticsTracker) {
        super(useCase);
        this.useCase = useCase;
        this.metricsUseCase = metricsUseCase;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public void setView(CupsHistoryView view) {
        super.setView(view);
    }

    @Override
    public void onDataChanged() {
        // Reruns the inherited load use case, so the list is fetched again from its source.
        loadDataUseCase.execute();
    }

    // Actions
    @Override
    public void deleteDrinkedWater(@NonNull DrinkedWaterCup drinkedWater) {
        useCase.deleteDrinkedWater(drinkedWater);
        // Reloads right after deleting so the removed entry leaves the list; the list is fetched
        // again rather than edited in place.
        onDataChanged();
        analyticsTracker.trackEvent("CupsHistory", "Cup removed");
    }

    @Override
    protected void displayOnView(List<DrinkedWaterCup> result) {
        // The base display runs first even for a null or empty result, and only then is the
        // no-data view shown.
        super.displayOnView(result);
        if (result == null || result.isEmpty()) {
            getView().showNoDataView();
        }
    }
}
