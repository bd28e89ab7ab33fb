/*
 * Drives the cups editor screen: it loads the cup list through its base class and routes add, edit
 * and delete requests to three injected dialog views. setView attaches a listener to each dialog
 * and initialises each one against the screen's root view. Text from the dialogs is checked in one
 * shared method, and only valid sizes reach onCupAdded, onCupUpdated or onCupDeleted. Those
 * handlers record an analytics event, change the store through the use case, and reload the list.
 */
package com.tortevio.waterbalance.settings.cups_editor.presenters;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortevio.waterbalance.core.presenter.BaseLoadSimpleListDataPresenter;
import com.tortevio.waterbalance.core.scope.ActivityScope;
import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.settings.cups_editor.usecases.ICupsEditorUseCase;
import com.tortevio.waterbalance.settings.cups_editor.view.CupsEditorView;
import com.tortevio.waterbalance.utils.DataListener;
import com.tortevio.waterbalance.utils.IAnalyticsTracker;
import com.tortevio.waterbalance.utils.IChangeCupView;
import com.tortevio.waterbalance.utils.ICupChangeListener;
import com.tortevio.waterbalance.utils.IMetricsUseCase;

import javax.inject.Inject;
import javax.inject.Named;

@ActivityScope
public class CupsEditorPresenter
        extends BaseLoadSimpleListDataPresenter<Cup, CupsEditorView>
        implements ICupsEditorActionsListener, DataListener {

    @NonNull
    private final ICupsEditorUseCase useCase;

    @NonNull
    private final IChangeCupView addCupView;
    @NonNull
    private final IChangeCupView changeCupView;
    @NonNull
    private final IChangeCupView deleteCupView;
    @NonNull
    private final IMetricsUseCase metricsUseCase;
    @NonNull
    private final IAnalyticsTracker analyticsTracker;


    @Inject
    protected CupsEditorPresenter(@NonNull ICupsEditorUseCase useCase,
                                  @Named("addCupView") @NonNull IChangeCupView addCupView,
                                  @Named("changeCupView") @NonNull IChangeCupView changeCupView,
                                  @Named("deleteCupView") @NonNull IChangeCupView deleteCupView,
                                  @NonNull IMetricsUseCase metricsUseCase,
                                  @NonNull IAnalyticsTracker analyticsTracker) {
        super(useCase);
        this.useCase = useCase;
        this.addCupView = addCupView;
        this.changeCupView = changeCupView;
        this.deleteCupView = deleteCupView;
        this.metricsUseCase = metricsUseCase;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public void setView(CupsEditorView view) {
        super.setView(view);
        // The view must be non-null here, because its root view is read for each dialog. The three
        // listeners differ only in onCupChanged, which picks the add, update or delete path.
        addCupView.setActionsListener(new ICupChangeListener() {
            @Override
            public void onCupChanged(@Nullable Cup data, int cupSize) {
                onCupAdded(data, cupSize);
            }

            @Override
            public void onCupSizeTextChanged(@NonNull String cupSize) {
                onCupTextChanged(cupSize);
            }

            @Override
            public void onCupSizeConfirmed(@NonNull Cup data, @NonNull String cupSize) {
                // Passing this anonymous listener means a valid size comes back through this same
                // dialog's onCupChanged, so the matching add, update or delete handler runs.
                CupsEditorPresenter.this.onCupSizeConfirmed(data, cupSize, this);
            }
        });
        addCupView.initViewComponents(view.getRootView());

        changeCupView.setActionsListener(new ICupChangeListener() {
            @Override
            public void onCupChanged(@Nullable Cup data, int cupSize) {
                onCupUpdated(data, cupSize);
            }

            @Override
            public void onCupSizeTextChanged(@NonNull String cupSize) {
                onCupTextChanged(cupSize);
            }

            @Override
            public void onCupSizeConfirmed(@NonNull Cup data, @NonNull String cupSize) {
                CupsEditorPresenter.this.onCupSizeConfirmed(data, cupSize, this);
            }
        });
        changeCupView.initViewComponents(view.getRootView());

        deleteCupView.setActionsListener(new ICupChangeListener() {
            @Override
            public void onCupChanged(@Nullable Cup data, int cupSize) {
                onCupDeleted(data, cupSize);
            }

            @Override
            public void onCupSizeTextChanged(@NonNull String cupSize) {
                onCupTextChanged(cupSize);
            }

            @Override
            public void onCupSizeConfirmed(@NonNull Cup data, @NonNull String cupSize) {
                CupsEditorPresenter.this.onCupSizeConfirmed(data, cupSize, this);
            }
        });
        deleteCupView.initViewComponents(view.getRootView());
    }

    /**
     * Any outside data change reloads the whole list.
     */
    @Override
    public void onDataChanged() {
        loadDataUseCase.execute();
    }

    @Override
    public void addNewCup() {
        // Null means there is no existing cup to edit.
        addCupView.showCreateOrEditCupDialog(null);
    }

    @Override
    public void updateCupSize(@NonNull Cup cup) {
        changeCupView.showCreateOrEditCupDialog(cup);
    }

    @Override
    public void deleteCup(@NonNull Cup cup) {
        deleteCupView.showDeleteCupDialog(cup);
    }

    /**
     * data is unused here. cupSize is in the user's unit and is converted to ml, both for the
     * event label and for the saved cup, which is always marked personal.
     */
    private void onCupAdded(@Nullable Cup data, int cupSize) {
        analyticsTracker.trackEvent("CupsEditor", "Added Cup",
                metricsUseCase.getMlValue(cupSize) + "");

        long addedCupId = useCase.saveCup(new Cup(metricsUseCase.getMlValue(cupSize), true));
        // A result of -1 from saveCup is reported through the add dialog as an already-added cup;
        // any other result reloads the list so the new cup appears.
        if (addedCupId == -1) {
            addCupView.showCupAlreadyAddedMessage();
        } else {
            loadDataUseCase.execute();
        }
    }

    private void onCupUpdated(@Nullable Cup data, int cupSize) {
        if (data == null) {
            return;
        }

        analyticsTracker.trackEvent("CupsEditor", "Cup edited",
                metricsUseCase.getMlValue(cupSize) + "");

        // Keeps the cup's id and personal flag and replaces only the size, converted to ml.
        useCase.updateCup(new Cup(data.id, metricsUseCase.getMlValue(cupSize), data.isPersonal));
        loadDataUseCase.execute();
    }

    private void onCupDeleted(@Nullable Cup data, int cupSize) {
        if (data == null) {
            return;
        }

        // Logs the stored size, already in ml. The cupSize argument is not used when deleting.
        analyticsTracker.trackEvent("CupsEditor", "Cup removed", data.cupSize + "");

        useCase.deleteCup(data.id);
        loadDataUseCase.execute();
    }


    private void onCupTextChanged(@NonNull String cupSize) {
        // String.matches must match the whole text, so only an entry of exactly "0" lands here.
        // The error shows on the change dialog, while the text fields of both the change and add
        // dialogs are cleared.
        if (cupSize.matches("^0")) {
            changeCupView.showZeroCupErrorMessage();
            changeCupView.resetDialogTextField();
            addCupView.resetDialogTextField();
        }
    }

    /**
     * Checks run in order: empty text first, then the size converted to ml against the 9999 ml
     * ceiling and then the 30 ml floor. Both limits are shown back in the user's unit, and every
     * message goes through changeCupView whichever dialog confirmed. For example, when getMlValue
     * leaves the number unchanged, "20" gives the minimum-size message, "10000" the maximum one,
     * and "250" reaches onCupChanged as 250 in the user's unit.
     */
    private void onCupSizeConfirmed(@Nullable Cup data, @NonNull String cupSize, @NonNull ICupChangeListener cupChangeListener) {
        if (TextUtils.isEmpty(cupSize)) {
            changeCupView.showEmptyCupMessage();
        } else if (metricsUseCase.getMlValue(Float.valueOf(cupSize)) > 9999) {
            changeCupView.showMaxCupSizeReachedMessage(metricsUseCase.getConvertedValue(9999.0F),
                    metricsUseCase.getMetricsShortName());
        } else if (metricsUseCase.getMlValue(Float.valueOf(cupSize)) < 30) {
            changeCupView.showMinCupSizeErrorMessage(metricsUseCase.getConvertedValue(30.0F),
                    metricsUseCase.getMetricsShortName());
        } else {
            cupChangeListener.onCupChanged(data, Integer.parseInt(cupSize));
        }
    }


}
