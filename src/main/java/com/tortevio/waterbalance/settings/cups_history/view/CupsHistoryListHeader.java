/*
 * List header that only inflates an empty header layout; displayData ignores its model, so nothing
 * is ever bound to it.
 */
package com.tortevio.waterbalance.settings.cups_history.view;

import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.core.view.BaseDataView;

public class CupsHistoryListHeader<DrinkedWaterViewModel, ICupsHistoryActionsListener> extends BaseDataView {

    public CupsHistoryListHeader() {
        super(R.layout.list_empty_header);
    }

    @Override
    public void displayData(Object model) {

    }
}
