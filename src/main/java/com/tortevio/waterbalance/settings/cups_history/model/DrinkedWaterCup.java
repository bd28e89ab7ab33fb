/*
 * Holds one drink entry: when it was drunk, the size drunk, and the stored cup of that size if one
 * was found, otherwise null.
 */
package com.tortevio.waterbalance.settings.cups_history.model;

import androidx.annotation.Nullable;

import com.tortevio.waterbalance.db.model.Cup;

public class DrinkedWaterCup {
    public long timestamp;
    public int cupSize;
    @Nullable
    public Cup cup;

    public DrinkedWaterCup(long timestamp, int cupSize) {
        this.timestamp = timestamp;
        this.cupSize = cupSize;
    }
}
