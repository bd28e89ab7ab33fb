/*
 * Callbacks from cup editing: confirming size text, each text change, and the final cup with its
 * size, where the cup may be null.
 */
package com.tortevio.waterbalance.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortevio.waterbalance.db.model.Cup;

public interface ICupChangeListener {
    void onCupSizeConfirmed(@NonNull Cup cup, @NonNull String cupSizeText);

    void onCupSizeTextChanged(@NonNull String cupSizeText);

    void onCupChanged(@Nullable Cup cup, int cupSize);
}
