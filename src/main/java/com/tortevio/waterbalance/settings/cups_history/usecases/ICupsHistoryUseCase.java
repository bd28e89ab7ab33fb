/*
 * Contract for the cups history use case: an observable stream of cup lists plus one call that
 * deletes a given cup.
 */
package com.tortevio.waterbalance.settings.cups_history.usecases;

import androidx.annotation.NonNull;

import com.tortevio.waterbalance.core.usecase.ObservableUseCase;
import com.tortevio.waterbalance.settings.cups_history.model.DrinkedWaterCup;

import java.util.List;

public interface ICupsHistoryUseCase extends ObservableUseCase<List<DrinkedWaterCup>> {
    void deleteDrinkedWater(@NonNull DrinkedWaterCup cup);
}
