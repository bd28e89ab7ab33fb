/*
 * Loads every cup through the database helper in the background, passing no content URIs, so no
 * observer gets registered.
 */
package com.tortevio.waterbalance.db.loader;

import android.content.Context;

import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.db.model.Cup;

import java.util.List;

public class GetAllCupsLoader extends AbstractLoader<List<Cup>>{
    public GetAllCupsLoader(Context context) {
        super(context);
    }

    @Override
    public List<Cup> loadInBackground() {
        return DbHelper.getInstance(getContext()).getAllCups();
    }
}
