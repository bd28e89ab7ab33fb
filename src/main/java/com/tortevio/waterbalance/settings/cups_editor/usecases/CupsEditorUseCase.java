/*
 * Serves the cups editor with the full list of cups through a loader, and writes changes straight
 * to the database. The base class gets the loader manager and asks onCreateLoader for a loader,
 * which here always reads all cups. saveCup, updateCup and deleteCup each look up DbHelper with
 * the stored context and make one call on it.
 */
package com.tortevio.waterbalance.settings.cups_editor.usecases;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.tortevio.waterbalance.core.scope.ActivityScope;
import com.tortevio.waterbalance.core.usecase.LoaderDataObservableUseCase;
import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.db.loader.GetAllCupsLoader;
import com.tortevio.waterbalance.db.model.Cup;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class CupsEditorUseCase
        extends LoaderDataObservableUseCase<List<Cup>>
        implements ICupsEditorUseCase {

    /**
     * Used both to build the loader and to reach DbHelper on each write.
     */
    private Context context;

    @Inject
    public CupsEditorUseCase(@NonNull Context context, @NonNull LoaderManager loaderManager) {
        super(loaderManager);
        this.context = context;
    }

    @Override
    public Loader<List<Cup>> onCreateLoader(int id, Bundle args) {
        return new GetAllCupsLoader(context);
    }

    @Override
    public long saveCup(@NonNull Cup cup) {
        // The long from insertCup is passed back to the caller unchanged.
        return DbHelper
                .getInstance(context)
                .insertCup(cup);
    }

    @Override
    public void updateCup(@NonNull Cup cup) {
        DbHelper
                .getInstance(context)
                .updateCupSize(cup);
    }

    @Override
    public void deleteCup(long cupId) {
        DbHelper
                .getInstance(context)
                .removeCup(cupId);
    }
}
