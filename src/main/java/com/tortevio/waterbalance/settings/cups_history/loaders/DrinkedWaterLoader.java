/*
 * Loads, in loadInBackground, the water drunk from the start of today up to now. It attaches to
 * each entry the stored cup of the same size, producing one DrinkedWaterCup per record in the
 * order the database returns them. An empty period yields an empty list.
 */
package com.tortevio.waterbalance.settings.cups_history.loaders;

import android.content.Context;

import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.db.loader.AbstractLoader;
import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.db.model.DrinkedWater;
import com.tortevio.waterbalance.settings.cups_history.model.DrinkedWaterCup;
import com.tortevio.waterbalance.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DrinkedWaterLoader extends AbstractLoader<List<DrinkedWaterCup>> {
    public DrinkedWaterLoader(Context context) {
        super(context);
    }

    @Override
    public List<DrinkedWaterCup> loadInBackground() {
        List<DrinkedWater> drinked = DbHelper.getInstance(getContext()).getDrinkedCupsForPeriod(DateUtils.getTodaysStartTimestamp(), DateUtils.getCurrentTimeMillis());
        List<Cup> cups = DbHelper.getInstance(getContext()).getAllCups();
        // Cups are matched by size alone, so if two cups share a size the later one from
        // getAllCups wins. An entry whose size has no matching cup gets a null cup.
        HashMap<Integer, Cup> cupsMap = new HashMap<>();
        for (Cup cup : cups) {
            cupsMap.put(cup.cupSize, cup);
        }
        List<DrinkedWaterCup> result = new ArrayList<>();
        for (DrinkedWater water : drinked) {
            DrinkedWaterCup cup = new DrinkedWaterCup(water.timestamp, water.cupSize);
            cup.cup = cupsMap.get(water.cupSize);
            result.add(cup);
        }
        return result;
    }
}
