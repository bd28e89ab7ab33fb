/*
 * Supplies the cups history screen with its list of drunk-water cups through an Android loader,
 * and deletes single cups from the database. The loader manager goes to the base class, and
 * onCreateLoader gives it a DrinkedWaterLoader built on the stored context. Deletion skips the
 * loader and calls DbHelper directly.
 */
package com.tortevio.waterbalance.settings.cups_history.usecases;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.tortevio.waterbalance.core.scope.ActivityScope;
import com.tortevio.waterbalance.core.usecase.LoaderDataObservableUseCase;
import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.settings.cups_history.loaders.DrinkedWaterLoader;
import com.tortevio.waterbalance.settings.cups_history.model.DrinkedWaterCup;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class CupsHistoryUseCase extends LoaderDataObservableUseCase<List<DrinkedWaterCup>> implements ICupsHistoryUseCase {
    private Context context;

    @Inject
    public CupsHistoryUseCase(@NonNull Context context,
                              @NonNull LoaderManager loaderManager) {
        super(loaderManager);
        this.context = context;
    }

    @Override
    public Loader<List<DrinkedWaterCup>> onCreateLoader(int id, Bundle args) {
        // Both id and args are ignored, so every loader id this callback is asked for gets the
        // same kind of loader.
        return new DrinkedWaterLoader(context);
    }

    @Override
    public void deleteDrinkedWater(@NonNull DrinkedWaterCup cup) {
        // Only the cup's timestamp reaches the database helper, so that value is what identifies
        // the entry to remove.
        DbHelper.getInstance(context).removeDrinkedCup(cup.timestamp);
    }
}
