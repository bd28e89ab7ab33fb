/*
 * Contract for the cups editor: an observable list of cups, plus calls to insert, change and
 * remove a single cup.
 */
package com.tortevio.waterbalance.settings.cups_editor.usecases;

import androidx.annotation.NonNull;

import com.tortevio.waterbalance.core.usecase.ObservableUseCase;
import com.tortevio.waterbalance.db.model.Cup;

import java.util.List;

public interface ICupsEditorUseCase
        extends ObservableUseCase<List<Cup>> {

    long saveCup(@NonNull Cup cup);

    void updateCup(@NonNull Cup cup);

    void deleteCup(long cupId);
}
