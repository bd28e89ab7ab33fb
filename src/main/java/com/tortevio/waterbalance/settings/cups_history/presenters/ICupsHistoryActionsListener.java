/*
 * Row actions that the history list reports back; the presenter implements this interface to
 * delete an entry.
 */
package com.tortevio.waterbalance.settings.cups_history.presenters;

import androidx.annotation.NonNull;

import com.tortevio.waterbalance.settings.cups_history.model.DrinkedWaterCup;

public interface ICupsHistoryActionsListener {
    void deleteDrinkedWater(@NonNull DrinkedWaterCup drinkedWater);
}
