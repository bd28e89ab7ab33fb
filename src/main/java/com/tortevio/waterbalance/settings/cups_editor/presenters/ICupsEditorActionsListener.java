/*
 * Actions the cups editor forwards to its presenter: add a cup, or edit or delete a given one.
 */
package com.tortevio.waterbalance.settings.cups_editor.presenters;

import androidx.annotation.NonNull;

import com.tortevio.waterbalance.db.model.Cup;

public interface ICupsEditorActionsListener {
    void addNewCup();
    void updateCupSize(@NonNull Cup data);
    void deleteCup(@NonNull Cup data);
}
