/*
 * View side of cup editing, bound to an ICupChangeListener through IBaseView: it opens create,
 * edit or delete dialogs and shows validation messages, with each limit passed alongside its units
 * label.
 */
package com.tortevio.waterbalance.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortevio.waterbalance.core.view.IBaseView;
import com.tortevio.waterbalance.db.model.Cup;

public interface IChangeCupView extends IBaseView<ICupChangeListener> {
    void showCreateOrEditCupDialog(@Nullable Cup cup);

    void showDeleteCupDialog(@NonNull Cup cup);

    void resetDialogTextField();

    void showCupAlreadyAddedMessage();

    void showEmptyCupMessage();

    void showMinCupSizeErrorMessage(int minSize, @NonNull String units);

    void showMaxCupSizeReachedMessage(int maxSize, @NonNull String units);

    void showZeroCupErrorMessage();
}
