/*
 * A list header row that inflates the empty header layout, shows nothing and ignores any data
 * passed to it.
 */
package com.tortevio.waterbalance.settings.cups_editor.view;

import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.core.view.BaseDataView;

public class CupsEditorListHeader<CupItemViewModel, ICupsEditorActionsListener>
        extends BaseDataView {

    public CupsEditorListHeader() {
        super(R.layout.list_empty_header);
    }

    @Override
    public void displayData(Object data) {
    }
}
